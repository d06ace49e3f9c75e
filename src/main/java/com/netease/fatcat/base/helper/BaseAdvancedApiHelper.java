package com.netease.fatcat.base.helper;

import com.netease.fatcat.base.constant.GlobalReturnCodeConstants;
import com.netease.fatcat.base.pojo.PlusDevInfo;
import com.netease.fatcat.base.pojo.PlusInfo;
import com.netease.fatcat.base.pojo.UserInfo;
import com.netease.fatcat.base.pojo.message.push.base.CommonPushMessage;
import com.netease.fatcat.base.util.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 公众帐号平台高级功能
 * 
 */
public class BaseAdvancedApiHelper {
	/**
	 * Every method is static and reports failure by returning null or false and appending to the
	 * caller's errorCode buffer. The buffer is only appended to and never cleared, so reusing one
	 * buffer across calls joins their messages, e.g. "40001:...40003:...".
	 */
	private static Logger log = Logger.getLogger(BaseAdvancedApiHelper.class);

	/**
	 * Check if the given mobile is a yx user or not
	 * 
	 * @param mobile Mobile number to be checked
	 * @param errorCode Error code return from Plus platform
	 * @return Openid of the mobile user in Plus platform
	 */
	public static String validIsYixinUser(String mobile, StringBuffer errorCode) {
		if (StringUtils.isBlank(mobile)) {
			log.error("[AdvancedAPIRequestHelper]Error parameters:mobile=null");
			errorCode.append("Error parameters:mobile=null");
			return null;
		}

		// API Url with parameters specified
		StringBuilder url = new StringBuilder("https://api.yixin.im/private/user/valid?mobile=");
		url.append(mobile);

		// This overload sends no access token. Failure is signalled by the errcode key being
		// present in the reply, whatever its value.
		JSONObject obj = JSONObject.fromObject(HttpUtil.httpsRequest(url.toString(), "GET", null));
		if (obj.containsKey("errcode")) {
			log.error(MessageFormat.format("[AdvancedAPIRequestHelper]Get openid failed. Error code:{0}", obj));
			errorCode.append(obj.get("errcode")).append(":");
			// A code known to GlobalReturnCodeConstants gets its local message; otherwise the
			// platform's errmsg is used, so errorCode reads "code:message" either way.
			String msg = GlobalReturnCodeConstants.getMsgByCode(obj.get("errcode").toString());
			errorCode.append(msg == null ? obj.get("errmsg").toString() : msg);
			return null;
		}

		return obj.getString("openid");
	}

	/**
	 * Check if the given mobile is a yx user or not
	 * 
	 * @param token Require access_token
	 * @param mobile Mobile number to be checked
	 * @param errorCode Error code return from Plus platform
	 * @return Openid of the mobile user in Plus platform
	 */
	public static String validIsYixinUser(String token, String mobile, StringBuffer errorCode) {
		if (StringUtils.isBlank(mobile)) {
			log.error("[BaseAdvancedApiHelper]Error parameters:mobile=null");
			errorCode.append("Error parameters:mobile=null");
			return null;
		}

		// API Url with parameters specified
		StringBuilder url = new StringBuilder("https://api.yixin.im/cgi-bin/user/valid?access_token=");
		// Only mobile is validated; token is appended as given.
		url.append(token);
		url.append("&mobile=");
		url.append(mobile);

		JSONObject obj = JSONObject.fromObject(HttpUtil.httpsRequest(url.toString(), "GET", null));
		if (obj.containsKey("errcode")) {
			log.error(MessageFormat.format("[AdvancedAPIRequestHelper]Get openid failed. Error code:{0}", obj));
			errorCode.append(obj.get("errcode")).append(":");
			String msg = GlobalReturnCodeConstants.getMsgByCode(obj.get("errcode").toString());
			errorCode.append(msg == null ? obj.get("errmsg").toString() : msg);
			return null;
		}

		return obj.getString("openid");
	}

