/*
 * Builds an image request from a parsed field map and serializes responses to XML through one
 * shared instance.
 */
package com.netease.fatcat.base.parser.message;

import com.netease.fatcat.base.parser.base.ParserUtil;
import com.netease.fatcat.base.parser.base.YiXinParser;
import com.netease.fatcat.base.pojo.message.request.ImageMessage;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.util.Map;

public class ImageParser implements YiXinParser {
	private static ImageParser parser = new ImageParser();
	public static ImageParser getParser(){
		return parser;
	}

	@Override
	public RequestBaseMessage parseMap(Map param) {
		ImageMessage imageMessage = new ImageMessage();
		ParserUtil.parseCommon(imageMessage, param);
		// MsgId must be a decimal long; a missing or non-numeric value makes Long.parseLong throw
		// NumberFormatException, so no message is returned.
		imageMessage.setMsgId(Long.parseLong((String)param.get("MsgId")));
		imageMessage.setPicUrl((String)param.get("PicUrl"));
		return imageMessage;
	}

	@Override
	public String parseMessage(ResponseBaseMessage message) {
		ParserUtil.getXStream().alias("xml", message.getClass());
		return ParserUtil.getXStream().toXML(message);
	}
	
}
