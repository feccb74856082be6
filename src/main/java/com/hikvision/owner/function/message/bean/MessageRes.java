/*
 * Holds one page of messages read from a response: a list of rows plus a flag that says whether
 * this page is the last. Every row field is read-only except the message state.
 */
package com.hikvision.owner.function.message.bean;

import java.util.List;

/**
 * 消息分页数据
 */
public class MessageRes {
    private List<RowsBean> rows;
    /**
     * True when no further page exists, so callers should stop requesting more.
     */
    private boolean lastPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public static class RowsBean {
        private String offsetId;
        private int messageType;
        private String messageTitle;
        private String messageContent;
        private int messageState;
        private String messageTime;
        /**
         * Numeric form of the same time as the text field, so code can sort or compare without
         * parsing messageTime.
         */
        private long messageTimeLong;
        private String sendUserName;

        public String getOffsetId() {
            return offsetId;
        }

        public int getMessageType() {
            return messageType;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public int getMessageState() {
            return messageState;
        }

        /**
         * The only mutator on a row, so a list item can show a changed state without refetching
         * the page.
         */
        public void setMessageState(int messageState) {
            this.messageState = messageState;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public long getMessageTimeLong() {
            return messageTimeLong;
        }

        public String getSendUserName() {
            return sendUserName;
        }
    }
}
