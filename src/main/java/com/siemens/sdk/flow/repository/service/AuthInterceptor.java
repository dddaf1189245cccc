/*
 * An OkHttp interceptor that adds a user query parameter and an apiKey query parameter to every
 * request, and sets an Accept header for JSON. The user value comes from Utils' getRandomUserId,
 * and the key comes from a string resource.
 */
package com.siemens.sdk.flow.repository.service;

import android.content.Context;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.utils.Utils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    private final Context context;

    public AuthInterceptor(Context context) {
        this.context = context;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // addQueryParameter appends rather than replaces, so a URL that already has user or apiKey
        // ends up with two values for it. Both values are fetched again on every call.
        HttpUrl build = request.url().newBuilder().addQueryParameter("user", Utils.getInstance().getRandomUserId()).addQueryParameter("apiKey", this.context.getResources().getString(R.string.setting_trm_api_key)).build();
        return chain.proceed(request.newBuilder().header("Accept", "application/json").url(build).build());
    }
}
