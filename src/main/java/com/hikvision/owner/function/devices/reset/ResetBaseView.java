/*
 * Marker interface that declares no members.
 */
package com.hikvision.owner.function.devices.reset;

public interface ResetBaseView {
}
