/*
 * Declares an empty interface for the device settings package.
 */
package com.hikvision.owner.function.devices.setting;

public interface DeviceSettingContractBase {
}
