/*
 * Fields shared by every pushed message. ParserUtil.parseCommon fills them from XML elements of
 * the same names, and this class is the declared type PipeParserFactory.parseInputStream returns
 * in ReplyExample.
 */
package com.netease.fatcat.base.pojo.message.request.base;

import java.io.Serializable;

/**
 * YiXin推送的请求消息基类
 */
public class RequestBaseMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String ToUserName;
	protected String FromUserName;
	/**
	 * ParserUtil.parseCommon reads this with Long.parseLong, so a missing or non-numeric
	 * CreateTime element throws NumberFormatException during parsing.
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
