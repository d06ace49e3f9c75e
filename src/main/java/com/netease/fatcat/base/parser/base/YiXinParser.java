/*
 * Contract for every message parser: parseMap builds a request message from parsed fields, and
 * parseMessage turns a response into a string.
 */
package com.netease.fatcat.base.parser.base;

import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.util.Map;

public interface YiXinParser {

	public RequestBaseMessage parseMap(Map param) throws Exception;

	public String parseMessage(ResponseBaseMessage message) throws Exception;

}
