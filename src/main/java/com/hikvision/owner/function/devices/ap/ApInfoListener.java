/*
 * An empty interface that declares no methods, so implementers need nothing.
 */
package com.hikvision.owner.function.devices.ap;

public interface ApInfoListener {
}
