/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves; its feedback
 * service is not rebuilt. One message of a conversation.
 */
package com.umeng.fb.model;

/**
 * There are four fields only; Umeng's reply also carries ids and a creation time.
 */
public class Reply {
    public static final String TYPE_DEV_REPLY = "dev_reply";
    public static final String TYPE_USER_REPLY = "user_reply";
    public static final String CONTENT_TYPE_TEXT_REPLY = "text_reply";
    public static final String CONTENT_TYPE_IMAGE_REPLY = "image_reply";
    public static final String STATUS_NOT_SENT = "not_sent";
    public static final String STATUS_SENDING = "sending";
    public static final String STATUS_WILL_SENT = "will_sent";
    public static final String STATUS_SENT = "sent";

    public String content;
    public String type;
    public String content_type;
    public String status;

    public Reply(String content, String type, String content_type, String status) {
        this.content = content;
        this.type = type;
        this.content_type = content_type;
        this.status = status;
    }
}
