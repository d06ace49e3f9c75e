/*
 * Builds a click-event request from a parsed field map and serializes responses to XML; getParser
 * hands out one shared instance.
 */
package com.netease.fatcat.base.parser.event;

import com.netease.fatcat.base.parser.base.ParserUtil;
import com.netease.fatcat.base.parser.base.YiXinParser;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.request.event.ClickEventMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.util.Map;

public class ClickEventParser implements YiXinParser {
	private static ClickEventParser parser = new ClickEventParser();
	@Override
	public RequestBaseMessage parseMap(Map param) throws Exception {
		String event = (String)param.get("Event");
		String eventKey = (String)param.get("EventKey");
		
		ClickEventMessage clickEvent = new ClickEventMessage();
		// parseCommon fills the fields shared by all requests first, then Event and EventKey are
		// set; an absent key leaves its value null without throwing.
		ParserUtil.parseCommon(clickEvent, param);
		clickEvent.setEvent(event);
		clickEvent.setEventKey(eventKey);
		return clickEvent;
	}

	@Override
	public String parseMessage(ResponseBaseMessage message) {
		// Maps the response's runtime class to the element name xml, then serializes it with the
		// XStream from ParserUtil.
		ParserUtil.getXStream().alias("xml", message.getClass());
		return ParserUtil.getXStream().toXML(message);
	}
	public static ClickEventParser getParser() {
		return parser;
	}

}
