package com.netease.fatcat.base.parser.base;

import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.thoughtworks.xstream.XStream;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 解析与生成YiXin消息XML的工具类
 */
public class ParserUtil {
	/**
	 * Shared by every parser, so an alias or setting added to it applies to all of them.
	 */
	private static XStream xStream = new XStream();

	/**
	 * 解析YiXin推送的XML
	 * 
	 * @param inputStream 请求的输入流
	 * @return 根节点下各元素的名称与文本
	 * @throws Exception
	 */
	public static Map<String, String> parseXml(InputStream inputStream) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// YiXin's messages carry no DOCTYPE, so none is read and no external entity is resolved
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		// Only direct children of the root element are kept. A nested element becomes the joined
		// text of its descendants.
		NodeList nodes = factory.newDocumentBuilder().parse(inputStream).getDocumentElement()
				.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				// If an element name repeats, the last one wins.
				map.put(node.getNodeName(), node.getTextContent());
			}
		}
		return map;
	}

	/**
	 * 设置请求消息的公共字段
	 * 
	 * @param message 请求消息
	 * @param param 解析后的XML
	 */
	public static void parseCommon(RequestBaseMessage message, Map param) {
		message.setToUserName((String) param.get("ToUserName"));
		message.setFromUserName((String) param.get("FromUserName"));
		// A missing CreateTime makes Long.parseLong throw NumberFormatException. The other fields
		// just stay null.
		message.setCreateTime(Long.parseLong((String) param.get("CreateTime")));
		message.setMsgType((String) param.get("MsgType"));
	}

	/**
	 * @return 各解析器共用的XStream
	 */
	public static XStream getXStream() {
		return xStream;
	}
}
