/*
 * Holds a verification response: a request id, a numeric result code with its message, a success
 * flag and the result payload. All members are plain accessors with no checks between them.
 */
package com.hikvision.owner.function.realname.bean;

public class VerifyResult {

    private String requestId;
    private int resultCode;
    private String resultMessage;
    private boolean success;
    /**
     * The payload is kept as a raw String, so any structure in it has to be parsed by the caller.
     */
    private String resultData;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }
}
