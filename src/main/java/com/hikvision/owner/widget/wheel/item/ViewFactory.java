package com.hikvision.owner.widget.wheel.item;

import android.view.View;
import android.view.ViewGroup;

/**
 * 创建WheelView Item
 *
 */
public interface ViewFactory {

	/**
	 * 创建item view
	 * @param container 父容器
	 * @return the item view
	 */
	View createView(ViewGroup container);

	/**
	 * 根据数据设置item view
	 * @param parent 父容器
	 * @param itemView item view
	 * @param index 数据的索引值
	 */
	void bindView(ViewGroup parent,View itemView,int index);

}
