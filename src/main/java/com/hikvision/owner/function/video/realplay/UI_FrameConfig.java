/*
 * Drives the image-settings overlay of the live view. Three buttons choose brightness, contrast or
 * saturation, and one SeekBar edits the chosen value. The constructor binds the views with
 * ButterKnife, then fetches the channel's current values through ImageParamsApiClient into
 * channelParams. Dragging writes the value into channelParams at once, and releasing the bar sends
 * all three values in one update request. The mode field links the two halves: the buttons set it,
 * and the seek listener reads it to pick which value to change.
 */
package com.hikvision.owner.function.video.realplay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.base.CallbackHolder;
import com.hikvision.commonlib.widget.WaitDialog;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.video.realplay.api.ImageParamsApiClient;
import com.hikvision.owner.function.video.realplay.bean.DeviceObj;
import com.hikvision.owner.function.video.realplay.bean.GetImageChannelParamsRes;
import com.hikvision.owner.function.video.realplay.bean.UpdateImageChannelParamsReq;
import com.videogo.openapi.EZOpenSDK;

public class UI_FrameConfig {

    @BindView(R.id.video_frame_config)
    View video_frame_config;

    @BindView(R.id.frame_seek_progress)
    TextView frame_seek_progress;

    @BindView(R.id.seek)
    SeekBar seek;

    @BindView(R.id.frame_back)
    TextView frameBack;

    @BindView(R.id.frame_liangdu)
    TextView frameLiangdu;


    @BindView(R.id.frame_duibi)
    TextView frameDuibi;

    @BindView(R.id.frame_baohe)
    TextView frameBaohe;

    /**
     * Used for resources, toasts and the wait dialog.
     */
    Context context;

    DeviceObj device = null;

    EZOpenSDK sdk = null;

    /**
     * Null until the first fetch succeeds; while it is null, dragging stores nothing and releasing
     * sends no request.
     */
    GetImageChannelParamsRes channelParams;
    WaitDialog loadingDialog = null;
    /**
     * Holds the API client. It is created in the constructor after the seek listener is set, but
     * before any fetch starts.
     */
    ImageParamsApiClient imageConfigPresenter = null;
    /** 0 隐藏 1 亮度 2对比 3饱和 */
    int mode = 0;

    Handler handler;

