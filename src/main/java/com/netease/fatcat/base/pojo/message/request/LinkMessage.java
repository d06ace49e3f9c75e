/*
 * A pushed link: the common fields plus message id, title, target URL and a description, the last
 * held in a field named Describe rather than Description.
 */
package com.netease.fatcat.base.pojo.message.request;

import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;

import java.io.Serializable;

/**
 * link:链接消息
 */
public class LinkMessage extends RequestBaseMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive long, so an unset id reads 0 rather than null.
	 */
	protected long MsgId;
	protected String Title;
	protected String Url;
	protected String Describe;

	public long getMsgId() {
		return MsgId;
	}

	public void setMsgId(long msgId) {
		MsgId = msgId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getDescribe() {
		return Describe;
	}

	public void setDescribe(String describe) {
		Describe = describe;
	}
}
