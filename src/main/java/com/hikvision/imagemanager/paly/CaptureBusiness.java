/*
 * Writes a captured frame to disk in two forms. createPicture stores the raw frame bytes
 * unchanged, and createThumbnailsPicture decodes the same bytes, scales them to 88x72 and saves a
 * JPEG. Both require writable storage and more than 256 MB free, then create the target file and
 * delete it again if writing fails. The single shared instance remembers the last successful path
 * of each kind; each path stays null until its create method has succeeded once.
 */
package com.hikvision.imagemanager.paly;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CaptureBusiness implements ICaptureBusiness {
    // 最小可用空间256M
    public static final long MIN_FREE_SPACE_SIZE = 256 * 1024 * 1024;

    // 缩略图宽度
    private static final int THUMBNAIL_PICTURE_WIDTH = 88;

    // 缩略图高度
    private static final int THUMBNAIL_PICTURE_HEIGHT = 72;

    // 图片质量
    private static final int PICTURE_QUALITY = 100;

    /**
     * 单实例对象
     */
    private static CaptureBusiness mSingleton;

    /**
     * 存放截取的图片的完整路径(包括文件名的路径)
     */
    private String mFilePath;

    /**
     * 存放截取的缩略图的完整路径(包括文件名的路径)
     */
    private String mThumbnailsFilePath;

    /**
     * 构造方法
     */
    private CaptureBusiness(){

    }

    /**
     * 单例模式初始化当前的对象
     * @return CaptureBusiness
     */
    public static synchronized CaptureBusiness getInstance(){
        // Only the first call constructs; the method is synchronized, so concurrent first calls
        // cannot create two instances.
        if(mSingleton == null){
            mSingleton = new CaptureBusiness();
        }
        return mSingleton;
    }

    /**
     * 创建图片文件
     * @param frameData 缓冲帧
     * @param path 文件路径
     * @return 是否成功
     */
    @Override
    public boolean createPicture(FrameData frameData, String path){

        // 1. 判断存储卡是否可写
        if(!StorageUtil.isStorageAvailable()){
            return false;
        }

        // 2. 判断剩余空间是否足够拍照
        long availableBytes = StorageUtil.getAvailableBytes();
        // The check uses <=, so exactly 256 MB free is refused as well.
        if(availableBytes <= MIN_FREE_SPACE_SIZE){
            return false;
        }

        // 3. 创建文件
        File captureFile = createNewFile(path);
        // createNewFile returns null only when file creation throws; an existing file at the path
        // is reused.
        if (captureFile == null){
            return false;
        }

        FileOutputStream captureFileOutput = null;

        try {
            // FileOutputStream truncates an existing file, so a reused path is overwritten rather
            // than appended to.
            captureFileOutput = new FileOutputStream(captureFile);
            // The byte count written is frameData.size, starting at index 0 of data.
            captureFileOutput.write(frameData.data, 0 , frameData.size);
            captureFileOutput.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write removes the partial file; mFilePath keeps its previous value.
            captureFile.delete();
            return false;
        } finally {
            try {
                if (captureFileOutput != null) {
                    captureFileOutput.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Set only after the write succeeded; an IOException from close in the finally block is
        // printed but still counts as success.
        mFilePath = path;
        return true;
    }


    /**
     * 创建缩略图
     * @param data 捕获的图片
     * @param path 文件路径
     * @return 是否成功
     */
    @Override
    public boolean createThumbnailsPicture(FrameData data, String path){

        // 1. 判断存储卡是否可写
        if(!StorageUtil.isStorageAvailable()){
            return false;
        }

        // 2. 判断剩余空间是否足够拍照
        long availableBytes = StorageUtil.getAvailableBytes();
        if(availableBytes <= MIN_FREE_SPACE_SIZE){
            return false;
        }

        // 3. 创建文件
        File captureFile = createNewFile(path);
        if (captureFile == null){
            return false;
        }

        // If the bytes cannot be decoded this is null, and the compress call then throws, which
        // the catch below turns into a deleted file and false.
        Bitmap bitmap = getThumbailBitmap(data.data, data.size, data.width, data.height);
        // 将Bitmap对象的内容写入文件
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(captureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, PICTURE_QUALITY, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            captureFile.delete();
            return false;
        }

        mThumbnailsFilePath = path;

        return true;
    }



    /**
     * 创建新文件
     */
    private File createNewFile(String filePath){
        File file = new File(filePath);
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file;
    }

    private Bitmap getThumbailBitmap(byte[] data , int size, int width, int height) {
        // 按缩略图尺寸计算采样率
        int dummy = width * height;
        // The division is integer division done before the square root. A 1920x1080 frame gives
        // 2073600 / 6336 = 327, sqrt about 18.08, minus 0.5 gives sample 17, which BitmapFactory
        // rounds down to a power of 2 (16). A frame under 6336 pixels gives sample 0, which
        // decodes at full size.
        double zoom = Math.sqrt((double) (dummy / (88 * 72)));
        int sample = (int) Math.abs(zoom - 0.5);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // 通过位图数据创建位图对象
        Bitmap destBitmap = BitmapFactory.decodeByteArray(data, 0, size,
                options);
        if (destBitmap == null) {
            return null;
        }
        Bitmap resu = null;
        // Stretches the decoded image to exactly 88x72 whatever its aspect ratio; true turns on
        // filtering.
        resu = Bitmap.createScaledBitmap(destBitmap, THUMBNAIL_PICTURE_WIDTH, THUMBNAIL_PICTURE_HEIGHT,
                true);
        if (resu == null) {
            return null;
        }
        return resu;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getThumbnailsFilePath() {
        return mThumbnailsFilePath;
    }

}
