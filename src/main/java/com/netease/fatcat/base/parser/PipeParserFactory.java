/*
 * Turns an incoming request, either an XML stream or a map of field names to text, into a typed
 * request message, and turns a response message back into a string. Both directions pick a parser
 * from one static table keyed by lower-case MsgType, so a type's requests and responses go to the
 * same parser object. The table is filled once during class initialization and only read
 * afterwards.
 */
package com.netease.fatcat.base.parser;

import com.netease.fatcat.base.parser.base.ParserUtil;
import com.netease.fatcat.base.parser.base.YiXinParser;
import com.netease.fatcat.base.parser.message.EventParser;
import com.netease.fatcat.base.parser.message.ImageParser;
import com.netease.fatcat.base.parser.message.LinkParser;
import com.netease.fatcat.base.parser.message.LocationParser;
import com.netease.fatcat.base.parser.message.MusicParser;
import com.netease.fatcat.base.parser.message.NewsParser;
import com.netease.fatcat.base.parser.message.TextParser;
import com.netease.fatcat.base.parser.message.VideoParser;
import com.netease.fatcat.base.parser.message.VoiceParser;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PipeParserFactory {
	private static Logger log = Logger.getLogger(PipeParserFactory.class);
	/**
	 * Every key is lower case, and parseMap and parseMessage lower-case MsgType before the lookup,
	 * so "TEXT" and "Text" both reach TextParser; pjson, text and flag all share the one
	 * TextParser instance.
	 */
	private static Map<String, YiXinParser> msgParserMap = new HashMap<String, YiXinParser>();
	static{
		msgParserMap.put("event", EventParser.getParser());
		msgParserMap.put("image", ImageParser.getParser());
		msgParserMap.put("link", LinkParser.getParser());
		msgParserMap.put("location", LocationParser.getParser());
		msgParserMap.put("music", MusicParser.getParser());
		msgParserMap.put("news", NewsParser.getParser());
		msgParserMap.put("pjson", TextParser.getParser());
		msgParserMap.put("text", TextParser.getParser());
		msgParserMap.put("flag", TextParser.getParser());
		// VoiceParser and VideoParser have no getParser, so each gets its own object here.
		msgParserMap.put("voice", new VoiceParser());
		msgParserMap.put("video", new VideoParser());
	}
	
	public static RequestBaseMessage parseInputStream(InputStream inputStream) throws Exception{
		// ParserUtil flattens the XML body into a map, which then goes through the same checks as
		// any other map.
		Map<String,String> requestMap = ParserUtil.parseXml(inputStream);
		return parseMap(requestMap);
	}

	
	/**
	 * Checks FromUserName, ToUserName and MsgType in that order, and the first one that is null,
	 * empty or whitespace-only is logged and thrown, so each call reports at most one missing
	 * field. Only after all three pass is the whole map handed to the type's parser; for example
	 * "Image" lower-cases to image and goes to ImageParser.
	 */
	public static RequestBaseMessage parseMap(Map<String,String> requestMap) throws Exception{
		String fromUser = requestMap.get("FromUserName");
		if(StringUtils.isBlank(fromUser)){
			log.error("[ParserFactory]Lack of 'FromUserName' parameter");
			throw new Exception("[ParserFactory]Lack of 'FromUserName' parameter");
		}
		String toUser = requestMap.get("ToUserName");
		if(StringUtils.isBlank(toUser)){
			log.error("[ParserFactory]Lack of 'ToUserName' parameter");
			throw new Exception("[ParserFactory]Lack of 'ToUserName' parameter");
		}
		String msgType = requestMap.get("MsgType");
		if(StringUtils.isBlank(msgType)){
			log.error("[ParserFactory]Lack of 'MsgType' parameter");
			throw new Exception("[ParserFactory]Lack of 'MsgType' parameter");
		}
		YiXinParser parser = msgParserMap.get(msgType.toLowerCase());
		if(parser==null){
			log.error("[ParserFactory]Lack of request message parser of type "+msgType);
			throw new Exception("[ParserFactory]Lack of request message parser of type "+msgType);
		}
		return parser.parseMap(requestMap);
	}
	
	public static String parseMessage(ResponseBaseMessage resMessage) throws Exception{
		// Unlike parseMap there is no blank check, so a null type makes toLowerCase throw a
		// NullPointerException.
		String msgType = resMessage.getMsgType();
		YiXinParser parser = msgParserMap.get(msgType.toLowerCase());
		if(parser==null){
			log.error("[ParserFactory]Lack of response message parser of type "+msgType);
			throw new Exception("[ParserFactory]Lack of response message parser of type "+msgType);
		}
		return parser.parseMessage(resMessage);
	}
	
	/**
	 * The key is used exactly as given, without lower-casing, so callers must pass the lower-case
	 * form stored in the table.
	 */
	public static YiXinParser getMessageParser(String key){
		return msgParserMap.get(key);
	}
	
	/**
	 * getFactory returns the instance created at class load until setFactory replaces it.
	 */
	private static PipeParserFactory factory = new PipeParserFactory();
	public static PipeParserFactory getFactory() {
		return factory;
	}

	public static void setFactory(PipeParserFactory factory) {
		PipeParserFactory.factory = factory;
	}
}
