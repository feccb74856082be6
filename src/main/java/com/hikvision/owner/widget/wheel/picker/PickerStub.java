/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.hikvision.owner.widget.wheel.picker;

public class PickerStub {
}
