/*
 * Declares an empty public class with no fields or methods.
 */
package com.hikvision.owner.function.callin.pushservice;

public class PushServiceStub {
}
