/*
 * Builds a link request with title, URL and description from a parsed field map, and serializes
 * responses to XML through one shared instance.
 */
package com.netease.fatcat.base.parser.message;

import com.netease.fatcat.base.parser.base.ParserUtil;
import com.netease.fatcat.base.parser.base.YiXinParser;
import com.netease.fatcat.base.pojo.message.request.LinkMessage;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.util.Map;

public class LinkParser implements YiXinParser {

	private static LinkParser parser = new LinkParser();
	public static LinkParser getParser() {
		return parser;
	}

	@Override
	public RequestBaseMessage parseMap(Map param) {
		LinkMessage linkMessage = new LinkMessage();
		ParserUtil.parseCommon(linkMessage, param);
		// A missing or non-numeric MsgId throws NumberFormatException before any link field is
		// read.
		linkMessage.setMsgId(Long.parseLong((String)param.get("MsgId")));
		linkMessage.setTitle((String)param.get("Title"));
		linkMessage.setUrl((String)param.get("Url"));
		// The Description field is stored through setDescribe.
		linkMessage.setDescribe((String)param.get("Description"));
		return linkMessage;
	}

	@Override
	public String parseMessage(ResponseBaseMessage message) {
		ParserUtil.getXStream().alias("xml", message.getClass());
		return ParserUtil.getXStream().toXML(message);
	}
}
