/*
 * Connects UI_FrameConfig to its layout. The constructor finds each view by id, stores it in the
 * target's fields, and sends taps on the five clickable views to the target's handler methods.
 * unbind reverses this by clearing the fields and the listeners, so the views no longer reach the
 * target. ButterKnife runs this class when UI_FrameConfig's constructor calls
 * ButterKnife.bind(this, parent).
 */
package com.hikvision.owner.function.video.realplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class UI_FrameConfig_ViewBinding implements Unbinder {

    private UI_FrameConfig target;

    /**
     * The clickable views are kept here only so that unbind can remove their listeners.
     */
    private View viewFrameParent;

    private View viewFrameBack;

    private View viewFrameLiangdu;

    private View viewFrameDuibi;

    private View viewFrameBaohe;

    @UiThread
    public UI_FrameConfig_ViewBinding(final UI_FrameConfig target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the quoted text names
        // the field in that error.
        target.video_frame_config = Utils.findRequiredView(source, R.id.video_frame_config, "field 'video_frame_config'");

        target.frame_seek_progress = Utils.findRequiredViewAsType(source, R.id.frame_seek_progress, "field 'frame_seek_progress'", TextView.class);

        target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", SeekBar.class);

        // One lookup serves both the field and the click handler: the view is found once, then
        // cast and wired.
        view = Utils.findRequiredView(source, R.id.frame_back, "field 'frameBack' and method 'on_frame_back_btnClicked'");
        target.frameBack = Utils.castView(view, R.id.frame_back, "field 'frameBack'", TextView.class);
        viewFrameBack = view;
        // The debouncing listener ignores a tap that arrives right after one that is still being
        // handled, so a quick double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.on_frame_back_btnClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.frame_liangdu, "field 'frameLiangdu' and method 'on_frame_liangdu_btnClicked'");
        target.frameLiangdu = Utils.castView(view, R.id.frame_liangdu, "field 'frameLiangdu'", TextView.class);
        viewFrameLiangdu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.on_frame_liangdu_btnClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.frame_duibi, "field 'frameDuibi' and method 'on_frame_duibi_btnClicked'");
        target.frameDuibi = Utils.castView(view, R.id.frame_duibi, "field 'frameDuibi'", TextView.class);
        viewFrameDuibi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.on_frame_duibi_btnClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.frame_baohe, "field 'frameBaohe' and method 'on_frame_baohe_btnClicked'");
        target.frameBaohe = Utils.castView(view, R.id.frame_baohe, "field 'frameBaohe'", TextView.class);
        viewFrameBaohe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.on_frame_baohe_btnClicked();
            }
        });

        // frame_parent is wired for clicks only; no field on the target holds it.
        view = Utils.findRequiredView(source, R.id.frame_parent, "method 'on_frame_parent_btnClicked'");
        viewFrameParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.on_frame_parent_btnClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UI_FrameConfig target = this.target;
        // A second call to unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the check above catches a repeated unbind.
        this.target = null;


        target.video_frame_config = null;
        target.frame_seek_progress = null;
        target.seek = null;
        target.frameBack = null;
        target.frameLiangdu = null;
        target.frameDuibi = null;
        target.frameBaohe = null;

        // Removing the listeners drops the anonymous listeners' references to the target.
        viewFrameBack.setOnClickListener(null);
        viewFrameBack = null;
        viewFrameLiangdu.setOnClickListener(null);
        viewFrameLiangdu = null;
        viewFrameDuibi.setOnClickListener(null);
        viewFrameDuibi = null;
        viewFrameBaohe.setOnClickListener(null);
        viewFrameBaohe = null;
        viewFrameParent.setOnClickListener(null);
        viewFrameParent = null;
    }
}
