/*
 * Declares a single hook, onCompleted, that takes no arguments and returns nothing.
 */
package com.hikvision.imagemanager;

public interface Callback2 {

    public void onCompleted();
}
