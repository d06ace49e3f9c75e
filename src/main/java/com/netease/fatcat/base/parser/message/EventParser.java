/*
 * Second-level dispatcher for MsgType event: it picks an event parser by the lower-cased Event
 * field and passes the whole map to it. Only requests are handled; parseMessage always throws.
 */
package com.netease.fatcat.base.parser.message;

import com.netease.fatcat.base.parser.PipeParserFactory;
import com.netease.fatcat.base.parser.base.YiXinParser;
import com.netease.fatcat.base.parser.event.ClickEventParser;
import com.netease.fatcat.base.parser.event.LocationEventParser;
import com.netease.fatcat.base.parser.event.SubScribeEventParser;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class EventParser implements YiXinParser {

	/**
	 * Uses the PipeParserFactory logger category, so its lines appear under the factory's name.
	 */
	private static Logger log = Logger.getLogger(PipeParserFactory.class);
	private static EventParser parser = new EventParser();
	public static EventParser getParser() {
		return parser;
	}
	/**
	 * enter and location share LocationEventParser; scan, subscribe and unsubscribe share
	 * SubScribeEventParser, which then branches on Event and EventKey.
	 */
	private static Map<String, YiXinParser> eventParserMap = new HashMap<String, YiXinParser>();
	static{
		eventParserMap.put("click", ClickEventParser.getParser());
		eventParserMap.put("enter", LocationEventParser.getParser());
		eventParserMap.put("location", LocationEventParser.getParser());
		eventParserMap.put("scan", SubScribeEventParser.getParser());
		eventParserMap.put("subscribe", SubScribeEventParser.getParser());
		eventParserMap.put("unsubscribe", SubScribeEventParser.getParser());
	}

	@Override
	public RequestBaseMessage parseMap(Map param) throws Exception {
		String eventType = (String)param.get("Event");
		// A null Event throws a NullPointerException before the lookup; an unmapped one, such as
		// view, is logged at info level and thrown as an Exception.
		YiXinParser parser = eventParserMap.get(eventType.toLowerCase());
		if(parser != null){
			return parser.parseMap(param);
		}else{
			log.info("[EventParser]No event parser of event type:" + eventType);
			throw new Exception("[EventParser]No event parser of event type:" + eventType);
		}
	}

	@Override
	public String parseMessage(ResponseBaseMessage message) throws Exception {
		log.info("[EventParser]You should not call this method:"+ message.getMsgType());
		throw new Exception("[EventParser]You should not call this method:"+ message.getMsgType());
	}
	
}