    public UI_FrameConfig(final Context context, View parent, DeviceObj device) {
        // Must run first, because every bound view field below stays null until binding fills it
        // from parent.
        ButterKnife.bind(this, parent);
        this.device = device;
        this.context = context;

        handler = new Handler();
        if(sdk == null) {
            sdk = EZOpenSDK.getInstance();
        }

        loadingDialog = new WaitDialog(this.context, android.R.style.Theme_Translucent_NoTitleBar);
        loadingDialog.setCancelable(false); // 设置是否可以通过返回键取消

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires when the mode buttons call setProgress. Because mode is set
                // before that call, the same value is written back into the field it came from.
                if(channelParams != null && channelParams.getData() != null) {

                    // The progress is shown as it is, so progress 40 reads "40%" and is stored as
                    // 40.
                    frame_seek_progress.setText(progress + "%");
                    // In mode 0, when no button is chosen, only the label changes.
                    if(mode == 1) {
                        channelParams.getData().setFirst(progress);
                    }else if(mode == 2) {
                        channelParams.getData().setSecond(progress);
                    }else if(mode == 3) {
                        channelParams.getData().setThird(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends only when a drag ends, not on each step, so one release gives one request.
                // That request carries all three current values, including the two that were not
                // edited.
                if(device != null && channelParams != null && channelParams.getData() != null) {
                    // Both the success and the error callback below dismiss this dialog.
                    loadingDialog.show();
                    UpdateImageChannelParamsReq req = new UpdateImageChannelParamsReq();
                    req.setBrightnessLevel(channelParams.getData().getFirst());
                    req.setContrastLevel(channelParams.getData().getSecond());
                    req.setSaturationLevel(channelParams.getData().getThird());

                    // The reply arrives in the ResultCallback built below. That client is assigned
                    // in the constructor, before a user can drag.
                    imageConfigPresenter.updateImageChannelParams(device.getChannelId(), req);
                }

            }
        });
        imageConfigPresenter = new ImageParamsApiClient(new CallbackHolder.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // This also runs after the initial fetch, when the dialog was never shown.
                loadingDialog.dismiss();
                // One callback serves both the first fetch and every update. A
                // GetImageChannelParamsRes means the fetch returned; any other result counts as a
                // finished update and only shows a saved message.
                if(data instanceof GetImageChannelParamsRes) {
                    channelParams = (GetImageChannelParamsRes) data;
                }else {
                    ToastHelper.showToast(UI_FrameConfig.this.context, context.getString(R.string.msg_save_sueccess), "");
                }
            }

            @Override
            public void onError(String code, String error) {
                loadingDialog.dismiss();
                ToastHelper.showToast(UI_FrameConfig.this.context, error, "");
            }
        });

        // Without a device no fetch starts, so channelParams stays null and the bar can never
        // save.
        if(device != null) {
            imageConfigPresenter.getImageChannelParams(device.getChannelId());
        }
    }
    /**
     * resetButtons hides the bar and clears the highlights, but it leaves mode unchanged.
     */
    public void show() {
        resetButtons();
        video_frame_config.setVisibility(View.VISIBLE);
    }
    /**
     * Like show, hiding clears the highlights and the bar, but keeps mode.
     */
    public void hide() {
        resetButtons();
        video_frame_config.setVisibility(View.GONE);
    }

    /**
     * Passes the cancel on to the API client.
     */
    public void cancel() {
        if(imageConfigPresenter != null) {
            imageConfigPresenter.cancel();
        }
    }

    @OnClick(R.id.frame_back)
    public void on_frame_back_btnClicked() {
        hide();
    }
    /**
     * Left empty on purpose: having a click listener makes the panel consume taps, so they do not
     * reach the views beneath it.
     */
    @OnClick(R.id.frame_parent)
    public void on_frame_parent_btnClicked() {

    }

    @OnClick(R.id.frame_liangdu)
    public void on_frame_liangdu_btnClicked() {
        // All highlights are cleared first. A second tap on the chosen button therefore leaves
        // everything plain and sets mode back to 0, so each button toggles.
        resetButtons();
        if(mode != 1) {
            mode = 1;
            // Until the fetch returns, the bar starts at 0.
            if(channelParams != null) {
                seek.setProgress(channelParams.getData().getFirst());
            }else {
                seek.setProgress(0);
            }

            frameLiangdu.setTextColor(context.getResources().getColor(android.R.color.white));


            Drawable d1 = context.getResources().getDrawable(R.drawable.ic_32_liangdu_h);
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
            // own size first; otherwise the icon would not appear.
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            frameLiangdu.setCompoundDrawables(d1, null, null, null);
            // Overrides the white set above, so the chosen button ends orange with its highlighted
            // icon.
            frameLiangdu.setTextColor(context.getResources().getColor(R.color.mColor_orange));

            setSeekVisible(true);
        }else {
            mode = 0;
        }
    }


    @OnClick(R.id.frame_duibi)
    public void on_frame_duibi_btnClicked() {
        // Same toggle as brightness, but for contrast: mode 2 and the second value.
        resetButtons();
        if(mode != 2) {
            mode = 2;
            if(channelParams != null) {
                seek.setProgress(channelParams.getData().getSecond());
            }else {
                seek.setProgress(0);
            }

            frameDuibi.setTextColor(context.getResources().getColor(android.R.color.white));


            Drawable d2 = context.getResources().getDrawable(R.drawable.ic_32_duibidu_h);
            d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
            frameDuibi.setCompoundDrawables(d2, null, null, null);
            frameDuibi.setTextColor(context.getResources().getColor(R.color.mColor_orange));

            setSeekVisible(true);
        }else {
            mode = 0;
        }
    }


    @OnClick(R.id.frame_baohe)
    public void on_frame_baohe_btnClicked() {
        // Same toggle as brightness, but for saturation: mode 3 and the third value.
        resetButtons();
        if(mode != 3) {
            mode = 3;
            if(channelParams != null) {
                seek.setProgress(channelParams.getData().getThird());
            }else {
                seek.setProgress(0);
            }

            frameBaohe.setTextColor(context.getResources().getColor(android.R.color.white));


            Drawable d3 = context.getResources().getDrawable(R.drawable.ic_32_baohedu_h);
            d3.setBounds(0, 0, d3.getMinimumWidth(), d3.getMinimumHeight());
            frameBaohe.setCompoundDrawables(d3, null, null, null);
            frameBaohe.setTextColor(context.getResources().getColor(R.color.mColor_orange));

            setSeekVisible(true);
        }else {
            mode = 0;
        }
    }

    /**
     * Hides the bar and restores white text and plain icons on all three buttons. It does not
     * touch mode.
     */
    private void resetButtons() {
        setSeekVisible(false);
        frameLiangdu.setTextColor(context.getResources().getColor(android.R.color.white));


        Drawable d1 = context.getResources().getDrawable(R.drawable.ic_white_32_liangdu);
        d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
        frameLiangdu.setCompoundDrawables(d1, null, null, null);

        frameDuibi.setTextColor(context.getResources().getColor(android.R.color.white));


        Drawable d2 = context.getResources().getDrawable(R.drawable.ic_white_32_duibidu);
        d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
        frameDuibi.setCompoundDrawables(d2, null, null, null);

        frameBaohe.setTextColor(context.getResources().getColor(android.R.color.white));


        Drawable d3 = context.getResources().getDrawable(R.drawable.ic_white_32_baohedu);
        d3.setBounds(0, 0, d3.getMinimumWidth(), d3.getMinimumHeight());
        frameBaohe.setCompoundDrawables(d3, null, null, null);

    }
    /**
     * The bar and its percent label always change visibility together; GONE also frees their
     * layout space.
     */
    private void setSeekVisible(boolean visible) {
        if(visible) {
            seek.setVisibility(View.VISIBLE);
            frame_seek_progress.setVisibility(View.VISIBLE);
        }else {
            seek.setVisibility(View.GONE);
            frame_seek_progress.setVisibility(View.GONE);
        }
    }

}
