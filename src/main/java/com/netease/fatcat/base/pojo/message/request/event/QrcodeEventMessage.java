/*
 * A follow, unfollow or scan event: the event fields plus EventKey and Ticket, both plain strings
 * carried through without checks.
 */
package com.netease.fatcat.base.pojo.message.request.event;

import com.netease.fatcat.base.pojo.message.request.EventMessage;

import java.io.Serializable;

/**
 * subscribe/unsubscribe/scan:关注与扫描二维码事件
 */
public class QrcodeEventMessage extends EventMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String EventKey;
	protected String Ticket;

	public String getEventKey() {
		return EventKey;
	}

	public void setEventKey(String eventKey) {
		EventKey = eventKey;
	}

	public String getTicket() {
		return Ticket;
	}

	public void setTicket(String ticket) {
		Ticket = ticket;
	}
}
