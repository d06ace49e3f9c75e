/*
 * Handles scan, subscribe and unsubscribe events by choosing between a QR-code event message and a
 * plain event message. Responses are serialized to XML, and getParser hands out one shared
 * instance.
 */
package com.netease.fatcat.base.parser.event;

import com.netease.fatcat.base.parser.base.ParserUtil;
import com.netease.fatcat.base.parser.base.YiXinParser;
import com.netease.fatcat.base.pojo.message.request.EventMessage;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.request.event.QrcodeEventMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SubScribeEventParser implements YiXinParser {
    private static SubScribeEventParser parser = new SubScribeEventParser();

    @Override
    public RequestBaseMessage parseMap(Map param) throws Exception {
        String event = (String) param.get("Event");
        String eventKey = (String) param.get("EventKey");

        // A scan event, matched case-insensitively, or any event whose EventKey is not blank,
        // becomes a QrcodeEventMessage with EventKey and Ticket. For example, subscribe with an
        // EventKey takes this branch, while subscribe with a blank EventKey becomes a plain
        // EventMessage. A null Event throws a NullPointerException here.
        if ("scan".equals(event.toLowerCase()) || StringUtils.isNotBlank(eventKey)) {
            QrcodeEventMessage qrcodeEvent = new QrcodeEventMessage();
            ParserUtil.parseCommon(qrcodeEvent, param);
            qrcodeEvent.setEvent(event);
            qrcodeEvent.setEventKey(eventKey);
            qrcodeEvent.setTicket((String) param.get("Ticket"));
            return qrcodeEvent;
        } else {
            // The plain branch keeps only the common fields and Event, so any Ticket in the map is
            // not copied.
            EventMessage eventMessage = new EventMessage();
            ParserUtil.parseCommon(eventMessage, param);
            eventMessage.setEvent(event);
            return eventMessage;
        }
    }

    @Override
    public String parseMessage(ResponseBaseMessage message) {
        ParserUtil.getXStream().alias("xml", message.getClass());
        return ParserUtil.getXStream().toXML(message);
    }

    public static SubScribeEventParser getParser() {
        return parser;
    }
}