	/**
	 * Get the other YiXin users that have relationship (friendship or follow
	 * relation) with the given user
	 * 
	 * @param token Require access_token
	 * @param openid Openid of the checking user
	 * @param errorCode Error log return from Plus platform
	 * @return String array of openid of the users that have relationship with
	 * @throws Exception
	 */
	public static String[] getUserFriends(String token, String openid, StringBuffer errorCode) throws Exception {
		if (StringUtils.isBlank(openid)) {
			log.error("[BaseAdvancedApiHelper]Error parameters:openid=null");
			errorCode.append("Error parameters:openid=null");
			return null;
		}

		StringBuilder url = new StringBuilder(
				"https://api.yixin.im/cgi-bin/user/friends?access_token=");
		url.append(token);
		url.append("&openid=");
		url.append(openid);

		JSONObject obj = JSONObject.fromObject(HttpUtil.httpsRequest(url.toString(), "GET", null));
		if (obj.containsKey("errcode")) {
			log.error(MessageFormat.format(
					"[BaseAdvancedApiHelper]Failed to get user friendship. Error code:{0}", obj));
			errorCode.append(obj.get("errcode")).append(":");
			String msg = GlobalReturnCodeConstants.getMsgByCode(obj.get("errcode").toString());
			errorCode.append((msg == null ? obj.get("errmsg").toString() : msg));
			return null;
		}

		// If openids is an empty string, split returns a one-element array holding "", not an
		// empty array.
		return obj.getString("openids").split(",");
	}

	/**
	 * Build relationship with the given yx user.
	 * 
	 * @param token Require access_token
	 * @param openid Openid of the user to build relationship with
	 * @param mobile Mobile of the user to build relationship with
	 * @param errorCode error code return from plus platform
	 * @return Flag of success or not
	 */
	public static boolean buildFollowRelationship(String token, String openid, String mobile,
			StringBuffer errorCode) {
		// Either identifier is enough; the request is refused only when both are blank.
		if (StringUtils.isBlank(openid) && StringUtils.isBlank(mobile)) {
			log.error("[BaseAdvancedApiHelper]Error parameters:openid=null and mobile=null");
			errorCode.append("Error parameters:openid=null and mobile=null");
			return false;
		}

		JSONObject jObj = new JSONObject();
		// A blank identifier is sent as "" rather than left out, so the body always carries both
		// keys.
		openid = (StringUtils.isBlank(openid) ? "" : openid);
		mobile = (StringUtils.isBlank(mobile) ? "" : mobile);
		jObj.put("openid", openid);
		jObj.put("mobile", mobile);

		String url = "https://api.yixin.im/cgi-bin/follow/add?access_token=" + token;

		JSONObject obj = JSONObject.fromObject(HttpUtil.httpsRequest(url, "POST", jObj.toString()));

		// Unlike the GET helpers, this appends errcode and message before testing success, so
		// errorCode is filled even when errcode is 0. getInt throws a JSONException if the reply
		// has no errcode.
		errorCode.append(obj.get("errcode")).append(":");
		String msg = GlobalReturnCodeConstants.getMsgByCode(obj.get("errcode").toString());
		errorCode.append((msg == null ? obj.get("errmsg").toString() : msg));
		if (obj.getInt("errcode") == 0) {
			return true;
		} else {
			log.error(MessageFormat.format(
					"[BaseAdvancedApiHelper]Build relationship with user failed. Error code:{0}",
					obj));
			return false;
		}
	}

