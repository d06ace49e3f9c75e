/*
 * Base for pushed events: the common request fields plus the Event name, which the event
 * subclasses extend with their own data.
 */
package com.netease.fatcat.base.pojo.message.request;

import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;

import java.io.Serializable;

/**
 * event:事件推送
 */
public class EventMessage extends RequestBaseMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String Event;

	public String getEvent() {
		return Event;
	}

	public void setEvent(String event) {
		Event = event;
	}
}
