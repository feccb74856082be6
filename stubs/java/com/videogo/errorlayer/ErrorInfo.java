// Stand-in for the EZ open video SDK's ErrorInfo (error of a player call).
package com.videogo.errorlayer;

public class ErrorInfo {
    public String description;
    public int errorCode;
}
