/*
 * Reply message flagging the message being replied to, adding a single text field to the response
 * base.
 */
package com.netease.fatcat.base.pojo.message.response;

import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.io.Serializable;

/**
 * 标记被回复的消息
 */
public class FlagReplyMessage extends ResponseBaseMessage implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Capitalized field; its bean property is content.
     */
    protected String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
