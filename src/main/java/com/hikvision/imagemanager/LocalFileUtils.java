/*
 * Builds file and directory paths for recordings, captures, temporary downloads and thumbnails,
 * all under one folder on external storage. Record, capture and temp files go into a per-day
 * subfolder named from the current date, while thumbnails and thumbnail temp files use flat
 * folders. Each file-path getter first computes its directory, optionally creates it through
 * ensureDirExists, and then appends the name and a fixed extension. The record, capture and temp
 * getters return null when directory creation fails, whereas the thumbnail getters return the path
 * regardless. formatTimestampName supplies sortable base names that callers can pass into these
 * getters.
 */
package com.hikvision.imagemanager;

import android.os.Environment;

import java.io.File;
import java.util.Calendar;

/**
 * 特定目录动态生成<br/>
 *
 */
public class LocalFileUtils
{
    /**
     * 临时文件存储目录 <br/>
     */
    public static final String TEMP_OWNER_NAME = "temp_owner";

    /**
     * 录像文件保存目录 <br/>
     */
    public static final String RECORD_OWNER_NAME = "record_owner";

    /**
     * 抓拍文件保存目录 <br/>
     */
    public static final String CAPTURE_OWNER_NAME = "capture_owner";

    /**
     * 缩略图存储目录（默认放存储卡根目录下）
     */
    public static final String THUMBNAILS_OWNER_NAME = "thumbnails_owner";

    /**
     * 缩略图中间文件生成目录（默认放存储卡根目录下）
     */
    public static final String THUMBNAILS_TEMP_OWNER_NAME = "thumbnails_temp_owner";

    /**
     * Appended by getVideoFilePath; callers pass names without an extension.
     */
    public static final String VIDEO_EXTENSION = ".mp4";

    /**
     * Appended by the capture, temp and both thumbnail getters, so every path they return ends in
     * .jpg.
     */
    public static final String IMAGE_EXTENSION = ".jpg";

    /**
     * Regex character class that matches any single one of these characters: slash, colon,
     * asterisk, question mark, double quote, angle brackets, backslash and vertical bar.
     */
    public static final String ILLEGAL_FILENAME_PATTERN = "[/:*?\"<>\\\\|]";

    public static final String TAG = "LocalFileUtils";

