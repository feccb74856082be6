/*
 * Holds a message string and an integer code in two public fields.
 */
package com.hikvision.owner.function.userinfo.changeuserinfo;

public class ResponseStatus {
    public  String message;
     public int code;
}
