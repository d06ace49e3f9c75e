/*
 * Sends HTTP requests to the platform and returns the response body decoded as UTF-8. Every public
 * method passes its URL through toServer, which replaces scheme and host with the yixin.server
 * system property when that is set. Each request then runs through execute, which opens a fresh
 * client per call and closes it together with the response. The body, GET and form senders go
 * through executeQuietly, which logs an IOException and returns null; the upload lets the
 * IOException escape.
 */
package com.netease.fatcat.base.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

/**
 * 访问YiXin服务器的HTTP工具类。系统属性yixin.server(如http://localhost:8089)
 * 设置时，所有URL的协议与主机都换成它
 */
public class HttpUtil {
	private static Logger log = Logger.getLogger(HttpUtil.class);

	/**
	 * 发送请求
	 * 
	 * @param url 请求地址
	 * @param method GET或POST
	 * @param body 请求内容，可为null
	 * @return 响应内容，连接失败时为null
	 */
	public static String httpsRequest(String url, String method, String body) {
		// The scheme comes only from the URL; this is simply request() with no Content-Type.
		return request(url, method, null, body);
	}

	/**
	 * 发送指定Content-Type的请求
	 * 
	 * @param url 请求地址
	 * @param method GET或POST
	 * @param contentType Content-Type，可为null
	 * @param body 请求内容，可为null
	 * @return 响应内容，连接失败时为null
	 */
	public static String request(String url, String method, String contentType, String body) {
		RequestBuilder builder = RequestBuilder.create(method).setUri(toServer(url));
		if (body != null) {
			// The body is always encoded as UTF-8, whatever charset contentType may name.
			builder.setEntity(new StringEntity(body, "UTF-8"));
		}
		if (contentType != null) {
			// setHeader replaces any header of the same name, so exactly one Content-Type is sent.
			builder.setHeader("Content-Type", contentType);
		}
		return executeQuietly(builder.build());
	}

	/**
	 * 发送GET请求
	 * 
	 * @param url 请求地址
	 * @param query 查询参数，如a=1&b=2
	 * @return 响应内容，连接失败时为null
	 */
	public static String sendGet(String url, String query) {
		// The query is appended verbatim after "?" with no encoding, so it must already be
		// encoded. For example, url "u" and query "a=1&b=2" give "u?a=1&b=2".
		return request(url + "?" + query, "GET", null, null);
	}

	/**
	 * 以表单方式发送POST请求
	 * 
	 * @param url 请求地址
	 * @param params 表单参数
	 * @param charset 编码，null时为UTF-8
	 * @return 响应内容，连接失败时为null
	 */
	public static String postForm(String url, Map<String, String> params, String charset) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// params must not be null; each entry becomes one name-value pair, encoded with the chosen
		// charset when the entity is built.
		for (Map.Entry<String, String> param : params.entrySet()) {
			pairs.add(new BasicNameValuePair(param.getKey(), param.getValue()));
		}
		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs,
				Charset.forName(charset == null ? "UTF-8" : charset));
		return executeQuietly(RequestBuilder.post(toServer(url)).setEntity(entity).build());
	}

	/**
	 * 上传文件，文件作为multipart的media部分
	 * 
	 * @param url 请求地址
	 * @param filename 文件路径
	 * @return 响应内容
	 * @throws IOException 文件无法读取或连接失败
	 */
	public static String postMultipartEntity(String url, String filename) throws IOException {
		// Unlike the other senders, this skips executeQuietly, which is why it declares
		// IOException.
		return execute(RequestBuilder.post(toServer(url))
				.setEntity(MultipartEntityBuilder.create().addBinaryBody("media", new File(filename)).build())
				.build());
	}

	/**
	 * The property is read on every call, so setting or clearing yixin.server takes effect on the
	 * next request.
	 */
	private static String toServer(String url) {
		String server = System.getProperty("yixin.server");
		if (StringUtils.isBlank(server)) {
			return url;
		}
		int pathStart = url.indexOf('/', url.indexOf("://") + 3);
		// removeEnd drops one trailing slash, so a server ending in "/" joined with "/c?d" does
		// not produce "//".
		return StringUtils.removeEnd(server, "/") + (pathStart < 0 ? "" : url.substring(pathStart));
	}

	private static String executeQuietly(HttpUriRequest request) {
		try {
			// Only IOException is caught; runtime exceptions from the client still propagate.
			return execute(request);
		} catch (IOException e) {
			log.error(MessageFormat.format("[HttpUtil]Request {0} failed", request.getURI()), e);
			return null;
		}
	}

	private static String execute(HttpUriRequest request) throws IOException {
		// Client and response are both closed once the body has been read, so no connection is
		// reused between calls.
		try (CloseableHttpClient client = HttpClients.createDefault();
				CloseableHttpResponse response = client.execute(request)) {
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		}
	}
}
