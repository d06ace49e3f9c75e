/*
 * Serves only the response direction for music: parseMap returns null, so the factory passes a
 * null request back for MsgType music.
 */
package com.netease.fatcat.base.parser.message;

import com.netease.fatcat.base.parser.base.ParserUtil;
import com.netease.fatcat.base.parser.base.YiXinParser;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.util.Map;

public class MusicParser implements YiXinParser{

	private static MusicParser parser = new MusicParser();
	public static MusicParser getParser() {
		return parser;
	}

	@Override
	public RequestBaseMessage parseMap(Map param) {
		return null;
	}
	
	@Override
	public String parseMessage(ResponseBaseMessage musicMessage) {
		// Maps the response class to the element name xml, then serializes it.
		ParserUtil.getXStream().alias("xml", musicMessage.getClass());
		return ParserUtil.getXStream().toXML(musicMessage);
	}
}
