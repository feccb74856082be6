/*
 * Declares an empty marker interface with no members in this package.
 */
package com.hikvision.owner.function.devices.init;

public interface DeviceInitBase {}
