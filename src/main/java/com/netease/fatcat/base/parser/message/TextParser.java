/*
 * Parses text requests and serializes responses to XML. The factory sends pjson, text and flag to
 * this one instance, so all three types produce a TextMessage.
 */
package com.netease.fatcat.base.parser.message;

import com.netease.fatcat.base.parser.base.ParserUtil;
import com.netease.fatcat.base.parser.base.YiXinParser;
import com.netease.fatcat.base.pojo.message.request.TextMessage;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.util.Map;

public class TextParser implements YiXinParser{
	
	private static TextParser parser = new TextParser();
	public static TextParser getParser() {
		return parser;
	}

	@Override
	public RequestBaseMessage parseMap(Map param) {
		TextMessage textMessage = new TextMessage();
		ParserUtil.parseCommon(textMessage, param);
		// A missing or non-numeric MsgId throws NumberFormatException, and Content may stay null.
		textMessage.setMsgId(Long.parseLong((String)param.get("MsgId")));
		textMessage.setContent((String)param.get("Content"));
		return textMessage;
	}

	@Override
	public String parseMessage(ResponseBaseMessage message) {
		ParserUtil.getXStream().alias("xml", message.getClass());
		return ParserUtil.getXStream().toXML(message);
	} 
}
