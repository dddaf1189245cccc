/*
 * Builds and holds one Retrofit service for each of the five API interfaces. Each service gets its
 * own OkHttp client and Gson converter. Every client runs a logging interceptor, then
 * OptInInterceptor, then one key interceptor: ContentInterceptor for content, ApiKeyInterceptor
 * for TRM, and AuthInterceptor for loyalty, POI and amenity. Dates are handled three ways: content
 * reads them as epoch milliseconds, TRM uses the ISO parser and UTC writer below, and the rest use
 * a fixed pattern with a numeric zone offset. Callers reach the services through getInstance and
 * then the matching getter.
 */
package com.siemens.sdk.flow.repository.service;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.siemens.sdk.flow.repository.AmenityApi;
import com.siemens.sdk.flow.repository.ContentApi;
import com.siemens.sdk.flow.repository.LoyaltyApi;
import com.siemens.sdk.flow.repository.PoiApi;
import com.siemens.sdk.flow.repository.TrmApi;
import com.siemens.sdk.flow.utils.LibConst;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitClient {
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static RetrofitClient instance;
    private final AmenityApi amenityApi;
    private final ContentApi contentApi;
    /**
     * Built in the constructor with the custom Date reader and writer. In this class it is handed
     * only to the TRM converter.
     */
    Gson gson;
    private final LoyaltyApi loyaltyApi;
    private final PoiApi poiApi;
    private final TrmApi trmApi;
    /**
     * Field initializers run before the constructor body, so these method references are already
     * set when the constructor registers them with the builder.
     */
    JsonDeserializer<Date> dateDeserializer = RetrofitClient::parseDate;
    JsonSerializer<Date> dateSerializer = RetrofitClient::serializeDate;

    /**
     * Private, so instances come only from getInstance. The context is used only to construct the
     * interceptors, which read their key resources from it.
     */
    private RetrofitClient(Context context) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The reader and writer are registered as separate adapters for Date. Gson then uses
        // parseDate when reading and serializeDate when writing.
        gsonBuilder.registerTypeAdapter(Date.class, this.dateDeserializer);
        gsonBuilder.registerTypeAdapter(Date.class, this.dateSerializer);
        this.gson = gsonBuilder.create();
        Retrofit.Builder contentBuilder = new Retrofit.Builder();
        GsonBuilder gsonBuilder2 = new GsonBuilder();
        // Content dates must be JSON numbers or numeric strings. Any other value throws from the
        // epoch parser and fails the whole parse. No writer is registered for this Gson.
        gsonBuilder2.registerTypeAdapter(Date.class, (JsonDeserializer<Date>) RetrofitClient::parseEpochMillis);
        contentBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder2.create()));
        // Application interceptors run in the order listed. A request blocked by OptInInterceptor
        // therefore never reaches ContentInterceptor and never gets the key appended.
        OkHttpClient createHttpClient = createHttpClient(Arrays.asList(createLoggingInterceptor(), new OptInInterceptor(context), new ContentInterceptor(context)));
        Objects.requireNonNull(createHttpClient, "client == null");
        contentBuilder.client(createHttpClient);
        // Retrofit rejects a base URL that does not end in a slash, so one is added to each
        // configured base.
        contentBuilder.baseUrl(LibConst.getInstance().BASE_URL_CONTENT + "/");
        this.contentApi = contentBuilder.build().create(ContentApi.class);
        Retrofit.Builder trmBuilder = new Retrofit.Builder();
        trmBuilder.addConverterFactory(GsonConverterFactory.create(this.gson));
        OkHttpClient createHttpClient2 = createHttpClient(Arrays.asList(createLoggingInterceptor(), new OptInInterceptor(context), new ApiKeyInterceptor(context)));
        Objects.requireNonNull(createHttpClient2, "client == null");
        trmBuilder.client(createHttpClient2);
        trmBuilder.baseUrl(LibConst.getInstance().BASE_URL_CON + "/");
        this.trmApi = trmBuilder.build().create(TrmApi.class);
        Retrofit.Builder loyaltyBuilder = new Retrofit.Builder();
        GsonBuilder gsonBuilder3 = new GsonBuilder();
        // Dates are read and written with this pattern, where Z stands for a numeric zone offset
        // such as +0100. The loyalty, POI and amenity services each build their own Gson with the
        // same pattern.
        gsonBuilder3.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        loyaltyBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder3.create()));
        OkHttpClient createHttpClient3 = createHttpClient(Arrays.asList(createLoggingInterceptor(), new OptInInterceptor(context), new AuthInterceptor(context)));
        Objects.requireNonNull(createHttpClient3, "client == null");
        loyaltyBuilder.client(createHttpClient3);
        loyaltyBuilder.baseUrl(LibConst.getInstance().BASE_URL_LOY + "/");
        this.loyaltyApi = loyaltyBuilder.build().create(LoyaltyApi.class);
        Retrofit.Builder poiBuilder = new Retrofit.Builder();
        GsonBuilder gsonBuilder4 = new GsonBuilder();
        gsonBuilder4.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        poiBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder4.create()));
        OkHttpClient createHttpClient4 = createHttpClient(Arrays.asList(createLoggingInterceptor(), new OptInInterceptor(context), new AuthInterceptor(context)));
        Objects.requireNonNull(createHttpClient4, "client == null");
        poiBuilder.client(createHttpClient4);
        poiBuilder.baseUrl(LibConst.getInstance().BASE_URL_POI + "/");
        this.poiApi = poiBuilder.build().create(PoiApi.class);
        Retrofit.Builder amenityBuilder = new Retrofit.Builder();
        GsonBuilder gsonBuilder5 = new GsonBuilder();
        gsonBuilder5.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        amenityBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder5.create()));
        OkHttpClient createHttpClient5 = createHttpClient(Arrays.asList(createLoggingInterceptor(), new OptInInterceptor(context), new AuthInterceptor(context)));
        Objects.requireNonNull(createHttpClient5, "client == null");
        amenityBuilder.client(createHttpClient5);
        // The amenity service uses the same base URL as the loyalty service, but with a separate
        // client and converter.
        amenityBuilder.baseUrl(LibConst.getInstance().BASE_URL_LOY + "/");
        this.amenityApi = amenityBuilder.build().create(AmenityApi.class);
    }

    /**
     * Public static entry point so that a method reference can serve as a JsonDeserializer; it
     * delegates to parseDateInternal.
     */
    public static Date parseDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return parseDateInternal(jsonElement, type, jsonDeserializationContext);
    }

    /**
     * Method-reference entry point for the content converter; it delegates to
     * parseEpochMillisInternal.
     */
    public static Date parseEpochMillis(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return parseEpochMillisInternal(jsonElement, type, jsonDeserializationContext);
    }

    /**
     * Method-reference entry point for the JsonSerializer; it delegates to serializeDateInternal.
     */
    public static JsonElement serializeDate(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        return serializeDateInternal(date, type, jsonSerializationContext);
    }

    /**
     * Builds a new client on each call, with 60-second read and connect timeouts. Write and call
     * timeouts keep their OkHttp defaults.
     */
    private OkHttpClient createHttpClient(List<Interceptor> list) {
        OkHttpClient.Builder newBuilder = new OkHttpClient().newBuilder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        OkHttpClient.Builder connectTimeout = newBuilder.readTimeout(60L, timeUnit).connectTimeout(60L, timeUnit);
        // Each interceptor is added as an application interceptor, in list order.
        list.forEach(connectTimeout::addInterceptor);
        return connectTimeout.build();
    }

    /**
     * At Level.NONE nothing is logged. Raising the level here would change logging on all five
     * clients, since each one gets its own instance from this method.
     */
    private HttpLoggingInterceptor createLoggingInterceptor() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
    }

    /**
     * synchronized ensures that two threads making the first call concurrently still build only
     * one instance. The context from the first call is kept, and contexts passed later are
     * ignored.
     */
    public static synchronized RetrofitClient getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitClient(context);
        }
        return instance;
    }

    private static Date parseEpochMillisInternal(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // A JSON number or numeric string such as 1500 becomes 1500 ms after the epoch. An object
        // or array throws IllegalStateException from getAsJsonPrimitive.
        return new Date(jsonElement.getAsJsonPrimitive().getAsLong());
    }

    // Parses ISO-8601 text first and falls back to epoch milliseconds
    private static Date parseDateInternal(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        try {
            // Accepts instant text in the form Instant.parse understands. A JSON number reaches
            // here as its digit string, fails to parse, and falls through to the catch.
            return Date.from(Instant.parse(jsonElement.getAsString()));
        } catch (Exception e) {
            try {
                // Fallback for numbers: 1500 is read as 1500 milliseconds after the epoch.
                return new Date(jsonElement.getAsJsonPrimitive().getAsLong());
            } catch (Exception e2) {
                Log.e("RetrofitClient", "Error parsing date: " + jsonElement, e2);
                // When both attempts fail, the error is logged and null is returned. The Date
                // field is left null instead of the whole response failing.
                return null;
            }
        }
    }

    private static JsonElement serializeDateInternal(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        // A fresh SimpleDateFormat is created on each call, because instances of that class keep
        // mutable state. The quoted Z is a literal, which matches only because the zone is set to
        // UTC on the next line. Milliseconds are dropped from the output.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new JsonPrimitive(simpleDateFormat.format(date));
    }

    public AmenityApi getAmenityApi() {
        return this.amenityApi;
    }

    public ContentApi getContentApi() {
        return this.contentApi;
    }

    public LoyaltyApi getLoyaltyApi() {
        return this.loyaltyApi;
    }

    public PoiApi getPoiApi() {
        return this.poiApi;
    }

    public TrmApi getTrmApi() {
        return this.trmApi;
    }
}
