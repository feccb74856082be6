/*
 * Process-wide spinner dialog. show creates or reuses one non-cancelable translucent dialog and
 * displays it, and dismiss hides it only if it is showing. The single instance lives in a static
 * field, so at most one of these dialogs is shown at a time. The inner dialog inflates its layout
 * on create, starts an endlessly repeating three-second rotation of its image on start, and clears
 * that rotation on stop.
 */
package com.hikvision.owner.function.main.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.hikvision.owner.R;

public class LoadingDialog  {

	private static RotatingDialog dialog;

    public static void show(Context context) {
    	// The dialog is created for the context passed. Later calls with the same context reuse
    	// it; a different context gets a new dialog.
    	if(dialog == null || dialog.context != context){
    		// The old dialog is dismissed before it is replaced, because the static field is the
    		// only reference kept here.
    		dismiss();
    		dialog = new RotatingDialog(context);
			dialog.setCancelable(false);
    	} else {
			// A dialog already showing is dismissed and shown again, which restarts onStop and
			// onStart and so the rotation.
			dismiss();
		}

    	dialog.show() ;
	}
	
	public static void dismiss() {
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}
	
	

	private static class RotatingDialog extends Dialog  {

		private ImageView spinner;
		
		public  RotatingDialog(Context context) {
			super(context, android.R.style.Theme_Translucent_NoTitleBar);
			this.context = context;
		}

		public RotatingDialog(Context context, int theme) {
			super(context, theme);
			this.context = context;
		}
		private Context context;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.opendoor_dialog);
			spinner = (ImageView) findViewById(R.id.yuan);
		}
		
		@Override
		protected void onStart() {
			super.onStart();
			// Pivots at half the image's own width and height rotate it about its centre; a repeat
			// count of -1 is Animation.INFINITE.
			RotateAnimation an = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			an.setDuration(3000);
			an.setRepeatCount(-1);
			spinner.startAnimation(an);
		}

		@Override
		protected void onStop() {
			super.onStop();
			spinner.clearAnimation();
		}
		
	}
	
	
}
