/*
 * Fields shared by replies. It has the same four fields as RequestBaseMessage but is a separate
 * type, so a request object cannot be passed where a reply is expected.
 */
package com.netease.fatcat.base.pojo.message.response.base;

import java.io.Serializable;

/**
 * 回复YiXin的消息基类
 */
public class ResponseBaseMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String ToUserName;
	protected String FromUserName;
	/**
	 * A primitive long, reading 0 if never set.
	 */
	protected long CreateTime;
	protected String MsgType;

	public String getToUserName() {
		return ToUserName;
	}

	public void setToUserName(String toUserName) {
		ToUserName = toUserName;
	}

	public String getFromUserName() {
		return FromUserName;
	}

	public void setFromUserName(String fromUserName) {
		FromUserName = fromUserName;
	}

	public long getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(long createTime) {
		CreateTime = createTime;
	}

	public String getMsgType() {
		return MsgType;
	}

	public void setMsgType(String msgType) {
		MsgType = msgType;
	}
}
