/*
 * Lets a presenter ask its view for an Android Context.
 */
package com.hikvision.owner.function.mvp;

import android.content.Context;

public interface MvpView {

  Context getContext();

}