	/**
	 * Send message to all the followers of this official account.
	 * 
	 * @param token Access token
	 * @param commonPushMessage Message being sent to user dialog
	 * @param errorCode Error log return from Plus platform
	 * @return Flag of success or not
	 */
	public static boolean groupSendMessage(String token, CommonPushMessage commonPushMessage,
			StringBuffer errorCode) {
		if (commonPushMessage == null) {
			log.error("[BaseAdvancedApiHelper]Empty message");
			errorCode.append("Empty message");
			return false;
		}

		// json-lib serializes the message through its bean properties, so the property names
		// become the JSON field names sent to the platform.
		JSONObject msgObj = JSONObject.fromObject(commonPushMessage);

		StringBuilder url = new StringBuilder(
				"https://api.yixin.im/cgi-bin/message/group/send?access_token=");
		url.append(token);

		JSONObject obj = JSONObject.fromObject(HttpUtil.httpsRequest(url.toString(), "POST",
				msgObj.toString()));

		// As in buildFollowRelationship, errorCode receives the reply even on success.
		errorCode.append(obj.get("errcode")).append(":");
		String msg = GlobalReturnCodeConstants.getMsgByCode(obj.get("errcode").toString());
		errorCode.append((msg == null ? obj.get("errmsg").toString() : msg));
		if (obj.getInt("errcode") == 0) {
			return true;
		} else {
			log.error(MessageFormat.format("[BaseAdvancedApiHelper]{0}", obj));
			return false;
		}
	}

	/**
	 * Get user basic information (subscribe, nickname, openid, language)
	 * 
	 * @param token Access token
	 * @param openId Open id of the user to query
	 * @param errorCode Error code return
	 * @return User object
	 */
	public static UserInfo getUserInfoByOpenId(String token, String openId, StringBuffer errorCode) {
		if (StringUtils.isBlank(openId)) {
			log.error("[BaseAdvancedApiHelper]Empty openid");
			errorCode.append("Empty openid");
			return null;
		}

		StringBuilder url = new StringBuilder("https://api.yixin.im/cgi-bin/user/info?");
		url.append("access_token=");
		url.append(token);
		url.append("&openid=");
		url.append(openId);

		JSONObject obj = JSONObject.fromObject(HttpUtil.httpsRequest(url.toString(), "GET", null));
		if (obj.containsKey("errcode")) {
			log.error(MessageFormat.format("[BaseAdvancedApiHelper]{0}", "Get user info failed:"
					+ obj.toString()));
			errorCode.append(obj.get("errcode")).append(":");
			String msg = GlobalReturnCodeConstants.getMsgByCode(obj.get("errcode").toString());
			errorCode.append((msg == null ? obj.get("errmsg").toString() : msg));
			return null;
		}

		UserInfo user = new UserInfo();
		user.setSubscribe(obj.getInt("subscribe"));
		// For an unsubscribed user (subscribe 0), only subscribe is set. Nickname, openid and
		// language stay unset, so callers must check subscribe before reading them.
		if (user.getSubscribe() == 0) {
			return user;
		}
		user.setNickname(obj.getString("nickname"));
		user.setOpenid(obj.getString("openid"));
		user.setLanguage(obj.getString("language"));

		return user;
	}

	/**
	 * 获取YiXin用户全部的基本信息
	 * 
	 * @param token 访问token
	 * @param openId 用户的公众账号唯一ID
	 * @param errorCode Error code
	 * @return User object
	 */
	public static UserInfo getAllUserInfoByOpenId(String token, String openId,
			StringBuffer errorCode) {
		if (StringUtils.isBlank(openId)) {
			log.error("[BaseAdvancedApiHelper]Empty openid");
			errorCode.append("Empty openid");
			return null;
		}

		StringBuilder url = new StringBuilder("https://api.yixin.im/cgi-bin/user/uinfo?");
		url.append("access_token=");
		url.append(token);
		url.append("&openid=");
		url.append(openId);

		JSONObject obj = JSONObject.fromObject(HttpUtil.httpsRequest(url.toString(), "GET", null));
		if (obj.containsKey("errcode")) {
			log.error(MessageFormat.format("[BaseAdvancedApiHelper]{0}", "Get user all info failed:"
					+ obj.toString()));
			errorCode.append(obj.get("errcode")).append(":");
			String msg = GlobalReturnCodeConstants.getMsgByCode(obj.get("errcode").toString());
			errorCode.append((msg == null ? obj.get("errmsg").toString() : msg));
			return null;
		}

		UserInfo user = new UserInfo();
		user.setSubscribe(obj.getInt("subscribe"));
		if (user.getSubscribe() == 0) {
			return user;
		}
		user.setNickname(obj.getString("nickname"));
		user.setOpenid(obj.getString("openid"));
		user.setSex(obj.getInt("sex"));
		user.setCity(obj.getString("city"));
		user.setHeadImgUrl(obj.getString("headimgurl"));
		// Date(long) takes milliseconds since the epoch, so subscribe_time is read as
		// milliseconds: 1000 means one second past the epoch.
		user.setSubscribeTime(new Date(obj.getLong("subscribe_time")));
		user.setBkImage(obj.getString("bkImage"));
		user.setLanguage(obj.getString("language"));

		return user;
	}

