/*
 * Sets up Umeng analytics and social sharing plus a WeChat API handle, then offers static entry
 * points that either open a share board or send a file straight to WeChat. init stores the IWXAPI
 * in a static field that shareFileToWeixin and the board click handler in shareFileWithBoard later
 * use, so init must run before either of them. Each board method builds a ShareAction with a
 * display list, a listener and a board click callback, and the click either starts a second
 * ShareAction for the tapped platform or sends a WeChat request. Sending a file reads its bytes
 * into memory and wraps them as a WXFileObject inside a SendMessageToWX request.
 */
package com.example.umengsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UmengShareHelper {


    /**
     * Assigned only in init; read by shareFileToWeixin and by the board click handler in
     * shareFileWithBoard.
     */
    private static IWXAPI wxApi;

    /**
     * devMode only chooses which Umeng app key is passed to UMConfigure.init; logging, page
     * collection and platform keys are set the same way in both cases.
     */
    public static void init(final Context context,boolean devMode) {
        UMConfigure.setLogEnabled(true);
        if (devMode){
            UMConfigure.init(context, "YOUR_UMENG_DEV_APPKEY", null, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        }else {
            UMConfigure.init(context, "YOUR_UMENG_RELEASE_APPKEY", null, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        // The final true asks the WeChat SDK to check the app signature; registering the same app
        // id afterwards lets later sendReq calls reach WeChat.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", true);
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");
    }

    public interface ShareStartCallback{
        void onStart(SHARE_MEDIA share_media);
    }
    /**
     * Receives the result, error and cancel events forwarded by shareFileWithCallback and
     * shareFileWithBoard; passing null to those methods makes them report nothing.
     */
    public interface ShareCallback{
        void onStart(SHARE_MEDIA media);
        void onError(SHARE_MEDIA media,Throwable t);
        void onResult(SHARE_MEDIA media);
        void onCancel(SHARE_MEDIA media);
    }

    /**
     * Opens a board listing WeChat, QQ and SMS and shares the bitmap to whichever platform is
     * tapped; the listener's methods are all empty, so the caller gets no outcome.
     */
    public static void shareImage(final Activity activity, Bitmap bitmap){
        final UMShareListener listener=new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
        ShareAction action=new ShareAction(activity);
        final UMImage image = new UMImage(activity, bitmap);
        // The board's own ShareAction holds no media; the click callback starts a second
        // ShareAction with the image, the tapped platform and the same listener.
        action.setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QQ, SHARE_MEDIA.SMS)
                .setCallback(listener)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        new ShareAction(activity)
                                .withMedia(image)
                                .setPlatform(share_media)
                                .setCallback(listener)
                                .share();
                    }
                })
                .open();
    }

    /**
     * Sends the file to WeChat without showing a board and needs init to have set wxApi; if the
     * file is missing or cannot be read, the stack trace is printed and the method returns without
     * sending.
     */
    public static void shareFileToWeixin(File file){
        WXFileObject fileObject = new WXFileObject();
        byte[] data;
        try (FileInputStream is = new FileInputStream(file)) {
            data = new byte[is.available()];
            is.read(data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        //设置文件的数据
        fileObject.fileData = data;
        // The message carries both the file bytes and its absolute path.
        fileObject.filePath = file.getAbsolutePath();

        WXMediaMessage msg = new WXMediaMessage(fileObject);
        // The file name becomes the message title, e.g. a file at /sdcard/report.pdf is titled
        // report.pdf.
        msg.title = file.getName();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        /*
         * transaction字段用于唯一标识一个请求
         */
        req.transaction = String.valueOf(System.currentTimeMillis());
        // The current-millis transaction string lets WeChat's reply be matched to this request.
        wxApi.sendReq(req);
    }

    /**
     * Shares the file at path as an image to WeChat, WeChat Moments, QQ or SMS, and forwards
     * result, error and cancel events to callback.
     */
    public static void shareFileWithCallback(final Activity activity, final String path, final ShareCallback callback){
        // onStart is not forwarded, so the callback's onStart is never called from here. The other
        // events are forwarded only when callback is non-null.
        final UMShareListener listener=new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if(callback!=null){
                    callback.onResult(share_media);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if(callback!=null){
                    callback.onError(share_media,throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if(callback!=null){
                    callback.onCancel(share_media);
                }
            }
        };
        ShareAction action=new ShareAction(activity);
        final File file=new File(path);
        // The same file serves as both the shared image and its thumbnail; the full path is used
        // as the description.
        final UMImage image = new UMImage(activity,file ) ;
        UMImage thumb=new UMImage(activity,file);
        image.setThumb(thumb);

        image.setDescription(path);
        image.setTitle("");


        // As in shareImage, the board itself shares nothing; tapping a platform starts a new
        // ShareAction with the prepared image and the shared listener.
        action.setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ, SHARE_MEDIA.SMS)
                .setCallback(listener)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        new ShareAction(activity)
                                .withMedia(image)
                                .setPlatform(share_media)
                                .setCallback(listener)
                                .share();
                    }
                })
                .open();
    }

    /**
     * Shows a board containing only WeChat; tapping it sends the file at path as a WeChat file
     * message through wxApi, taking the same steps as shareFileToWeixin rather than sharing
     * through a ShareAction.
     */
    public static void shareFileWithBoard(final Activity activity, final String path, final ShareCallback callback){
        final UMShareListener listener=new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if(callback!=null){
                    callback.onResult(share_media);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if(callback!=null){
                    callback.onError(share_media,throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if(callback!=null){
                    callback.onCancel(share_media);
                }
            }
        };
        ShareAction action=new ShareAction(activity);
        action.setDisplayList(SHARE_MEDIA.WEIXIN)
                .setCallback(listener)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The path is turned into a File and read when the platform is tapped, not
                        // when the board opens, so the file must still exist at that moment.
                        File file=new File(path);
                        WXFileObject fileObject = new WXFileObject();
                        byte[] data;
                        try (FileInputStream is = new FileInputStream(file)) {
                            data = new byte[is.available()];
                            is.read(data);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        //设置文件的数据
                        fileObject.fileData = data;
                        fileObject.filePath = file.getAbsolutePath();

                        WXMediaMessage msg = new WXMediaMessage(fileObject);
                        msg.title = file.getName();

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.message = msg;
        /*
         * transaction字段用于唯一标识一个请求
         */
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        // Relies on wxApi from init, exactly like shareFileToWeixin.
                        wxApi.sendReq(req);
                    }
                })
                .open();
    }
}
