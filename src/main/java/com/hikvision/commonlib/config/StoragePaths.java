/*
 * Builds fixed directory paths under the device's external storage root, each a subfolder of one
 * shared root. Most paths are private and reached through a getter that first creates the
 * directory, including its parents, if it is absent. errorDir, rootDir and loggerDir are public
 * constants, so reading them directly does not create anything.
 */
package com.hikvision.commonlib.config;

import android.os.Environment;

import java.io.File;

/**
 * Description： 存储的路径
 *
 */

public class StoragePaths {

  // 根目录
  public static final String rootDir = getStorageRoot_() + "/hik/ivms87a0";
  // 错误日志
  public static final String errorDir = rootDir + "/error";
  /**
   * Each private path is built once at class load from rootDir, so it never changes for the life
   * of the process.
   */
  private static final String verifyDir = rootDir + "/verify";
  /**
   * Ends with a slash, unlike most paths here; callers appending a file name can append it
   * directly.
   */
  private static final String storeImageDir = rootDir + "/storeImage/";
  /**
   * Nested under the storeImage directory, so creating it also creates its parent through mkdirs.
   */
  private static final String storeImageThumbDir = rootDir + "/storeImage/thu";
  private static final String offlineImageDir = rootDir + "/offlineImage/ori";
  private static final String offlineImageThumbDir = rootDir + "/offlineImage/thu";
  private static final String alarmImageDir = rootDir + "/alarmMessageImage/ori";
  private static final String alarmImageThumbDir = rootDir + "/alarmMessageImage/thu";
  private static final String coverImageDir = rootDir + "/coverImage/";
  private static final String planTaskThumbDir = rootDir + "/planTask/thu";// 缩略图目录
  private static final String planTaskDir = rootDir + "/planTask/ori";// 原始文件
  // 手写签名
  private static final String handwriteDir = rootDir + "/handwrite";
  // 验证照片
  private static final String verifyPicDir = rootDir + "/verifyPic";
  // APK 保存目录
  private static final String apkDir = rootDir + "/apk";
  // 日志目录
  public static final String loggerDir = rootDir + "/logger";

  // APK 目录
  public static final String getApkDir() {
    ensureDir(apkDir);
    return apkDir;
  }

  // 错误日志
  public static final String getErrorDir() {
    // errorDir is also public, and direct readers skip this directory creation.
    ensureDir(errorDir);
    return errorDir;
  }
  // 手写签名
  public static final String getHandwriteDir() {
    ensureDir(handwriteDir);
    return handwriteDir;
  }

  // 验证照片
  public static final String getVerifyPicDir() {
    ensureDir(verifyPicDir);
    return verifyPicDir;
  }

  public static final String getVerifyDir() {
    ensureDir(verifyDir);
    return verifyDir;
  }

  public static final String getStoreImageDir() {
    ensureDir(storeImageDir);
    return storeImageDir;
  }

  public static final String getCoverImageDir() {
    ensureDir(coverImageDir);
    return coverImageDir;
  }

  // 缩略图存储目录
  public static final String getStoreImageThumbDir() {
    ensureDir(storeImageThumbDir);
    return storeImageThumbDir;
  }

  public static final String getOfflineImageDir() {
    ensureDir(offlineImageDir);
    return offlineImageDir;
  }

  public static final String getOfflineImageThumbDir() {
    ensureDir(offlineImageThumbDir);
    return offlineImageThumbDir;
  }

  public static final String getAlarmImageDir() {
    ensureDir(alarmImageDir);
    return alarmImageDir;
  }

  public static final String getAlarmImageThumbDir() {
    ensureDir(alarmImageThumbDir);
    return alarmImageThumbDir;
  }

  // 缩略图目录
  public static String getPlanTaskThumbDir() {
    ensureDir(planTaskThumbDir);
    return planTaskThumbDir;
  }

  // 原始文件目录
  public static String getPlanTaskDir() {
    ensureDir(planTaskDir);
    return planTaskDir;
  }

  /**
   * Called during static initialization because rootDir depends on it, so the storage root is read
   * once, when the class is first used.
   */
  private static final String getStorageRoot_() {
    return Environment.getExternalStorageDirectory().getPath();
  }

  /**
   * Package-private, so other config classes can reuse it. The result of mkdirs is not checked, so
   * getters return the path whether or not creation succeeded.
   */
  final static void ensureDir(String dir) {
    File file = new File(dir);

    // 判断文件目录是否存在
    if (!file.exists()) {
      file.mkdirs();
    }
  }


}
