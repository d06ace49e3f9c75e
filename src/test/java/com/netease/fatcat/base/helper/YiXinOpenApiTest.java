/*
 * Exercises the menu and account helpers end to end against a local server started for each test
 * by YiXinApiStub, with HttpUtil redirected to it through the yixin.server property. Each test
 * checks return values and the text left in an errorCode StringBuffer, which the helpers append
 * to. Some operations append "0:ok" on success, and each failure appends "code:message", so
 * several failures in a row concatenate. A fresh buffer is created wherever one call must be
 * checked on its own.
 */
package com.netease.fatcat.base.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.fatcat.base.pojo.PlusDevInfo;
import com.netease.fatcat.base.pojo.PlusInfo;
import com.netease.fatcat.base.pojo.UserInfo;
import com.netease.fatcat.base.pojo.menu.Button;
import com.netease.fatcat.base.pojo.menu.Menu;
import com.netease.fatcat.base.pojo.message.push.base.CommonPushMessage;

import java.io.File;
import java.nio.file.Files;

import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import yixin.YiXinApiStub;

/**
 * The menu and open-API jobs, against the YiXin API stand-in in stubs/ (data: stubs/yixin-data.json)
 */
public class YiXinOpenApiTest {
	/**
	 * The access token the server accepts; "bad-token" is the one it rejects with 40001.
	 */
	private static final String TOKEN = "fatcat-token-1";
	private YiXinApiStub stub;

	@Before
	public void startStub() throws Exception {
		// A new server is started before each test, and the tests assume the same starting data
		// every time. For example, getsUserInfo expects one user unsubscribed, while
		// buildsFollowRelationshipByOpenIdOrMobile subscribes that same user. The port actually
		// used is read back through getPort.
		stub = YiXinApiStub.start(0);
		// HttpUtil.toServer reads this property on every request, so setting it here sends all
		// helper calls to the local server.
		System.setProperty("yixin.server", "http://localhost:" + stub.getPort());
	}

	@After
	public void stopStub() {
		// Cleared before stopping, so no later code keeps sending requests to a port that is
		// closing.
		System.clearProperty("yixin.server");
		stub.stop();
	}

	/**
	 * Round trip of a two-level menu. Create succeeds, and the query returns the same names and
	 * nested url. Delete succeeds once; after that the query returns null and a second delete
	 * returns false. A rejected token makes create return false rather than throw.
	 */
	@Test
	public void createsQueriesAndDeletesMenu() throws Exception {
		Button sub = new Button();
		sub.setName("Home");
		sub.setType("view");
		sub.setUrl("http://fatcat.example/");
		Button top = new Button();
		top.setName("More");
		top.setSub_button(new Button[] { sub });
		Menu menu = new Menu();
		menu.setButton(new Button[] { top });

		assertTrue(BaseMenuRequest.createPlusMenu(TOKEN, menu));
		Menu back = BaseMenuRequest.queryPlusMenu(TOKEN);
		assertEquals("More", back.getButton()[0].getName());
		assertEquals("http://fatcat.example/", back.getButton()[0].getSub_button()[0].getUrl());
		assertTrue(BaseMenuRequest.deletePlusMenu(TOKEN));
		assertNull(BaseMenuRequest.queryPlusMenu(TOKEN));
		assertFalse(BaseMenuRequest.deletePlusMenu(TOKEN));
		assertFalse(BaseMenuRequest.createPlusMenu("bad-token", menu));
	}

