/*
 * Parses video requests into a VideoMessage; the factory creates its own instance because there is
 * no getParser.
 */
package com.netease.fatcat.base.parser.message;

import com.netease.fatcat.base.parser.base.ParserUtil;
import com.netease.fatcat.base.parser.base.YiXinParser;
import com.netease.fatcat.base.pojo.message.request.VideoMessage;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.util.Map;

public class VideoParser implements YiXinParser {

    @Override
    public RequestBaseMessage parseMap(Map param) {
        VideoMessage msg = new VideoMessage();
        ParserUtil.parseCommon(msg, param);
        msg.setMsgId(Long.parseLong((String) param.get("MsgId")));
        // The MIME type comes from the key MinmeType; if the map lacks that key, the value is
        // null.
        msg.setMimeType((String) param.get("MinmeType"));
        return msg;
    }

    @Override
    public String parseMessage(ResponseBaseMessage message) {
        // Returns null for every response, so the factory's parseMessage yields null for MsgType
        // video.
        return null;
    }

}
