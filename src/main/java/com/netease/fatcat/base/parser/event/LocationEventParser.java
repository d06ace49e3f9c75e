/*
 * Builds a location-event request, used for both enter and location events, from a parsed field
 * map, and serializes responses to XML through one shared instance.
 */
package com.netease.fatcat.base.parser.event;

import com.netease.fatcat.base.parser.base.ParserUtil;
import com.netease.fatcat.base.parser.base.YiXinParser;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.request.event.LocationEventMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.util.Map;

public class LocationEventParser implements YiXinParser {
    private static LocationEventParser parser = new LocationEventParser();

    @Override
    public RequestBaseMessage parseMap(Map param) throws Exception {
        // All four values are copied as raw strings with no numeric parsing, so a missing
        // Latitude, Longitude or Precision leaves that value null instead of throwing.
        String event = (String) param.get("Event");
        String latitude = (String) param.get("Latitude");
        String longitude = (String) param.get("Longitude");
        String precision = (String) param.get("Precision");

        LocationEventMessage locationEvent = new LocationEventMessage();
        ParserUtil.parseCommon(locationEvent, param);
        locationEvent.setEvent(event);
        locationEvent.setLatitude(latitude);
        locationEvent.setLongitude(longitude);
        locationEvent.setPrecision(precision);
        return locationEvent;
    }

    @Override
    public String parseMessage(ResponseBaseMessage message) {
        // Maps the response class to the root element name xml before toXML runs.
        ParserUtil.getXStream().alias("xml", message.getClass());
        return ParserUtil.getXStream().toXML(message);
    }

    public static LocationEventParser getParser() {
        return parser;
    }
}
