/*
 * A ResubmitView that does nothing: it ignores detail and error callbacks and returns null for its
 * Context.
 */
package com.hikvision.owner.function.house.resubmit;

import android.content.Context;

import com.hikvision.owner.function.house.housedetail.bean.HouseDetailRes;

class EmptyResubmitView implements ResubmitContract.ResubmitView {
    @Override
    public void showHouseDetail(HouseDetailRes response) {

    }

    @Override
    public void showError(String msg, String errorCode) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
