/*
 * Wraps one blocking form POST using Apache HttpClient. It makes a new client for every call and
 * shuts that client's connection manager down before returning.
 */
package com.valtaren.library.utils;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpTool {
	/**
	 * 以表单方式 POST，返回 200 应答的内容；其他状态或出错时返回 null。
	 * Blocks until the server answers, so it must not run on the UI thread.
	 */
	public static String post(String url, List<NameValuePair> params) {
		HttpClient httpClient = new DefaultHttpClient();
		try {
			// Allows 10 s to connect and 10 s of silence while reading. A dead or stalled server
			// therefore fails in about 10 s instead of hanging, though a slow trickle of data can
			// take longer in total.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
			HttpPost httpPost = new HttpPost(url);
			// Encodes the parameters as UTF-8 form fields, so non-ASCII values such as Chinese
			// product names are sent intact.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// Any other status, 500 for example, skips reading the body and falls through to
			// return null.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				return EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This also runs after the return in the 200 case, so the body is fully read before
			// the connections close.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}
}
