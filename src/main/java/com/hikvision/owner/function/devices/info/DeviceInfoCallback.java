/*
 * Declares an empty interface with no methods, so it adds no behaviour of its own.
 */
package com.hikvision.owner.function.devices.info;

public interface DeviceInfoCallback {
}
