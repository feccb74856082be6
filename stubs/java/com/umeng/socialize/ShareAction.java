// Stand-in for the Umeng SDK, which no registry serves: a plain stand-in that shares nothing.
// open() shows no board: it keeps the action in lastOpened, whose click() stands for the user's
// choice of a platform; share() keeps the action in lastShared.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    public static ShareAction lastOpened, lastShared;
    public SHARE_MEDIA[] displayList;
    public UMImage media;
    private UMShareListener listener;
    private ShareBoardlistener boardListener;
    public SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void open() {
        lastOpened = this;
    }

    public void click(SHARE_MEDIA media) {
        boardListener.onclick(new SnsPlatform(), media);
    }

    public void share() {
        lastShared = this;
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }
}
