package com.hikvision.owner.function.message.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.util.List;

/**
 * 消息列表分页数据
 */
public class MessageRes implements RetrofitBean {
    private List<RowsBean> rows;
    private boolean lastPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public static class RowsBean {
        private int messageType;
        private String messageTitle;
        private String messageContent;
        private int messageState;
        private long messageTimeLong;
        private String messageTime;
        private String offsetId;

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

        public void setMessageState(int messageState) {
            this.messageState = messageState;
        }

        public long getMessageTimeLong() {
            return messageTimeLong;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public String getOffsetId() {
            return offsetId;
        }
    }
}
