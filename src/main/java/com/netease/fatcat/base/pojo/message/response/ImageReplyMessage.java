/*
 * Image reply message holding only the media identifier on top of the response base fields.
 */
package com.netease.fatcat.base.pojo.message.response;

import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.io.Serializable;

/**
 * image:图片消息
 */
public class ImageReplyMessage extends ResponseBaseMessage implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Capitalized field, exposed as bean property mediaId; null until set.
     */
    protected String MediaId;

    public String getMediaId() {
        return MediaId;
    }

    public void setMediaId(String mediaId) {
        MediaId = mediaId;
    }
}
