/*
 * Serves only the response direction for news: parseMap returns null, and parseMessage writes the
 * news response as XML.
 */
package com.netease.fatcat.base.parser.message;

import com.netease.fatcat.base.parser.base.ParserUtil;
import com.netease.fatcat.base.parser.base.YiXinParser;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.response.Article;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.util.Map;

public class NewsParser implements YiXinParser{
	
	private static NewsParser parser = new NewsParser();
	public static NewsParser getParser() {
		return parser;
	}

	@Override
	public RequestBaseMessage parseMap(Map param) {
		return null;
	}
	@Override
	public String parseMessage(ResponseBaseMessage newsMessage) {
		ParserUtil.getXStream().alias("xml", newsMessage.getClass());
		// Article objects inside the response serialize as item elements instead of under their
		// class name.
		ParserUtil.getXStream().alias("item", Article.class);
		return ParserUtil.getXStream().toXML(newsMessage);
	}
}
