/*
 * A menu-click event: the event fields plus EventKey, a plain string naming the clicked item.
 */
package com.netease.fatcat.base.pojo.message.request.event;

import com.netease.fatcat.base.pojo.message.request.EventMessage;

import java.io.Serializable;

/**
 * CLICK:自定义菜单点击事件
 */
public class ClickEventMessage extends EventMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String EventKey;

	public String getEventKey() {
		return EventKey;
	}

	public void setEventKey(String eventKey) {
		EventKey = eventKey;
	}
}
