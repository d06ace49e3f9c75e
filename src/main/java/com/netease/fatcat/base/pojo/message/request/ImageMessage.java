/*
 * A pushed picture message: the common fields plus the message id and the URL of the picture.
 */
package com.netease.fatcat.base.pojo.message.request;

import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;

import java.io.Serializable;

/**
 * image:图片消息
 */
public class ImageMessage extends RequestBaseMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive long, so it reads 0 until set.
	 */
	protected long MsgId;
	protected String PicUrl;

	public long getMsgId() {
		return MsgId;
	}

	public void setMsgId(long msgId) {
		MsgId = msgId;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
}
