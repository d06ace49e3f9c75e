/*
 * A pushed location: the common fields plus message id, a label, the two coordinates as text, and
 * an integer scale.
 */
package com.netease.fatcat.base.pojo.message.request;

import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;

import java.io.Serializable;

/**
 * location:地理位置消息
 */
public class LocationMessage extends RequestBaseMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	protected long MsgId;
	protected String Label;
	/**
	 * The coordinates stay strings; nothing here parses them or checks their format or range.
	 */
	protected String Location_X;
	protected String Location_Y;
	/**
	 * A primitive int, so an absent value reads as 0.
	 */
	protected int Scale;

	public long getMsgId() {
		return MsgId;
	}

	public void setMsgId(long msgId) {
		MsgId = msgId;
	}

	public String getLabel() {
		return Label;
	}

	public void setLabel(String label) {
		Label = label;
	}

	public String getLocation_X() {
		return Location_X;
	}

	public void setLocation_X(String location_X) {
		Location_X = location_X;
	}

	public String getLocation_Y() {
		return Location_Y;
	}

	public void setLocation_Y(String location_Y) {
		Location_Y = location_Y;
	}

	public int getScale() {
		return Scale;
	}

	public void setScale(int scale) {
		Scale = scale;
	}
}
