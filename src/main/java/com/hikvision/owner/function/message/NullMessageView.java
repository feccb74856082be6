/*
 * View implementation that supplies no Android context: getContext always returns null.
 */
package com.hikvision.owner.function.message;

import android.content.Context;

public class NullMessageView implements MessageContract.View2 {
  @Override
  public Context getContext() {
    return null;
  }
}
