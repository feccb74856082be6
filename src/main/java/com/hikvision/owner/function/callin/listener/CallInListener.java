/*
 * Callbacks the call-in screens use to report accept, voice-only accept, refuse or cancel to their
 * host.
 */
package com.hikvision.owner.function.callin.listener;

/**
 * 来电回调
 */

public interface CallInListener {
    void onAccept();

    void onRefuse();

    void onAcceptVoice();
    void onCancel();
}
