/*
 * An OkHttp interceptor that adds an Accept header for JSON to every request. It also adds the key
 * string resource setting_trm_api_key in an apiKey header.
 */
package com.siemens.sdk.flow.repository.service;

import android.content.Context;

import com.siemens.sdk.flow.R;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiKeyInterceptor implements Interceptor {
    private final Context context;

    public ApiKeyInterceptor(Context context) {
        this.context = context;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Rebuilding the URL without changes leaves it as it was; this class sends the key in a
        // header, not in the query.
        HttpUrl build = request.url().newBuilder().build();
        // header() replaces any existing Accept or apiKey value instead of adding a second one.
        // The resource is read again on every request.
        return chain.proceed(request.newBuilder().header("Accept", "application/json").header("apiKey", this.context.getResources().getString(R.string.setting_trm_api_key)).url(build).build());
    }
}
