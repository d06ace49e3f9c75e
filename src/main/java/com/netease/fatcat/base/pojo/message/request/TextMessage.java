/*
 * A pushed text message: the common fields plus message id and the text the user sent, which
 * ReplyExample echoes back.
 */
package com.netease.fatcat.base.pojo.message.request;

import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;

import java.io.Serializable;

/**
 * text:文本消息
 */
public class TextMessage extends RequestBaseMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive long, reading 0 until set.
	 */
	protected long MsgId;
	protected String Content;

	public long getMsgId() {
		return MsgId;
	}

	public void setMsgId(long msgId) {
		MsgId = msgId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
}
