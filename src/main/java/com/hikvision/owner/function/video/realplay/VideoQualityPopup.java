/*
 * Shows a small popup above an anchor view that lists quality names, then applies the picked level
 * to one device channel through EZOpenSDK. showPopup fills the popup from qualityList. A tap
 * compares the entry's level with currentLevel and either just closes the popup or calls
 * applyLevel. applyLevel checks the network, shows a wait dialog, calls setVideoLevel on a new
 * thread, and posts the result back to the UI thread through QualityCallback. The context must be
 * an Activity, because both the inflater and runOnUiThread come from a cast to Activity.
 */
package com.hikvision.owner.function.video.realplay;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hikvision.commonlib.util.ScreenUtils;
import com.hikvision.commonlib.widget.WaitDialog;
import com.hikvision.owner.R;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZVideoQualityInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class VideoQualityPopup {

    Context context;

    Handler handler;

    PopupWindow popupWindow;
    String deviceSerial;
    int channelNo;

    /**
     * Holds at most four entries, one for each text view in the layout; a fifth would index past
     * the view list in showPopup.
     */
    ArrayList<EZVideoQualityInfo> qualityList;
    public ArrayList<EZVideoQualityInfo> getQualityList() {
        return qualityList;
    }

    public void setQualityList(ArrayList<EZVideoQualityInfo> qualityList) {
        this.qualityList = qualityList;
    }

    /**
     * Compared with each tapped entry to skip a change that is already in place; applyLevel
     * updates it from the worker thread.
     */
    EZConstants.EZVideoLevel currentLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED;
    public EZConstants.EZVideoLevel getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(EZConstants.EZVideoLevel level) {
        this.currentLevel = level;
    }
    public interface QualityCallback {
        void onSuccess();
        void onFailure(int code);
    }
    QualityCallback callback;
    /**
     * Only stores its arguments; nothing appears until showPopup is called.
     */
    public VideoQualityPopup(Context context, ArrayList<EZVideoQualityInfo> qualities, String deviceSerial, int channelNo, QualityCallback callback) {
        this.context = context;
        this.channelNo = channelNo;
        this.deviceSerial = deviceSerial;
        this.qualityList = qualities;
        this.callback = callback;

        this.handler= new Handler();
    }
    public void showPopup(View anchorView) {
        // Closes any popup still on screen first, so only one exists at a time.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        LayoutInflater layoutInflater = ((Activity)context).getLayoutInflater();
        View contentView = layoutInflater.inflate(R.layout.video_quality_pop, null);

        TextView quality1 = (TextView) contentView.findViewById(R.id.quality_tv1);
        TextView quality2 = (TextView) contentView.findViewById(R.id.quality_tv2);
        TextView quality3 = (TextView) contentView.findViewById(R.id.quality_tv3);
        TextView quality4 = (TextView) contentView.findViewById(R.id.quality_tv4);

        // All four views start hidden, and the loop reveals only as many as qualityList holds.
        quality1.setVisibility(View.GONE);
        quality2.setVisibility(View.GONE);
        quality3.setVisibility(View.GONE);
        quality4.setVisibility(View.GONE);

        List<TextView> txtQualityLevers = new ArrayList<>();
        txtQualityLevers.add(quality1);
        txtQualityLevers.add(quality2);
        txtQualityLevers.add(quality3);
        txtQualityLevers.add(quality4);

        // 计算height
        int popHeight = 0;

        if (qualityList != null) {
            for (int i = 0; i < qualityList.size(); i++) {
                TextView tv = txtQualityLevers.get(i);
                tv.setText(qualityList.get(i).getVideoQualityName());
                tv.setVisibility(View.VISIBLE);
            }
            // The height is 35 dp per entry plus a 1 dp gap between neighbours. For example, three
            // entries give 3×35 + 2×1 = 107 dp, converted to pixels. A null list leaves the height
            // at 0.
            popHeight = qualityList.size() * ScreenUtils.dp2px(context, 35)+
                    (qualityList.size()-1) * ScreenUtils.dp2px(context, 1);
        }

        quality1.setOnClickListener(qualityClickListener);
        quality2.setOnClickListener(qualityClickListener);
        quality3.setOnClickListener(qualityClickListener);
        quality4.setOnClickListener(qualityClickListener);

        // The popup is 60 dp wide and focusable. The background drawable lets taps outside the
        // popup dismiss it.
        popupWindow = new PopupWindow(contentView, ScreenUtils.dp2px(context, 60), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int width = anchorView.getMeasuredWidth();
        int height = anchorView.getMeasuredHeight();
        // 在控件正上方居中显示
        int xPos = (width - ScreenUtils.dp2px(context, 60))/2;
        // showAsDropDown places the popup below the anchor, so moving it up by the anchor height
        // plus the popup height puts it directly above. Measured sizes are used, so the anchor
        // must already be laid out.
        int yPos = -popHeight - height;
        popupWindow.showAsDropDown(anchorView, xPos, yPos);
    }
    private View.OnClickListener qualityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each branch reads the entry that matches its view. A view is visible, and so
            // tappable, only when the list has that many entries. Tapping the current level just
            // closes the popup.
            if (v.getId() == R.id.quality_tv1) {
                if (qualityList == null || qualityList.get(0) == null)
                    return;
                if (currentLevel.getVideoLevel() == qualityList.get(0).getVideoLevel())
                    dismissPopup();
                else
                    applyLevel(qualityList.get(0).getVideoLevel());
            } else if (v.getId() == R.id.quality_tv2) {
                if (qualityList == null || qualityList.get(1) == null)
                    return;
                if (currentLevel.getVideoLevel() == qualityList.get(1).getVideoLevel())
                    dismissPopup();
                else
                    applyLevel(qualityList.get(1).getVideoLevel());
            } else if (v.getId() == R.id.quality_tv3) {
                if (qualityList == null || qualityList.get(2) == null)
                    return;
                if (currentLevel.getVideoLevel() == qualityList.get(2).getVideoLevel())
                    dismissPopup();
                else
                    applyLevel(qualityList.get(2).getVideoLevel());
            } else if (v.getId() == R.id.quality_tv4) {
                if (qualityList == null || qualityList.get(3) == null)
                    return;
                if (currentLevel.getVideoLevel() == qualityList.get(3).getVideoLevel())
                    dismissPopup();
                else
                    applyLevel(qualityList.get(3).getVideoLevel());
            }
        }
    };
    /**
     * level is the tapped entry's getVideoLevel value; levelFromIndex turns it into an
     * EZVideoLevel.
     */
    private void applyLevel(int level) {
        // The popup closes before the network check, so it is gone even when no change is made.
        dismissPopup();
        final EZConstants.EZVideoLevel videoLevel = levelFromIndex(level);

        if (!ConnectionDetector.isNetworkAvailable(context)) {
            Utils.showToast(context, context.getString(R.string.no_net));
            return;
        }
        final WaitDialog dialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(false); // 设置是否可以通过返回键取消
        dialog.setMessage(context.getString(R.string.setting_video_level));
        dialog.show();

        // The SDK call runs on a new thread so it does not hold up the UI thread; it reports
        // failure by throwing BaseException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EZOpenSDK.getInstance().setVideoLevel(deviceSerial, channelNo,
                            videoLevel.getVideoLevel());
                    // currentLevel changes only after setVideoLevel returns without an exception.
                    currentLevel = videoLevel;
                    if (callback != null) {
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                callback.onSuccess();
                            }
                        });
                    }
                } catch (final BaseException e) {
                    // After a failure, currentLevel becomes the fluent level, not the level that
                    // was held before the attempt.
                    currentLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET;
                    e.printStackTrace();

                    if (callback != null) {
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // The SDK's error code is passed on to onFailure.
                                callback.onFailure(e.getErrorCode());
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Does nothing when no popup is showing; otherwise it closes the popup and drops the
     * reference.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Maps 0 to fluent, 1 to balanced, 2 to HD and 3 to super clear; any other value falls back to
     * balanced.
     */
    private EZConstants.EZVideoLevel levelFromIndex(int index) {
        if (index == 0) {
            return EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET;
        } else if (index == 1) {
            return EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED;
        } else if (index == 2) {
            return EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;
        } else if (index == 3) {
            return EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR;
        }
        return EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED;
    }
}
