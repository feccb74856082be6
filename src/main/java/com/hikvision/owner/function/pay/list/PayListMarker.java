/*
 * Declares an empty interface with no methods to implement.
 */
package com.hikvision.owner.function.pay.list;

public interface PayListMarker
{
}
