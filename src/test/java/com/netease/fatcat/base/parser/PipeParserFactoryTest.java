/*
 * Tests PipeParserFactory in both directions. parseInputStream reads an XML request body and
 * returns a typed request message, picked by MsgType and, for events, by the Event element.
 * parseMessage writes a reply object back out as indented XML. The helpers parse and reply build
 * the common envelope fields, so each test supplies only the type-specific elements.
 */
package com.netease.fatcat.base.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.netease.fatcat.base.pojo.message.request.EventMessage;
import com.netease.fatcat.base.pojo.message.request.ImageMessage;
import com.netease.fatcat.base.pojo.message.request.LinkMessage;
import com.netease.fatcat.base.pojo.message.request.LocationMessage;
import com.netease.fatcat.base.pojo.message.request.TextMessage;
import com.netease.fatcat.base.pojo.message.request.VideoMessage;
import com.netease.fatcat.base.pojo.message.request.VoiceMessage;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.request.event.ClickEventMessage;
import com.netease.fatcat.base.pojo.message.request.event.LocationEventMessage;
import com.netease.fatcat.base.pojo.message.request.event.QrcodeEventMessage;
import com.netease.fatcat.base.pojo.message.response.Article;
import com.netease.fatcat.base.pojo.message.response.FlagReplyMessage;
import com.netease.fatcat.base.pojo.message.response.ImageReplyMessage;
import com.netease.fatcat.base.pojo.message.response.Music;
import com.netease.fatcat.base.pojo.message.response.MusicReplyMessage;
import com.netease.fatcat.base.pojo.message.response.NewsReplyMessage;
import com.netease.fatcat.base.pojo.message.response.TextReplyMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class PipeParserFactoryTest {

	/**
	 * Puts the given fields after a fixed ToUserName/FromUserName/CreateTime/MsgType envelope. The
	 * XML is encoded as UTF-8 so that the Chinese text content reaches the parser unchanged.
	 */
	private static RequestBaseMessage parse(String msgType, String fields) throws Exception {
		String xml = "<xml><ToUserName>fatcat</ToUserName><FromUserName>oAlice</FromUserName>"
				+ "<CreateTime>1388534400</CreateTime><MsgType>" + msgType + "</MsgType>" + fields + "</xml>";
		return PipeParserFactory.parseInputStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void parsesEachMessageType() throws Exception {
		// The cast doubles as a check: if the factory picks the wrong message class, it throws
		// ClassCastException and the test fails.
		TextMessage text = (TextMessage) parse("text", "<Content>你好 fat cat</Content><MsgId>101</MsgId>");
		assertEquals("fatcat", text.getToUserName());
		assertEquals("oAlice", text.getFromUserName());
		// CreateTime must come back as a long; the value 1388534400 would fit an int, but the test
		// compares it against a long literal.
		assertEquals(1388534400L, text.getCreateTime());
		assertEquals("text", text.getMsgType());
		assertEquals(101L, text.getMsgId());
		assertEquals("你好 fat cat", text.getContent());

		ImageMessage image = (ImageMessage) parse("image", "<PicUrl>http://p/1.jpg</PicUrl><MsgId>102</MsgId>");
		assertEquals("http://p/1.jpg", image.getPicUrl());

		LinkMessage link = (LinkMessage) parse("link",
				"<Title>T</Title><Description>D</Description><Url>http://l</Url><MsgId>103</MsgId>");
		// The Description element is read back through getDescribe.
		assertEquals("T|D|http://l", link.getTitle() + "|" + link.getDescribe() + "|" + link.getUrl());

		LocationMessage location = (LocationMessage) parse("location", "<Location_X>30.27</Location_X>"
				+ "<Location_Y>120.15</Location_Y><Scale>15</Scale><Label>West Lake</Label><MsgId>104</MsgId>");
		// The values are compared after string concatenation, so each getter's printed form must
		// match the input text exactly, for example "30.27" and "15".
		assertEquals("30.27,120.15,15,West Lake", location.getLocation_X() + "," + location.getLocation_Y() + ","
				+ location.getScale() + "," + location.getLabel());

		// The input element is spelled MinmeType and is read back through getMimeType.
		VoiceMessage voice = (VoiceMessage) parse("voice",
				"<Url>http://v/1.amr</Url><MinmeType>audio/amr</MinmeType><MsgId>105</MsgId>");
		assertEquals("http://v/1.amr audio/amr", voice.getUrl() + " " + voice.getMimeType());

		// The type is given as "VIDEO" in upper case, so choosing the message class must not
		// depend on letter case.
		VideoMessage video = (VideoMessage) parse("VIDEO", "<MinmeType>video/mp4</MinmeType><MsgId>106</MsgId>");
		assertEquals("video/mp4", video.getMimeType());
		assertEquals(106L, video.getMsgId());
	}

	@Test
	public void parsesEachEvent() throws Exception {
		ClickEventMessage click = (ClickEventMessage) parse("event", "<Event>CLICK</Event><EventKey>menu_1</EventKey>");
		assertEquals("CLICK menu_1", click.getEvent() + " " + click.getEventKey());

		// Both LOCATION and ENTER events must produce a LocationEventMessage carrying the same
		// latitude, longitude and precision values.
		for (String event : new String[] { "LOCATION", "ENTER" }) {
			LocationEventMessage location = (LocationEventMessage) parse("event", "<Event>" + event
					+ "</Event><Latitude>30.27</Latitude><Longitude>120.15</Longitude><Precision>65</Precision>");
			assertEquals(event + " 30.27 120.15 65", location.getEvent() + " " + location.getLatitude() + " "
					+ location.getLongitude() + " " + location.getPrecision());
		}

		// A lower-case "scan" event selects QrcodeEventMessage, and the numeric EventKey 42 is
		// kept as text.
		QrcodeEventMessage scan = (QrcodeEventMessage) parse("event",
				"<Event>scan</Event><EventKey>42</EventKey><Ticket>TK</Ticket>");
		assertEquals("scan 42 TK", scan.getEvent() + " " + scan.getEventKey() + " " + scan.getTicket());
		for (String event : new String[] { "subscribe", "unsubscribe" }) {
			RequestBaseMessage message = parse("event", "<Event>" + event + "</Event><EventKey></EventKey>");
			// getClass is compared exactly, not with instanceof, so subscribe and unsubscribe with
			// an empty EventKey must produce plain EventMessage and not a subclass.
			assertEquals(EventMessage.class, message.getClass());
			assertEquals(event, ((EventMessage) message).getEvent());
			assertEquals("oAlice", message.getFromUserName());
		}
		// A subscribe event whose EventKey has the qrscene_ prefix produces a QrcodeEventMessage
		// instead, so for subscribe the class also depends on the EventKey contents.
		scan = (QrcodeEventMessage) parse("event", "<Event>subscribe</Event><EventKey>qrscene_7</EventKey><Ticket>TK</Ticket>");
		assertEquals("subscribe qrscene_7 TK", scan.getEvent() + " " + scan.getEventKey() + " " + scan.getTicket());
	}

	@Test
	public void rejectsIncompleteOrUnknownMessages() throws Exception {
		// Each case pairs a request body with a piece of text that the thrown exception's message
		// must contain. The first three cases each leave out one required field; the last two use
		// an unknown MsgType and an unknown Event.
		String[][] cases = { { "<ToUserName>fatcat</ToUserName><MsgType>text</MsgType>", "'FromUserName'" },
				{ "<FromUserName>oAlice</FromUserName><MsgType>text</MsgType>", "'ToUserName'" },
				{ "<FromUserName>oAlice</FromUserName><ToUserName>fatcat</ToUserName>", "'MsgType'" },
				{ "<FromUserName>oAlice</FromUserName><ToUserName>fatcat</ToUserName><MsgType>shake</MsgType>",
						"parser of type shake" },
				{ "<FromUserName>oAlice</FromUserName><ToUserName>fatcat</ToUserName><MsgType>event</MsgType>"
						+ "<Event>shake</Event>", "event type:shake" } };
		for (String[] c : cases) {
			try {
				// The helper parse is not used here because it would always add the envelope
				// fields. The cases are ASCII only, so getBytes with the platform charset is
				// enough.
				PipeParserFactory.parseInputStream(new ByteArrayInputStream(("<xml>" + c[0] + "</xml>").getBytes()));
				// fail throws AssertionError, which is not an Exception, so the catch below cannot
				// swallow it when parsing wrongly succeeds.
				fail("parsed " + c[0]);
			} catch (Exception e) {
				assertTrue(e.getMessage(), e.getMessage().contains(c[1]));
			}
		}
		// The writing side also has to reject an unknown type; the expected message names a
		// "response message parser".
		TextReplyMessage reply = reply(new TextReplyMessage(), "shake");
		try {
			PipeParserFactory.parseMessage(reply);
			fail("wrote a shake reply");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("response message parser of type shake"));
		}
	}

	@Test
	public void writesEachReply() throws Exception {
		TextReplyMessage text = reply(new TextReplyMessage(), "text");
		text.setContent("喵 <3");
		// Pins the exact output: two-space indentation, newline separators, no XML declaration,
		// "<" escaped as &lt;, and non-ASCII text written as is.
		assertEquals("<xml>\n  <ToUserName>oAlice</ToUserName>\n  <FromUserName>fatcat</FromUserName>\n"
				+ "  <CreateTime>1388534401</CreateTime>\n  <MsgType>text</MsgType>\n  <Content>喵 &lt;3</Content>\n</xml>",
				PipeParserFactory.parseMessage(text));

		ImageReplyMessage image = reply(new ImageReplyMessage(), "image");
		image.setMediaId("image-1");
		// Only the tail is checked: MediaId must come straight after MsgType and be the last
		// element.
		assertTrue(PipeParserFactory.parseMessage(image).contains("<MsgType>image</MsgType>\n  <MediaId>image-1</MediaId>\n</xml>"));

		MusicReplyMessage music = reply(new MusicReplyMessage(), "music");
		music.setMusic(new Music());
		music.getMusic().setTitle("Song");
		music.getMusic().setHQMusicUrl("http://m/hq.mp3");
		// The nested Music element is indented four spaces. Title must be followed directly by
		// HQMusicUrl, so Music fields left unset are not written between them.
		assertTrue(PipeParserFactory.parseMessage(music).contains(
				"<Music>\n    <Title>Song</Title>\n    <HQMusicUrl>http://m/hq.mp3</HQMusicUrl>\n  </Music>"));

		NewsReplyMessage news = reply(new NewsReplyMessage(), "news");
		Article first = new Article();
		first.setTitle("One");
		Article second = new Article();
		second.setTitle("Two");
		second.setUrl("http://n/2");
		news.setArticles(new ArrayList<Article>(Arrays.asList(first, second)));
		// ArticleCount is set by hand to match the two articles in the list.
		news.setArticleCount(2);
		// Each Article becomes an item element in list order. The first item has only Title
		// because its other fields are unset, while the second also carries Url.
		assertTrue(PipeParserFactory.parseMessage(news).contains("<ArticleCount>2</ArticleCount>\n  <Articles>\n"
				+ "    <item>\n      <Title>One</Title>\n    </item>\n"
				+ "    <item>\n      <Title>Two</Title>\n      <Url>http://n/2</Url>\n    </item>\n  </Articles>"));

		FlagReplyMessage flag = reply(new FlagReplyMessage(), "flag");
		flag.setContent("1");
		// parseMessage is called twice on the same object, and both calls are expected to give the
		// same document, checked from its start and from its end.
		assertTrue(PipeParserFactory.parseMessage(flag).startsWith("<xml>\n  <ToUserName>oAlice</ToUserName>"));
		assertTrue(PipeParserFactory.parseMessage(flag).endsWith("<MsgType>flag</MsgType>\n  <Content>1</Content>\n</xml>"));
	}

	/**
	 * Fills in the envelope with the roles swapped relative to the requests: the reply goes to
	 * oAlice, comes from fatcat, and is stamped one second after the request time. It returns the
	 * same object with its own type, so callers can keep using its specific setters.
	 */
	private static <T extends ResponseBaseMessage> T reply(T message, String msgType) {
		message.setToUserName("oAlice");
		message.setFromUserName("fatcat");
		message.setCreateTime(1388534401L);
		message.setMsgType(msgType);
		return message;
	}
}
