package com.hikvision.owner.function.suggestion.suggestion;

import android.content.Context;

import com.hikvision.owner.function.main.bean.OssBean;

public class EmptySuggestionView implements SuggestionContract.View2 {


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void onSubmitError(String errMsg) {

    }

    @Override
    public void onOssBeanReady(OssBean ossBean) {

    }

    @Override
    public void onOssError(String message) {

    }
}