	/**
	 * 获取YiXin用户的基本信息（含手机号）
	 * 
	 * @param token 访问token
	 * @param openId 用户的公众账号唯一ID
	 * @param errorCode Error code
	 * @return User object
	 */
	public static UserInfo getUserInfoByOpenIdInternal(String token, String openId,
			StringBuffer errorCode) {
		if (StringUtils.isBlank(openId)) {
			log.error("[BaseAdvancedApiHelper]Empty openid");
			errorCode.append("Empty openid");
			return null;
		}

		StringBuilder url = new StringBuilder("https://api.yixin.im/private/user/info?");
		url.append("access_token=");
		url.append(token);
		url.append("&openid=");
		url.append(openId);

		// Unlike the other user-info calls, this reply also carries mobile, which is copied below.
		JSONObject obj = JSONObject.fromObject(HttpUtil.request(url.toString(), "GET", null, null));
		if (obj.containsKey("errcode")) {
			log.error(MessageFormat.format("[BaseAdvancedApiHelper]{0}", "Get user all info failed:"
					+ obj.toString()));
			errorCode.append(obj.get("errcode")).append(":");
			String msg = GlobalReturnCodeConstants.getMsgByCode(obj.get("errcode").toString());
			errorCode.append((msg == null ? obj.get("errmsg").toString() : msg));
			return null;
		}

		UserInfo user = new UserInfo();
		user.setSubscribe(obj.getInt("subscribe"));
		if (user.getSubscribe() == 0) {
			return user;
		}
		user.setNickname(obj.getString("nickname"));
		user.setOpenid(obj.getString("openid"));
		user.setSex(obj.getInt("sex"));
		user.setCity(obj.getString("city"));
		user.setLanguage(obj.getString("language"));
		user.setMobile(obj.getString("mobile"));

		return user;
	}

	/**
	 * 服务平台接口查询OpenId
	 * 
	 * @return openId
	 */
	public static String queryOpenIdByMobile(String PID, String mobile,
			StringBuffer errorCode) {
		// This service reports status in "code", with 200 meaning success, instead of using
		// errcode.
		String ret = HttpUtil.sendGet("http://203.0.113.10:8283/private/pa/openid",
				"pid=" + PID + "&mobile=" + mobile);
		JSONObject json = JSONObject.fromObject(ret);
		// The code is appended on every path, so after a successful lookup errorCode holds "200".
		// getInt throws if the reply has no code.
		errorCode.append(json.getInt("code"));
		if (200 != json.getInt("code")) {
			log.info(MessageFormat.format("[BaseAdvancedApiHelper]Get openid failed. Error code:{0}",
					json.toString()));
			return null;
		}
		return json.getString("result");
	}

