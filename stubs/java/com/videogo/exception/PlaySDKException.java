// Stand-in for the EZ open video SDK's PlaySDKException.
package com.videogo.exception;

public class PlaySDKException extends Exception {
}
