/*
 * Default text wheel item. createView builds an AutoFitTextView with fixed padding, a text size of
 * 20 and a color list keyed on the selected state. bindView only passes the same text and the
 * parent width to a recycled AutoFitTextView, ignoring the index.
 */
package com.hikvision.owner.widget.wheel.item;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.owner.widget.wheel.view.AutoFitTextView;

/**
 * The default wheel item.
 *
 */
public class StringItem implements ViewFactory {
	private String data;

	private int textSize = 20;
	private int unselectedColor = 0xffaaaaaa;
	private int selectedColor = 0xff333333;

	public StringItem(String data) {
		this.data = data;
	}

	@Override
	public View createView(ViewGroup parent) {

		AutoFitTextView view = new AutoFitTextView(parent.getContext());
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		view.setPadding(20, 3, 20, 3);
		view.setTextSize(textSize);
		// Colors pair with states by index. The empty state set matches any state, so it must stay
		// last or it would shadow the selected entry.
		int[] colors = { selectedColor, unselectedColor };
		int[][] states = new int[][] { new int[] { android.R.attr.state_selected }, new int[] {} };
		view.setTextColor(new ColorStateList(states, colors));
		// The parent's measured width reads 0 if the parent has not been measured yet.
		view.setFitText(data,parent.getMeasuredWidth());
		return view;
	}

	@Override
	public void bindView(ViewGroup parent, View itemView, int index) {
		if(itemView instanceof AutoFitTextView){
			((AutoFitTextView)itemView).setFitText(data,parent.getMeasuredWidth());
		}
	}

	@Override
	public String toString() {
		return "StringData{" +
				", data='" + data + '\'' +
				'}';
	}
}
