/*
 * Callback pair signalling when an edit mode begins and ends.
 */
package com.hikvision.owner.function.functionlist.helper;

public interface EditModeListener {

    void onEditStart();

    void onEditEnd();
}
