// Stand-in for the EZ open video SDK's InnerException.
package com.videogo.exception;

public class InnerException extends Exception {
    public InnerException(String message) {
        super(message);
    }
}
