/*
 * Empty class with no fields, methods or interfaces; instances hold no data.
 */
package com.hikvision.owner.function.device.bean.building;

public class BuildingInfo {
}