	/**
	 * validIsYixinUser has a mobile-only form and a token-plus-mobile form; both return the openid
	 * and leave errorCode empty on success. queryOpenIdByMobile also takes a pid string and writes
	 * "200" even on success.
	 */
	@Test
	public void findsOpenIdByMobile() {
		StringBuffer errorCode = new StringBuffer();
		assertEquals("oBob", BaseAdvancedApiHelper.validIsYixinUser("13900000002", errorCode));
		assertEquals("oBob", BaseAdvancedApiHelper.validIsYixinUser(TOKEN, "13900000002", errorCode));
		assertEquals("", errorCode.toString());
		assertEquals("oBob", BaseAdvancedApiHelper.queryOpenIdByMobile("10086", "13900000002", errorCode));
		assertEquals("200", errorCode.toString());

		// Each row is {token, or null for the mobile-only form; mobile; expected errorCode}. A
		// blank mobile and an empty one are both reported as "Error parameters:mobile=null".
		String[][] failures = { { null, " ", "Error parameters:mobile=null" },
				{ null, "13700000000", "46004:user not exist" }, { TOKEN, "", "Error parameters:mobile=null" },
				{ TOKEN, "13700000000", "46004:user not exist" }, { "bad-token", "13900000002", "40001:invalid access_token" } };
		for (String[] f : failures) {
			// A fresh buffer is needed per row because the helpers append rather than overwrite.
			errorCode = new StringBuffer();
			assertNull(f[0] == null ? BaseAdvancedApiHelper.validIsYixinUser(f[1], errorCode)
					: BaseAdvancedApiHelper.validIsYixinUser(f[0], f[1], errorCode));
			assertEquals(f[2], errorCode.toString());
		}
		errorCode = new StringBuffer();
		// An unknown pid returns null and leaves a status of "404" rather than a "code:message"
		// pair.
		assertNull(BaseAdvancedApiHelper.queryOpenIdByMobile("10087", "13900000002", errorCode));
		assertEquals("404", errorCode.toString());
	}

	/**
	 * The three lookups return progressively more fields. None of them writes to errorCode on
	 * success, since the buffer is still empty after three calls.
	 */
	@Test
	public void getsUserInfo() {
		StringBuffer errorCode = new StringBuffer();
		UserInfo user = BaseAdvancedApiHelper.getUserInfoByOpenId(TOKEN, "oAlice", errorCode);
		assertEquals("1 Alice oAlice zh_CN", user.getSubscribe() + " " + user.getNickname() + " " + user.getOpenid()
				+ " " + user.getLanguage());

		user = BaseAdvancedApiHelper.getAllUserInfoByOpenId(TOKEN, "oBob", errorCode);
		assertEquals("Bob 1 Beijing http://img.fatcat.example/bob.png http://img.fatcat.example/bob-bk.png",
				user.getNickname() + " " + user.getSex() + " " + user.getCity() + " " + user.getHeadImgUrl() + " "
						+ user.getBkImage());
		// subscribeTime comes back as a Date and is compared in milliseconds.
		assertEquals(1391212800000L, user.getSubscribeTime().getTime());

		user = BaseAdvancedApiHelper.getUserInfoByOpenIdInternal(TOKEN, "oAlice", errorCode);
		assertEquals("13900000001 2 Hangzhou", user.getMobile() + " " + user.getSex() + " " + user.getCity());
		assertEquals("", errorCode.toString());

		// A known but unsubscribed user still yields an object, with subscribe 0 and a null
		// nickname, rather than null.
		user = BaseAdvancedApiHelper.getAllUserInfoByOpenId(TOKEN, "oCarol", errorCode);
		assertEquals(0, user.getSubscribe());
		assertNull(user.getNickname());
	}

	/**
	 * getUserFriends returns openids in a fixed order, and isFriend answers for a pair without a
	 * token. A successful applyFriend leaves errorCode empty, while an unknown target openid
	 * returns false and appends "40003:invalid openid".
	 */
	@Test
	public void handlesFriends() throws Exception {
		StringBuffer errorCode = new StringBuffer();
		assertArrayEquals(new String[] { "oBob", "oCarol" },
				BaseAdvancedApiHelper.getUserFriends(TOKEN, "oAlice", errorCode));
		assertTrue(BaseAdvancedApiHelper.isFriend("oAlice", "oBob", errorCode));
		assertFalse(BaseAdvancedApiHelper.isFriend("oBob", "oCarol", errorCode));
		assertTrue(BaseAdvancedApiHelper.applyFriend(TOKEN, "oBob", "oCarol", "hi Carol", errorCode));
		assertEquals("", errorCode.toString());

		assertFalse(BaseAdvancedApiHelper.applyFriend(TOKEN, "oBob", "oNobody", "hi", errorCode));
		assertEquals("40003:invalid openid", errorCode.toString());
	}

