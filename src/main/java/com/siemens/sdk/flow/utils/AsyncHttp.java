/*
 * Static HTTP helpers built on one shared loopj AsyncHttpClient. The helpers that take a Context
 * check the TRM opt-in flag first and send nothing when it is off. Plain methods put LibConst
 * BASE_URL in front of a relative path, while the "Special" ones use the URL exactly as given. On
 * the main looper the JSON helpers send through the async client. On any other thread they pass
 * the same arguments, with the URL still relative, to SyncHttp. getAllSsl and getAllJsonSsl
 * replace the shared client, so every later call uses the new one.
 */
package com.siemens.sdk.flow.utils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.siemens.sdk.flow.trm.TrmFeature;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import talnolor.LogHelper;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class AsyncHttp {
	private final static String TAG = AsyncHttp.class.getSimpleName();
	/**
	 * Shared by every static method. It is built by getClient when the class loads and replaced by
	 * getAllSsl and getAllJsonSsl.
	 */
	private static AsyncHttpClient client = getClient();

	public static void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {

		client.get(getAbsoluteUrl(url), params, responseHandler);
	}

	/**
	 * Plain string concatenation with no separator added, so "/setActivity?..." becomes BASE_URL
	 * followed directly by that text.
	 */
	private static String getAbsoluteUrl(String relativeUrl) {
		Log.i(TAG, LibConst.getInstance().BASE_URL + relativeUrl);
		return (LibConst.getInstance().BASE_URL + relativeUrl);
	}

	public static void getAllJsonSsl(Context ctx, String url, HttpEntity entity,
			AsyncHttpResponseHandler responseHandler) {
		LogHelper.logMessage("--> POST ", url, TAG);

		// When opt-in is off, nothing is sent and responseHandler is never called.
		if (isOptInEnabled(ctx)) {
			// The arguments are fixNoHttpResponse=false, HTTP port 80 and HTTPS port 443. The new
			// client takes the place of the shared one for all later requests.
			client = new AsyncHttpClient(false, 80, 443);
			client.post(ctx,
					getAbsoluteUrl(url), entity, "application/json",
					responseHandler);
		}
	}

	public static void getAllSsl(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		Log.i(TAG, "getAllSsl");
		client = new AsyncHttpClient(false, 80, 443);
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	/** inits the ssl client with the default certificate and host name checks */
	private static AsyncHttpClient getClient() {

		AsyncHttpClient client = new AsyncHttpClient();
		try {
			SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
			// Null key managers, trust managers and random source make JSSE use the platform
			// defaults.
			sslContext.init(null, null, null);
			SSLSocketFactory sf = new SSLSocketFactory(sslContext);
			client.setSSLSocketFactory(sf);
		} catch (NoSuchAlgorithmException | KeyManagementException e) {
			// If TLSv1.2 is unavailable, the client is still returned, without the custom socket
			// factory.
			e.printStackTrace();
		}
		return client;
	}

	public static void getJson(Context ctx, String url, HttpEntity entity,
                               JsonHttpResponseHandler responseHandler) {
		LogHelper.logMessage("--> GET ", url, TAG);
		if (isOptInEnabled(ctx)) {
			// Only calls made on the main thread go through the async client; other threads are
			// served by SyncHttp.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				// The header is added to the shared client, so it stays on every later request
				// made through that client.
				client.addHeader("Accept", "application/json");
				client.get(ctx, getAbsoluteUrl(url), entity,
						"application/json", responseHandler);
			} else {
				SyncHttp.getJson(ctx, url, entity, responseHandler);
			}
		}
	}

	public static void getSpecial(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		// No base URL and no opt-in check: the URL and parameters go to the client exactly as
		// given.
		client.get(url, params, responseHandler);
	}

	public static void getSpecialJson(Context ctx, String url,
			HttpEntity entity, JsonHttpResponseHandler responseHandler) {
		LogHelper.logMessage("--> GET ", url, TAG);
		if (isOptInEnabled(ctx)) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				client.addHeader("Accept", "application/json");
				client.get(ctx, url, entity, "application/json",
						responseHandler);
			} else {
				SyncHttp.getSpecialJson(ctx, url, entity, responseHandler);
			}
		}
	}

	private static boolean isOptInEnabled(Context context) {
		// The flag is read fresh on every request, so a change in opt-in takes effect on the next
		// call.
		boolean trmEnabled = TrmFeature.Companion.isTrmEnabled(context);
		if (!trmEnabled) {
			Log.i(TAG, "<-- TRM http request blocked because opt in is false.");
		}
		return trmEnabled;
	}

	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		// Unlike postJson, this sends without any opt-in check.
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void postJson(Context ctx, String url, HttpEntity entity,
			JsonHttpResponseHandler responseHandler) {
		LogHelper.logMessage("--> POST ", url, TAG);
		if (isOptInEnabled(ctx)) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				client.addHeader("Accept", "application/json");
				client.post(ctx, getAbsoluteUrl(url), entity,
						"application/json", responseHandler);
			} else {
				SyncHttp.postJson(ctx, url, entity, responseHandler);
			}
		}
	}

	public static void postSpecialJson(Context ctx, String url,
			HttpEntity entity, JsonHttpResponseHandler responseHandler) {
		LogHelper.logMessage("--> POST ", url, TAG);
		if (isOptInEnabled(ctx)) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				client.addHeader("Accept", "application/json");
				client.post(ctx, url, entity, "application/json",
						responseHandler);
			} else {
				SyncHttp.postSpecialJson(ctx, url, entity, responseHandler);
			}
		}
	}

	public static void getSpecialJson(Context ctx, String url,
			HttpEntity entity, JsonHttpResponseHandler responseHandler,
			String authString) {
		LogHelper.logMessage("--> GET ", url, TAG);
		if (isOptInEnabled(ctx)) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				// The Authorization header is set on a client used only for this call, so later
				// requests through the shared client do not send it.
				AsyncHttpClient authClient = getClient();
				authClient.addHeader("Accept", "application/json");
				authClient.addHeader("Authorization", authString);
				authClient.get(ctx, url, entity, "application/json",
						responseHandler);
			} else {
				// The background-thread path gets authString and has to apply the header itself.
				SyncHttp.getSpecialJson(ctx, url, entity, responseHandler,
						authString);
			}
		}
	}
}
