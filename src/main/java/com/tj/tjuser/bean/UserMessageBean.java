/*
 * Nests the message type as UserMessageBean.DataBean.ArrJsonBean. The two outer classes hold no
 * fields, so only the innermost class carries data.
 */
package com.tj.tjuser.bean;

/**
 * 消息中心的消息
 */
public class UserMessageBean {

    public static class DataBean {

        /**
         * One message: its id, a type, the content it points to, text and a long timestamp.
         * contentType has a setter but no getter, and messageId, messageType and messageTime have
         * getters only.
         */
        public static class ArrJsonBean {
            private int messageId;
            private int messageType;//消息类型
            private int contentType;
            private int contentId;
            private String messageContent;
            private long messageTime;

            public int getMessageId() {
                return messageId;
            }

            public int getMessageType() {
                return messageType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public int getContentId() {
                return contentId;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public void setMessageContent(String messageContent) {
                this.messageContent = messageContent;
            }

            public long getMessageTime() {
                return messageTime;
            }
        }
    }
}