    /**
     * 获取格式化的本地文件名，包含当前时间利于排序<br/>
     * 
     * @param prefix 文件名前缀
     * @return 文件名
     */
    public static final String formatTimestampName(String prefix)
    {
        // Every field is zero-padded to a fixed width, giving 17 digits, so names with the same
        // prefix sort in time order as plain strings. Calendar months are zero-based, hence the
        // +1, so index 2 becomes "03". Two calls within the same millisecond produce identical
        // names.
        Calendar now = Calendar.getInstance();
        String date = String.format("%04d%02d%02d%02d%02d%02d%03d",
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DATE),
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                now.get(Calendar.SECOND),
                now.get(Calendar.MILLISECOND));
        return String.format("%s_%s", prefix, date);
    }

    /**
     * 获取录像文件路径（包含后缀）
     *
     * @param fileName 录像文件名（不包含后缀）
     * @param isMkdir 是否新建目录
     * @return 录像文件路径
     */
    public static final String getVideoFilePath(String fileName, boolean isMkdir)
    {
        // The dated directory is computed once, so the folder that is created and the returned
        // path agree even if midnight passes in between. With isMkdir false nothing is checked,
        // and the path is returned even if the folder is missing.
        String dir = getRecordDateDir();
        if (isMkdir && !ensureDirExists(dir)) {
            return null;
        }
        return new StringBuilder().append(dir)
                .append(File.separator)
                .append(fileName)
                .append(VIDEO_EXTENSION)
                .toString();
    }

    /**
     * 获取抓拍文件路径（包含后缀）
     *
     * @param fileName 抓拍文件名（不包含后缀）
     * @param isMkdir 是否新建目录
     * @return 抓拍文件路径
     */
    public static final String getCaptureFilePath(String fileName, boolean isMkdir)
    {
        // Same flow as getVideoFilePath, but under the capture root and ending in .jpg; the result
        // is null only when isMkdir is true and the folder cannot be made.
        String dir = getCaptureDateDir();
        if (isMkdir && !ensureDirExists(dir)) {
            return null;
        }
        return new StringBuilder().append(dir)
                .append(File.separator)
                .append(fileName)
                .append(IMAGE_EXTENSION)
                .toString();
    }

    /**
     * 获取临时文件路径（包含后缀）（主要用于接口返回下载的图片、视频等），这些数据用完可以删除<br/>
     *
     * @param fileName 临时文件名（不包含后缀）
     * @param isMkdir 是否新建目录
     * @return 临时文件路径
     */
    public static final String getTempFilePath(String fileName, boolean isMkdir)
    {
        // The result always ends in .jpg, whatever the downloaded content is; it is null only when
        // isMkdir is true and creation fails.
        String dir = getTempDateDir();
        if (isMkdir && !ensureDirExists(dir)) {
            return null;
        }
        return new StringBuilder().append(dir)
                .append(File.separator)
                .append(fileName)
                .append(IMAGE_EXTENSION)
                .toString();
    }

    /**
     * 获取缩略图路径（包含后缀）（主要用于图片列表中显示缩略图，接口返回下载的图片经过缩略）
     *
     * @param fileName 缩略图文件名（不包含后缀）
     * @param isMkdir 是否新建目录
     * @return 缩略图文件路径
     */
    public static final String getThumbnailFilePath(String fileName, boolean isMkdir)
    {
        String dir = getThumbnailDir();
        // The result of ensureDirExists is ignored here, so a path is returned even when the
        // folder could not be created.
        if (isMkdir) {
            ensureDirExists(dir);
        }
        return new StringBuilder().append(dir)
                .append(File.separator)
                .append(fileName)
                .append(IMAGE_EXTENSION)
                .toString();
    }

    /**
     * 获取缩略图临时文件路径（包含后缀）（主要用于保存接口返回的图片，在获取缩略图后删除）
     *
     * @param fileName 缩略图临时文件名（不包含后缀）
     * @param isMkdir 是否新建目录
     * @return 缩略图文件路径
     */
    public static final String getThumbnailTempFilePath(String fileName, boolean isMkdir) {
        String dir = getThumbnailTempDir();
        // As with the thumbnail path, a creation failure is not reported; the path is returned
        // either way.
        if (isMkdir) {
            ensureDirExists(dir);
        }
        return new StringBuilder().append(dir)
                .append(File.separator)
                .append(fileName)
                .append(IMAGE_EXTENSION)
                .toString();
    }



    /**
     * 获取应用目录<br/>
     * 
     * @return 应用目录
     */
    public static final String getBaseDir()
    {
        //sdcard/hik/ivms87D0/
        return Environment.getExternalStorageDirectory().getPath()
                + "/hik/ivms87D0";
    }

    /**
     * 获取录像应用根目录<br/>
     * 
     * @return 录像存储的应用根目录
     */
    public static final String getRecordDir()
    {
        // Undated record root; getRecordDateDir adds the day folder beneath it.
        return getBaseDir() + "/" + RECORD_OWNER_NAME;
    }

    /**
     * 获取抓拍应用根目录<br/>
     * 
     * @return 抓拍存储的应用根目录
     */
    public static final String getCaptureDir()
    {
        return getBaseDir() + "/" + CAPTURE_OWNER_NAME;
    }

    /**
     * 获取录像文件按天创建目录（不创建）<br/>
     *
     * @return 录像文件按天保存目录
     */
    public static String getRecordDateDir()
    {
        // %tF formats the current date as yyyy-MM-dd, so each day gets its own folder. The date is
        // read on every call, so two calls on either side of midnight give different folders.
        return getBaseDir() + "/" + RECORD_OWNER_NAME
                + "/" + String.format("%tF", Calendar.getInstance());
    }

    /**
     * 获取抓拍文件按天创建目录（不创建）<br/>
     *
     * @return 抓拍文件按天保存目录
     */
    public static String getCaptureDateDir()
    {
        return getBaseDir() + "/" + CAPTURE_OWNER_NAME
                + "/" + String.format("%tF", Calendar.getInstance());
    }

    /**
     * 获取按天临时文件目录名（不创建）（主要用于接口返回下载的图片、视频等）<br/>
     *
     * @return 获取按天临时文件目录名
     */
    public static String getTempDateDir() {
        // Dated like the record and capture folders, so temporary files from different days end up
        // in separate folders.
        return getBaseDir() + "/" + TEMP_OWNER_NAME
                + "/" + String.format("%tF", Calendar.getInstance());
    }

    /**
     * 获取缩略图存储目录（不创建）<br/>
     *
     * @return 缩略图存储目录
     */
    public static String getThumbnailDir() {
        return getBaseDir() + "/" + THUMBNAILS_OWNER_NAME;
    }

    /**
     * 获取缩略图临时文件目录名（不创建）（主要用于保存接口返回的图片，在获取缩略图后删除）<br/>
     *
     * @return 缩略图临时文件目录
     */
    public static String getThumbnailTempDir() {
        return getBaseDir() + "/" + THUMBNAILS_TEMP_OWNER_NAME;
    }

    /**
     * 是否存在目录，不存在则创建目录<br/>
     * 
     * @param path 目录
     * @return 创建成功/存在返回true
     */
    public static final boolean ensureDirExists(String path)
    {
        // exists() is also true for a plain file, so an existing non-directory at this path makes
        // the method return true. mkdirs creates any missing parent folders and returns false if
        // it cannot.
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return file.mkdirs();
    }

    /**
     * 获取录像文件路径<br/>
     * 
     * @param fileName 文件名
     * @return 返回录像全路径
     */
    public static final String getRecordPath(String fileName)
    {
        // Joins the name directly under the record root, without a day folder or an extension, so
        // the caller supplies both if they are needed.
        return getBaseDir() + "/" + RECORD_OWNER_NAME + "/" + fileName;
    }

    /**
     * 获取抓拍图片文件路径<br/>
     * 
     * @param fileName 文件名
     * @return 返回抓拍全路径
     */
    public static final String getCapturePath(String fileName)
    {
        // Like getRecordPath: no day folder and no extension are added.
        return getBaseDir() + "/" + CAPTURE_OWNER_NAME + "/" + fileName;
    }
    
}
