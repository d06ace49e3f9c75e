/*
 * A pushed voice message: the common fields plus message id, the url of the recording and its MIME
 * type.
 */
package com.netease.fatcat.base.pojo.message.request;

import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;

import java.io.Serializable;

/**
 * voice:语音消息
 */
public class VoiceMessage extends RequestBaseMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive long, so it reads 0 when unset.
	 */
	protected long MsgId;
	protected String Url;
	protected String MimeType;

	public long getMsgId() {
		return MsgId;
	}

	public void setMsgId(long msgId) {
		MsgId = msgId;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getMimeType() {
		return MimeType;
	}

	public void setMimeType(String mimeType) {
		MimeType = mimeType;
	}
}
