/*
 * Runs one HTTP GET on its own thread and reports the response body or a failure through a
 * callback. A subclass supplies the address through getLoginUrl, which the constructor reads. The
 * caller sets mCallback and calls start, and run passes the callback to sendToCode. sendToCode
 * joins the body lines and calls onSuccess or onFail. In finally it reloads url and shuts the
 * client down.
 */
package com.valtaren.library.base;

import android.util.Log;

import com.valtaren.library.interfaces.GetResultCallback;
import com.valtaren.library.utils.MyLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Each instance runs one request with its own response, entity, stream and client, so instances
 * can run at once.
 */
public abstract class BaseNetUtils extends Thread{


	public static final String TAG = BaseNetUtils.class.getSimpleName();
	public String url;
	private HttpResponse httpResponse;
	private HttpEntity httpEntity;
	private InputStream inputStream;
	private HttpClient httpClient;
	public GetResultCallback mCallback;

	/**
	 * getLoginUrl runs during construction, before subclass field initializers, so an override
	 * that reads its own fields sees their default values.
	 */
	public BaseNetUtils(){
		url = getLoginUrl();
	}
	
	@Override
	public void run() {
		super.run();
		// mCallback must be set before start: if it is null, the callback calls raise a
		// NullPointerException that escapes run.
		sendToCode(mCallback);
	}

	public void sendToCode(GetResultCallback callback){

		MyLog.e("--------netUtils-----",url);
		try {
			HttpGet httpGet = new HttpGet(url);
			httpClient = new DefaultHttpClient();
			httpClient.getParams().setIntParameter(
					HttpConnectionParams.CONNECTION_TIMEOUT, 10000);
			HttpConnectionParams.setSoTimeout(
					httpClient.getParams(), 10000);
			HttpConnectionParams.setConnectionTimeout(
					httpClient.getParams(), 10000);
			HttpClientParams.setRedirecting(httpClient.getParams(), true);

			httpResponse = httpClient.execute(httpGet);
			Log.i(TAG, "codeStatus:"
					+ httpResponse.getStatusLine().getStatusCode());
			// Only status 200 reaches onSuccess; other statuses and exceptions call onFail.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(inputStream));
				String line = "";
				String stream = "";
				// readLine drops line breaks, so a body with the lines "a" and "b" arrives as
				// "ab".
				while ((line = bufferedReader.readLine()) != null) {
					stream += line;
				}
				
				callback.onSuccess(stream);

			} else {
				callback.onFail();
			}

		} catch (Exception e) {
			e.printStackTrace();
			callback.onFail();
		}finally {
			// After each request url is reloaded from getLoginUrl, so a reused instance picks up
			// the current address; a null url stays null.
			if (url != null) {
				url = getLoginUrl();
			}
			try {
				// The entity, if any, is released and the client shut down on every path.
				if(httpResponse != null && httpResponse.getEntity() != null)httpResponse.getEntity().consumeContent();
				if(httpClient != null)httpClient.getConnectionManager().shutdown();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	}

	
	public abstract String getLoginUrl();

}
