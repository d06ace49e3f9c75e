/*
 * Builds a location request from a parsed field map and serializes responses to XML through one
 * shared instance.
 */
package com.netease.fatcat.base.parser.message;

import com.netease.fatcat.base.parser.base.ParserUtil;
import com.netease.fatcat.base.parser.base.YiXinParser;
import com.netease.fatcat.base.pojo.message.request.LocationMessage;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.util.Map;

public class LocationParser implements YiXinParser {
	private static LocationParser parser = new LocationParser();
	public static LocationParser getParser() {
		return parser;
	}

	@Override
	public RequestBaseMessage parseMap(Map param) {
		LocationMessage locationMessage = new LocationMessage();
		ParserUtil.parseCommon(locationMessage, param);
		locationMessage.setMsgId(Long.parseLong((String)param.get("MsgId")));
		locationMessage.setLabel((String)param.get("Label"));
		// The coordinates stay strings, but Scale is parsed as an int, so a missing or non-integer
		// Scale throws NumberFormatException even after MsgId parsed.
		locationMessage.setLocation_X((String)param.get("Location_X"));
		locationMessage.setLocation_Y((String)param.get("Location_Y"));
		locationMessage.setScale(Integer.parseInt((String)param.get("Scale")));
		return locationMessage;
	}

	@Override
	public String parseMessage(ResponseBaseMessage message) {
		ParserUtil.getXStream().alias("xml", message.getClass());
		return ParserUtil.getXStream().toXML(message);
	}
   
}
