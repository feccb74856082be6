package com.hikvision.owner.function.suggestion.suggestion;

import android.content.Context;

import com.hikvision.owner.function.suggestion.bean.SuggestionOSSBean;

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
    public void onOssBeanReady(SuggestionOSSBean ossBean) {

    }

    @Override
    public void onOssError(String message) {

    }
}
