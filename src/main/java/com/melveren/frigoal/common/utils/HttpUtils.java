package com.melveren.frigoal.common.utils;

import org.apache.commons.httpclient.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP for the service tasks: GET puts the pairs in the query string, POST sends them as a
 * form. When the system property frigoal.server is set (for example http://127.0.0.1:8089), every
 * request goes to that base with the URL's path and query kept.
 */
public final class HttpUtils {

	private HttpUtils() {
	}

	/**
	 * The URL to call: url itself, or its path and query on the frigoal.server base.
	 */
	public static String resolve(String url) {
		String base = System.getProperty("frigoal.server");
		if (base == null || base.length() == 0) {
			return url;
		}
		int slash = url.indexOf('/', url.indexOf("://") + 3);
		return base + (slash < 0 ? "/" : url.substring(slash));
	}

	public static String get(Map headers, NameValuePair[] params, String url) throws Exception {
		String query = encode(params);
		String target = query.length() == 0 ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		return request("GET", headers, target, null);
	}

	public static String post(Map headers, NameValuePair[] params, String url) throws Exception {
		return request("POST", headers, url, encode(params).getBytes("UTF-8"));
	}

	/**
	 * Saves the file at url as dir/fileName; false when it can't be fetched or written.
	 */
	public static boolean downloadFile(String url, String dir, String fileName) {
		try {
			HttpURLConnection connection = connect(url);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			new File(dir).mkdirs();
			try (InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(new File(dir, fileName))) {
				copy(in, out);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Opens url, routed through resolve, with the connect and read timeouts every call uses. */
	private static HttpURLConnection connect(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		return connection;
	}

	private static String request(String method, Map headers, String url, byte[] body) throws Exception {
		HttpURLConnection connection = connect(url);
		connection.setRequestMethod(method);
		if (headers != null) {
			for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				connection.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
			}
		}
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
		}
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		if (in != null) {
			try {
				copy(in, answer);
			} finally {
				in.close();
			}
		}
		return answer.toString("UTF-8");
	}

	private static String encode(NameValuePair[] params) throws Exception {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
		}
		return form.toString();
	}

	static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
	}
}
