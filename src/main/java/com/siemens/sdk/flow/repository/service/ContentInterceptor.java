/*
 * An OkHttp interceptor that sets an Accept header for JSON and appends the key string resource to
 * the request URL as one more path segment.
 */
package com.siemens.sdk.flow.repository.service;

import android.content.Context;

import com.siemens.sdk.flow.R;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ContentInterceptor implements Interceptor {
    private final Context context;

    public ContentInterceptor(Context context) {
        this.context = context;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The rebuilt URL is joined with a slash and the key as text, and the result is reparsed.
        // For example, a request to base/pois is sent to base/pois/<key>.
        HttpUrl build = request.url().newBuilder().build();
        // The API key is appended as the last path segment
        return chain.proceed(request.newBuilder().header("Accept", "application/json").url(build + "/" + this.context.getResources().getString(R.string.setting_trm_api_key)).build());
    }
}
