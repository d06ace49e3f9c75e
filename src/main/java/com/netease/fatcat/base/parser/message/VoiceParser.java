/*
 * Parses voice requests into a VoiceMessage with URL and MIME type; the factory creates its own
 * instance because there is no getParser.
 */
package com.netease.fatcat.base.parser.message;

import com.netease.fatcat.base.parser.base.ParserUtil;
import com.netease.fatcat.base.parser.base.YiXinParser;
import com.netease.fatcat.base.pojo.message.request.VoiceMessage;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.util.Map;

public class VoiceParser implements YiXinParser {

    @Override
    public RequestBaseMessage parseMap(Map param) {
        VoiceMessage msg = new VoiceMessage();
        ParserUtil.parseCommon(msg, param);
        msg.setMsgId(Long.parseLong((String) param.get("MsgId")));
        msg.setUrl((String) param.get("Url"));
        // The MIME type comes from the key MinmeType; if the map lacks that key, the value is
        // null.
        msg.setMimeType((String) param.get("MinmeType"));
        return msg;
    }

    @Override
    public String parseMessage(ResponseBaseMessage message) {
        // Returns null for every response, so the factory's parseMessage yields null for MsgType
        // voice.
        return null;
    }

}