	/**
	 * Following works by openid with a null mobile, or by mobile with a null openid. Afterwards
	 * the basic lookup sees the user as subscribed or present. Each success appends "0:ok", giving
	 * "0:ok0:ok" for the two calls.
	 */
	@Test
	public void buildsFollowRelationshipByOpenIdOrMobile() {
		StringBuffer errorCode = new StringBuffer();
		assertTrue(BaseAdvancedApiHelper.buildFollowRelationship(TOKEN, "oCarol", null, errorCode));
		assertEquals(1, BaseAdvancedApiHelper.getUserInfoByOpenId(TOKEN, "oCarol", errorCode).getSubscribe());
		assertTrue(BaseAdvancedApiHelper.buildFollowRelationship(TOKEN, null, "13900000004", errorCode));
		assertEquals("Dave", BaseAdvancedApiHelper.getUserInfoByOpenId(TOKEN, "oDave", errorCode).getNickname());
		assertEquals("0:ok0:ok", errorCode.toString());
	}

	/**
	 * The content is set through getText(), which CommonPushMessage initialises to a non-null
	 * object; a successful broadcast appends "0:ok".
	 */
	@Test
	public void sendsGroupMessage() {
		CommonPushMessage message = new CommonPushMessage();
		message.setMsgtype("text");
		message.getText().setContent("Meow to all followers");
		StringBuffer errorCode = new StringBuffer();
		assertTrue(BaseAdvancedApiHelper.groupSendMessage(TOKEN, message, errorCode));
		assertEquals("0:ok", errorCode.toString());
	}

	/**
	 * A few bytes are written to a temporary .jpg that is removed at exit. The type "IMAGE" in
	 * capitals is accepted and yields media id "image-1", while "text" is refused. The buffer is
	 * not reset between the two calls yet ends holding only the refusal, so the successful upload
	 * wrote nothing.
	 */
	@Test
	public void uploadsMedia() throws Exception {
		File file = File.createTempFile("cat", ".jpg");
		file.deleteOnExit();
		Files.write(file.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, 13, 10, 45, 45, 0 });
		StringBuffer errorCode = new StringBuffer();
		assertEquals("image-1", BaseAdvancedApiHelper.uploadMedia(TOKEN, file.getPath(), "IMAGE", errorCode));