	/**
	 * Upload media file to YiXin server. Only voice/image/video types are supported.
	 * 
	 * @param token token provided by YiXin server.
	 * @param filename Path of the media file
	 * @param type media type: 'voice', 'image' or 'video'
	 * @return uploaded media file ID
	 */
	public static String uploadMedia(String token, String filename, String type,
			StringBuffer errorCode) {
		// Lowercasing first lets "IMAGE" or "Video" pass the check below. A null type throws
		// NullPointerException here.
		type = type.toLowerCase();
		if (!type.equals("voice") && !type.equals("image") && !type.equals("video")) {
			log.error(MessageFormat.format("[BaseAdvancedApiHelper]{0} is not a media file",
					filename));
			errorCode.append(filename).append(" is not a media file");
			return null;
		}

		StringBuilder url = new StringBuilder("https://api.yixin.im/cgi-bin/media/upload?");
		url.append("access_token=");
		url.append(token);
		url.append("&type=");
		url.append(type);

		try {
			JSONObject obj = JSONObject.fromObject(HttpUtil.postMultipartEntity(url.toString(),
					filename));

			if (obj.containsKey("errcode")) {
				log.error(MessageFormat.format("[BaseAdvancedApiHelper]{0}", "Upload file failed:"
						+ obj.toString()));
				errorCode.append(obj.get("errcode")).append(":");
				String msg = GlobalReturnCodeConstants.getMsgByCode(obj.get("errcode").toString());
				errorCode.append((msg == null ? obj.get("errmsg").toString() : msg));
				return null;
			}

			return obj.getString("media_id");
		} catch (IOException e) {
			log.error(MessageFormat.format("[BaseAdvancedApiHelper]{0}", "Upload file exception"), e);
			errorCode.append("Upload file exception!");
			return null;
		}
	}

