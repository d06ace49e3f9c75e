/*
 * A pushed video message: the common fields plus message id and the MIME type of the video. Unlike
 * the voice message, it carries no url field.
 */
package com.netease.fatcat.base.pojo.message.request;

import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;

import java.io.Serializable;

/**
 * video:视频消息
 */
public class VideoMessage extends RequestBaseMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	protected long MsgId;
	protected String MimeType;

	public long getMsgId() {
		return MsgId;
	}

	public void setMsgId(long msgId) {
		MsgId = msgId;
	}

	public String getMimeType() {
		return MimeType;
	}

	public void setMimeType(String mimeType) {
		MimeType = mimeType;
	}
}
