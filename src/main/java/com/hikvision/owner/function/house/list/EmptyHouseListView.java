/*
 * Do-nothing HouseListView returned by the list presenter's getViewOrCreate, so callbacks sent to
 * it are dropped silently.
 */
package com.hikvision.owner.function.house.list;

import android.content.Context;

import com.hikvision.owner.function.main.bean.HouseRes;

import java.util.List;

public class EmptyHouseListView implements HouseListContract.HouseListView {

	@Override
	public void showHouses(List<HouseRes.HomeBean> houseList) {

	}

	@Override
	public void showLoadError(String errorCode,String errorMsg) {

	}

	@Override
	public void onDeleteSuccess() {

	}

	@Override
	public void showDeleteError(String errorCode, String errorMsg) {

	}

	@Override
	public Context getContext() {
		// Returns null, so no caller may use this view's Context.
		return null;
	}
}
