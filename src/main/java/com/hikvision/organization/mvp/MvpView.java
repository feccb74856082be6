package com.hikvision.organization.mvp;

import android.content.Context;

/**
 * Base view in a model view presenter (MVP) pattern.
 * This is the top class in a view hierarchy
 */
public interface MvpView {

    /**
     * Presenters reach resources through this. On BasePresenter's placeholder view it returns
     * null.
     */
    Context getContext();
}
