/*
 * Maps the platform's return codes, held as strings, to short English explanations. The table is
 * filled once in a static block and afterwards is only read through getMsgByCode.
 */
package com.netease.fatcat.base.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * YiXin公众平台全局返回码
 */
public class GlobalReturnCodeConstants {
	/**
	 * Keys are the decimal text of each code, so a lookup needs "40001", not a number. This is a
	 * plain HashMap that nothing here changes after class loading.
	 */
	private static Map<String, String> codeMsgMap = new HashMap<String, String>();
	static {
		codeMsgMap.put("-1", "system busy");
		codeMsgMap.put("0", "ok");
		codeMsgMap.put("40001", "invalid access_token");
		codeMsgMap.put("40002", "invalid account or password");
		codeMsgMap.put("40003", "invalid openid");
		codeMsgMap.put("40004", "invalid media type");
		codeMsgMap.put("40013", "invalid appid or secret");
		codeMsgMap.put("41001", "missing access_token");
		codeMsgMap.put("41005", "missing media data");
		codeMsgMap.put("43004", "require subscribe");
		codeMsgMap.put("44002", "empty post data");
		codeMsgMap.put("46003", "menu not exist");
		codeMsgMap.put("46004", "user not exist");
		codeMsgMap.put("48002", "already a developer");
	}

	/**
	 * 根据返回码取得对应的说明
	 * 
	 * @param code 返回码
	 * @return 返回码的说明，未知的返回码返回null
	 */
	public static String getMsgByCode(String code) {
		return codeMsgMap.get(code);
	}
}