	/**
	 * Register developer information
	 * 
	 * @param account developer's account
	 * @param password password of developer
	 * @param url url of developer's APP
	 * @param s_token developer token
	 * @return JSON Object contained message
	 */
	public static JSONObject getAppid(String account, String password, String url, String s_token) {
		StringBuffer sb = new StringBuffer();
		try {
			// Each value is URL-encoded so that characters such as & or = inside a value cannot
			// split the query string.
			account = URLEncoder.encode(account, "UTF-8");
			sb.append("account=").append(account);
			sb.append("&password=").append(URLEncoder.encode(password, "UTF-8"));
			url = URLEncoder.encode(url, "UTF-8");
			sb.append("&url=").append(url);
			sb.append("&token=").append(URLEncoder.encode(s_token, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {

		}

		// The form fields travel in the query string of this POST.
		return JSONObject.fromObject(HttpUtil.request("https://api.yixin.im/private/develop?"
				+ sb.toString(), "POST", "form-data", null));
	}

	public static JSONObject getAppidForce(String account, String password, String url,
			String s_token) {
		// 强制开启
		StringBuffer sb = new StringBuffer();
		try {
			account = URLEncoder.encode(account, "UTF-8");
			sb.append("account=").append(account);
			sb.append("&password=").append(URLEncoder.encode(password, "UTF-8"));
			url = URLEncoder.encode(url, "UTF-8");
			sb.append("&url=").append(url);
			sb.append("&token=").append(URLEncoder.encode(s_token, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {

		}

		// Same parameters as getAppid, sent to the devcloseif endpoint instead.
		return JSONObject.fromObject(HttpUtil.request("https://api.yixin.im/private/devcloseif?"
				+ sb.toString(), "POST", "form-data", null));
	}

	public static void main(String[] param) {
	}

	/**
	 * get User Info
	 * 
	 * @param token Access token
	 * @param errorCode Error code
	 * @return PlusInfo
	 */
	public static PlusInfo getPlusInfo(String token, StringBuffer errorCode) {
		StringBuilder url = new StringBuilder("https://api.yixin.im/private/user/getUserInfoByAccesstoken?");
		url.append("access_token=");
		url.append(token);

		JSONObject obj = JSONObject.fromObject(HttpUtil.request(url.toString(), "GET", null, null));
		if (obj.containsKey("errcode")) {
			log.error(MessageFormat.format("[BaseAdvancedApiHelper]{0}", "Get plus info failed:"
					+ obj.toString()));
			errorCode.append(obj.get("errcode")).append(":");
			String msg = GlobalReturnCodeConstants.getMsgByCode(obj.get("errcode").toString());
			errorCode.append((msg == null ? obj.get("errmsg").toString() : msg));
			return null;
		}

		PlusInfo plus = new PlusInfo();
		plus.setRights(obj.getString("rights"));
		// Only rights equal to "1" loads the profile fields. Any other value returns an object
		// holding just rights.
		if (!"1".equals(obj.getString("rights"))) {
			return plus;
		}
		plus.setIcon(obj.getString("icon"));
		plus.setEmail(obj.getString("email"));
		plus.setMobile(obj.getString("mobile"));
		plus.setNick(obj.getString("nick"));
		plus.setYid(obj.getString("yid"));
		return plus;
	}

	public static PlusDevInfo getPlusDevInfo(String appid, String secret, StringBuffer errorCode) {
		StringBuilder url = new StringBuilder("https://api.yixin.im/private/getDeveloperInfo?");
		url.append("appId=");
		url.append(appid);
		url.append("&secret=");
		url.append(secret);

		JSONObject obj = JSONObject.fromObject(HttpUtil.request(url.toString(), "GET", null, null));
		if (obj.containsKey("errcode")) {
			log.error(MessageFormat.format("[BaseAdvancedApiHelper]{0}", "Get plus info failed:"
					+ obj.toString()));
			errorCode.append(obj.get("errcode")).append(":");
			String msg = GlobalReturnCodeConstants.getMsgByCode(obj.get("errcode").toString());
			errorCode.append((msg == null ? obj.get("errmsg").toString() : msg));
			return null;
		}

		PlusDevInfo info = new PlusDevInfo();
		// A non-developer reply returns with only the flag set; pid, token and url are read only
		// for developers.
		info.setDeveloper(obj.getBoolean("isDeveloper"));
		if (!info.isDeveloper()) {
			return info;
		}
		info.setPid(obj.getInt("pid"));
		info.setToken(obj.getString("token"));
		info.setUrl(obj.getString("url"));
		return info;
	}

	/**
	 * Returns false both when the users are not friends and when the request fails. Only what gets
	 * appended to errorCode tells the two apart.
	 */
	public static boolean isFriend(String openid1, String openid2, StringBuffer errorCode) {
		StringBuilder url = new StringBuilder("https://api.yixin.im/private/isYxFriend?openid1=");
		url.append(openid1);
		url.append("&openid2=");
		url.append(openid2);

		JSONObject obj = JSONObject.fromObject(HttpUtil.request(url.toString(), "GET", null, null));
		if (obj.containsKey("errcode")) {
			log.error(MessageFormat.format("[BaseAdvancedApiHelper]{0}", "Get plus info failed:"
					+ obj.toString()));
			errorCode.append(obj.get("errcode")).append(":");
			String msg = GlobalReturnCodeConstants.getMsgByCode(obj.get("errcode").toString());
			errorCode.append((msg == null ? obj.get("errmsg").toString() : msg));
			return false;
		}

		return obj.getBoolean("isFriend");
	}

	public static boolean applyFriend(String token, String from, String to, String message, StringBuffer errorCode) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("access_token", token);
		paramMap.put("owneropenid", from);
		paramMap.put("friendopenid", to);
		paramMap.put("msg", message);

		JSONObject result = JSONObject.fromObject(HttpUtil.postForm("https://intra-api.example/private/games/friend/verify", paramMap, null));
		// Success is errcode 0. A reply without errcode makes getInt throw rather than return
		// false.
		if (result.getInt("errcode") != 0) {
			log.error(MessageFormat.format("[BaseAdvancedApiHelper]{0}", "Get plus info failed:"
					+ result.toString()));
			errorCode.append(result.get("errcode")).append(":");
			String msg = GlobalReturnCodeConstants.getMsgByCode(result.get("errcode").toString());
			errorCode.append((msg == null ? result.get("errmsg").toString() : msg));
			return false;
		}
		
		return true;
	}
}
