// Stand-in for the Getui push SDK's GTNotificationMessage: a notification the SDK showed.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
