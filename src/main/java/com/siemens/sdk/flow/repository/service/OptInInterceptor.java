package com.siemens.sdk.flow.repository.service;

import android.content.Context;

import com.siemens.sdk.flow.trm.TrmFeature;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Short-circuits every request when TRM is not enabled for this context.
 */
public class OptInInterceptor implements Interceptor {
    private final Context context;

    public OptInInterceptor(Context context) {
        this.context = context;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Without opt-in the request is not sent; an empty JSON list is returned instead
        if (!TrmFeature.Companion.isTrmEnabled(this.context)) {
            // Code 600 lies outside the standard HTTP range, so Retrofit hands callers a blocked
            // call as unsuccessful, with no parsed body, and they keep or retry what they sent.
            return new Response.Builder().code(600).protocol(Protocol.HTTP_2).body(ResponseBody.create("[]", MediaType.parse("application/json"))).message("<-- TRM http request blocked because opt in is false.").request(chain.request()).build();
        }
        return chain.proceed(request);
    }
}
