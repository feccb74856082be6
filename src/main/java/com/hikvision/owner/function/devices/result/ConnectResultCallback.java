/*
 * Declares ConnectResultCallback, an interface with no methods.
 */
package com.hikvision.owner.function.devices.result;

public interface ConnectResultCallback {

}
