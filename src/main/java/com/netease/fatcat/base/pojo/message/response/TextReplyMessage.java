/*
 * Plain-text reply message holding one content string on top of the response base fields.
 */
package com.netease.fatcat.base.pojo.message.response;

import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.io.Serializable;

/**
 * text:文本消息
 */
public class TextReplyMessage extends ResponseBaseMessage implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Capitalized field, exposed as bean property content; null until set.
     */
    protected String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