		assertNull(BaseAdvancedApiHelper.uploadMedia(TOKEN, file.getPath(), "text", errorCode));
		assertEquals(file.getPath() + " is not a media file", errorCode.toString());
	}

	/**
	 * Before registration, getPlusDevInfo reports isDeveloper false. getAppid then returns appid
	 * and secret and stores url and token, and a repeated getAppid answers errcode 48002.
	 * getAppidForce fails with 40002 on a wrong password but otherwise replaces url and token.
	 */
	@Test
	public void registersDeveloperAndReadsAccountInfo() {
		StringBuffer errorCode = new StringBuffer();
		assertFalse(BaseAdvancedApiHelper.getPlusDevInfo("yx3f9c2a7d", "a81d6e0b5c", errorCode).isDeveloper());
		JSONObject app = BaseAdvancedApiHelper.getAppid("fatcat", "meow2014", "http://fatcat.example/yx", "t0k");
		assertEquals("yx3f9c2a7d a81d6e0b5c", app.getString("appid") + " " + app.getString("secret"));
		PlusDevInfo dev = BaseAdvancedApiHelper.getPlusDevInfo("yx3f9c2a7d", "a81d6e0b5c", errorCode);
		assertEquals("10086 t0k http://fatcat.example/yx", dev.getPid() + " " + dev.getToken() + " " + dev.getUrl());

		assertEquals(48002, BaseAdvancedApiHelper.getAppid("fatcat", "meow2014", "http://other/", "t1").getInt("errcode"));
		assertEquals(40002, BaseAdvancedApiHelper.getAppidForce("fatcat", "wrong", "http://other/", "t1").getInt("errcode"));
		// The token contains '+', '&' and '%' and must come back unchanged, which checks that form
		// encoding round-trips these characters.
		assertEquals("yx3f9c2a7d", BaseAdvancedApiHelper.getAppidForce("fatcat", "meow2014", "http://other/", "t+1&x=%")
				.getString("appid"));
		dev = BaseAdvancedApiHelper.getPlusDevInfo("yx3f9c2a7d", "a81d6e0b5c", errorCode);
		assertEquals("http://other/ t+1&x=%", dev.getUrl() + " " + dev.getToken());

		// The buffer is still empty at the end, so neither getPlusDevInfo nor getPlusInfo wrote to
		// it on success.
		PlusInfo plus = BaseAdvancedApiHelper.getPlusInfo(TOKEN, errorCode);
		assertEquals("1 Fat Cat fatcat 13800000000 pa@fatcat.example", plus.getRights() + " " + plus.getNick() + " "
				+ plus.getYid() + " " + plus.getMobile() + " " + plus.getEmail());
		assertEquals("", errorCode.toString());
	}

	/**
	 * Three groups, each checked through one accumulated buffer. A rejected token on three calls
	 * repeats "40001:invalid access_token" three times. Unknown openids, an unknown mobile and a
	 * wrong secret append their messages in call order, and blank or null inputs append the
	 * messages shown at the end.
	 */
	@Test
	public void reportsBadTokenUnknownUserAndBlankInput() throws Exception {
		StringBuffer errorCode = new StringBuffer();
		assertNull(BaseAdvancedApiHelper.getUserInfoByOpenId("bad-token", "oAlice", errorCode));
		assertNull(BaseAdvancedApiHelper.getPlusInfo("bad-token", errorCode));
		assertFalse(BaseAdvancedApiHelper.buildFollowRelationship("bad-token", "oDave", null, errorCode));
		assertEquals("40001:invalid access_token40001:invalid access_token40001:invalid access_token",
				errorCode.toString());

		errorCode = new StringBuffer();
		assertNull(BaseAdvancedApiHelper.getUserInfoByOpenIdInternal(TOKEN, "oNobody", errorCode));
		assertNull(BaseAdvancedApiHelper.getUserFriends(TOKEN, "oNobody", errorCode));
		assertFalse(BaseAdvancedApiHelper.isFriend("oAlice", "oNobody", errorCode));
		// An unknown mobile gives "46004:user not exist", unlike the unknown openids above, which
		// give 40003.
		assertFalse(BaseAdvancedApiHelper.buildFollowRelationship(TOKEN, null, "13700000000", errorCode));
		assertNull(BaseAdvancedApiHelper.getPlusDevInfo("yx3f9c2a7d", "wrong", errorCode));
		assertEquals("40003:invalid openid40003:invalid openid40003:invalid openid46004:user not exist"
				+ "40013:invalid appid or secret", errorCode.toString());

		errorCode = new StringBuffer();
		assertNull(BaseAdvancedApiHelper.getAllUserInfoByOpenId(TOKEN, " ", errorCode));
		assertNull(BaseAdvancedApiHelper.getUserFriends(TOKEN, null, errorCode));
		// With both openid and mobile blank, the message names both parameters.
		assertFalse(BaseAdvancedApiHelper.buildFollowRelationship(TOKEN, "", " ", errorCode));
		// A null message appends "Empty message", while a message whose content is unset appends
		// the 44002 error.
		assertFalse(BaseAdvancedApiHelper.groupSendMessage(TOKEN, null, errorCode));
		CommonPushMessage empty = new CommonPushMessage();
		empty.setMsgtype("text");
		assertFalse(BaseAdvancedApiHelper.groupSendMessage(TOKEN, empty, errorCode));
		assertEquals("Empty openidError parameters:openid=nullError parameters:openid=null and mobile=null"
				+ "Empty message44002:empty post data", errorCode.toString());
	}
}
