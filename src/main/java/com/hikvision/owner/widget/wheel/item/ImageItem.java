/*
 * Wheel item that shows one bitmap, taken from an asset path when one was given and otherwise from
 * a resource id. createView builds a wrap-width, parent-height ImageView and bindView refills a
 * recycled ImageView. Both decode the bitmap again on every call through loadBitmap.
 */
package com.hikvision.owner.widget.wheel.item;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * A wheel item showing an image loaded from the assets or the resources.
 *
 */
public class ImageItem implements ViewFactory {
	private int resId;
	private String assetPath;

	public ImageItem(int resId) {
		this.resId = resId;
	}

	public ImageItem(String assetPath) {
		this.assetPath = assetPath;
	}

	private Bitmap loadBitmap(Context context, String path) {
		// With no asset path, which is the case after the int constructor, the resource id is
		// decoded instead.
		if (path == null) {
			return BitmapFactory.decodeResource(context.getResources(), resId);
		}
		AssetManager am = context.getResources().getAssets();
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			is = am.open(path);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	public View createView(ViewGroup parent) {
		ImageView view = new ImageView(parent.getContext());
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setImageBitmap(loadBitmap(parent.getContext(),assetPath));
		return view;
	}

	@Override
	public void bindView(ViewGroup parent, View itemView, int index) {
		if (itemView instanceof ImageView) {
			((ImageView) itemView).setImageBitmap(loadBitmap(parent.getContext(),assetPath));
		}
	}

}
