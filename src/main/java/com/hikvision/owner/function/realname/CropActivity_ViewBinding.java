/*
 * Looks up each of the seven views that CropActivity declares for binding, by id under a root
 * view, and assigns them to its fields. unbind clears those fields again. The one-argument
 * constructor uses the activity window's decor view as the root, so it must run after
 * setContentView.
 */
package com.hikvision.owner.function.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.ocr.ui.camera.MaskView;
import com.baidu.ocr.ui.camera.OCRCameraLayout;
import com.baidu.ocr.ui.crop.CropView;
import com.baidu.ocr.ui.crop.FrameOverlayView;
import com.hikvision.owner.R;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    // The decor view is used as the root so that every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name appears in that error message.
    target.cropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'cropView'", CropView.class);
    target.ocrCameraLayout = Utils.findRequiredViewAsType(source, R.id.ocrCameraLayout, "field 'ocrCameraLayout'", OCRCameraLayout.class);
    target.rotateButton = Utils.findRequiredViewAsType(source, R.id.rotate_button, "field 'rotateButton'", ImageView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", ImageView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", ImageView.class);
    target.cropMaskView = Utils.findRequiredViewAsType(source, R.id.crop_mask_view, "field 'cropMaskView'", MaskView.class);
    target.overlayView = Utils.findRequiredViewAsType(source, R.id.overlay_view, "field 'overlayView'", FrameOverlayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropView = null;
    target.ocrCameraLayout = null;
    target.rotateButton = null;
    target.confirmButton = null;
    target.cancelButton = null;
    target.cropMaskView = null;
    target.overlayView = null;
  }
}
