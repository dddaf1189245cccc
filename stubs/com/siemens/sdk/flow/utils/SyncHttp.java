package com.siemens.sdk.flow.utils;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.HttpEntity;

/**
 * Stand-in for the Siemens TRM SDK's SyncHttp: the blocking twin of AsyncHttp for calls made off
 * the main thread, on android-async-http's SyncHttpClient. Relative URLs get LibConst's BASE_URL
 * in front; the "special" calls take the URL as given.
 */
public class SyncHttp {
    private static final String JSON = "application/json";

    private static SyncHttpClient newClient() {
        SyncHttpClient client = new SyncHttpClient();
        client.addHeader("Accept", JSON);
        return client;
    }

    public static void getJson(Context ctx, String url, HttpEntity entity, JsonHttpResponseHandler responseHandler) {
        newClient().get(ctx, LibConst.getInstance().BASE_URL + url, entity, JSON, responseHandler);
    }

    public static void getSpecialJson(Context ctx, String url, HttpEntity entity, JsonHttpResponseHandler responseHandler) {
        newClient().get(ctx, url, entity, JSON, responseHandler);
    }

    public static void getSpecialJson(Context ctx, String url, HttpEntity entity, JsonHttpResponseHandler responseHandler, String authString) {
        SyncHttpClient client = newClient();
        client.addHeader("Authorization", authString);
        client.get(ctx, url, entity, JSON, responseHandler);
    }

    public static void postJson(Context ctx, String url, HttpEntity entity, JsonHttpResponseHandler responseHandler) {
        newClient().post(ctx, LibConst.getInstance().BASE_URL + url, entity, JSON, responseHandler);
    }

    public static void postSpecialJson(Context ctx, String url, HttpEntity entity, JsonHttpResponseHandler responseHandler) {
        newClient().post(ctx, url, entity, JSON, responseHandler);
    }
}
