/*
 * Builds each menu request by appending the access token to a fixed menu endpoint URL, sends it
 * over HTTPS and reads the JSON reply. Create serializes the Menu bean to JSON and POSTs it. Query
 * GETs the menu and rebuilds a Menu from its "menu" field. Delete GETs and checks errcode. The
 * methods share only the logger and keep no state, so they can be called in any order.
 */
package com.netease.fatcat.base.helper;

import com.netease.fatcat.base.pojo.menu.Menu;
import com.netease.fatcat.base.util.HttpUtil;

import java.text.MessageFormat;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * YiXin公众平台Plus自定义菜单请求处理类
 * 
 */
public class BaseMenuRequest {

    private static Logger log           = Logger.getLogger(BaseMenuRequest.class);

    /**
     * 创建Plus菜单
     * 
     * @param token 接口的token
     * @param menu Plus菜单结构
     * @return 是否创建成功
     * @throws Exception
     */
    public static boolean createPlusMenu(String token, Menu menu) throws Exception {

        String url = "https://api.yixin.im/cgi-bin/menu/create?access_token=" + token;
        String jsonMenu = JSONObject.fromObject(menu).toString();

        JSONObject jsonObject = JSONObject.fromObject(HttpUtil.httpsRequest(url, "POST",
                jsonMenu));

        if (jsonObject != null) {
            // A reply without an errcode key makes getInt throw, instead of the method returning
            // false.
            int result = jsonObject.getInt("errcode");
            if (0 != result) {
                log.error(MessageFormat.format(
                        "[BaseMenuRequest]Failed to create plus menu:{0}", jsonObject.toString()));
                return false;
            } else {
                log.info(MessageFormat.format(
                        "[BaseMenuRequest]Plus menu was created successfully:{0}",
                        jsonObject.toString()));
                return true;
            }
        } else {
            // Thrown only when the parsed reply is null; a nonzero errcode returns false instead,
            // so callers must handle both outcomes.
            throw new Exception("[BaseMenuRequest]Null was return from plus platform, "
                    + "plus menu created failed.");
        }
    }

    /**
     * 查询Plus菜单
     * 
     * @param token 访问接口的token
     * @return 当前的plus菜单
     */
    public static Menu queryPlusMenu(String token) {
        String url = "https://api.yixin.im/cgi-bin/menu/get?access_token=" + token;
        JSONObject jsonObject = JSONObject.fromObject(HttpUtil.httpsRequest(url, "GET", null));

        log.info(MessageFormat.format("[BaseMenuRequest]Query plus menu return:{0}", jsonObject));

        if (jsonObject != null && jsonObject.containsKey("menu")) {
            // The "menu" value is read as a string and parsed again before toBean copies its
            // fields onto a Menu.
            String menuStr = jsonObject.getString("menu");
            if (StringUtils.isNotBlank(menuStr)) {
                JSONObject menuObject = JSONObject.fromObject(menuStr);
                return (Menu) JSONObject.toBean(menuObject, Menu.class);
            }
        }
        // Returns null both when the reply lacks a "menu" key and when that key holds a blank
        // string.
        return null;
    }

    /**
     * 删除Plus菜单
     * 
     * @param token 访问token
     * @return 是否删除成功
     */
    public static boolean deletePlusMenu(String token) {
        String url = "https://api.yixin.im/cgi-bin/menu/delete?access_token=" + token;
        JSONObject jsonObject = JSONObject.fromObject(HttpUtil.httpsRequest(url, "GET", null));

        // Succeeds only when errcode is exactly 0. Any other code logs the whole reply and returns
        // false.
        if (jsonObject != null && jsonObject.getInt("errcode") == 0) {
            log.info("[BaseMenuRequest]Delete plus menu successfully.");
            return true;
        } else {
            log.error(MessageFormat.format("[BaseMenuRequest]Failed to delete plus menu.{0}",
                    jsonObject));
            return false;
        }
    }
}
