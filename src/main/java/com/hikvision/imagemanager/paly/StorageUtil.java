/*
 * Static helpers for Android external storage: its directory, the free bytes on it, and whether it
 * is mounted. RecordComponent calls the last two before and during recording.
 */
package com.hikvision.imagemanager.paly;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 与存储交互的辅助工具类：
 * <ul>
 * <li>根据情况，了解是否处于可用存储状态
 * <li>获取外部存储目录路径
 * <li>获取可用存储空间
 * </ul>
 * <p>
 */
public class StorageUtil {

	public static File getExternalDir() {
		return Environment.getExternalStorageDirectory();
	}

	@SuppressWarnings("deprecation")
	public static long getAvailableBytes() {
		// 创建针对该目录的StatFs对象
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());

		long blockSize = statFs.getBlockSize();
		long availableBlocks = statFs.getAvailableBlocks();

		// Both StatFs values are widened to long before multiplying. For example, 4096-byte blocks
		// times 1,000,000 free blocks is 4,096,000,000, which would overflow an int.
		return availableBlocks * blockSize;
	}
	
    //本地数据存储（SD卡存储）是否可用
    public static boolean isStorageAvailable() {  
        boolean storageIsAvailable = true;  
        // 判断sd卡是否存在  
        boolean isSdCardExit = Environment.getExternalStorageState().equals(  
                Environment.MEDIA_MOUNTED);  
        // Only MEDIA_MOUNTED yields true, so a read-only mount returns false here. Each later
        // branch reads the state again and can change the result only if the state changes between
        // reads.
        if (!isSdCardExit) {  
        	storageIsAvailable = false;                
        } else if (Environment.getExternalStorageState().equals(  
                Environment.MEDIA_CHECKING)  
                || Environment.getExternalStorageState().equals(  
                        Environment.MEDIA_NOFS)) {  
        	storageIsAvailable = false;                       
        } else if (Environment.getExternalStorageState().equals(  
                Environment.MEDIA_REMOVED)  
                 || Environment.getExternalStorageState().equals(  
                                Environment.MEDIA_UNMOUNTED)) {  
        	storageIsAvailable = false;                           
        } else if (Environment.getExternalStorageState().equals(  
                 Environment.MEDIA_SHARED)) {  
        	storageIsAvailable = false;              
        } 
        return storageIsAvailable;
    }
}
