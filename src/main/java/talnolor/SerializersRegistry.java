/*
 * Builds shared serialization setup once, at class load: a module that maps ServiceRequest and
 * TripSearchResponse to their own serializers, plus two qy8 instances from KotlinxJsonBuilder and
 * FallbackJsonBuilder.
 */
package talnolor;

import kotlin.jvm.internal.Reflection;

public final class SerializersRegistry {
    public static final laf serializersModule;
    public static final qy8 kotlinxSerializer;
    public static final qy8 fallbackSerializer;

    static {
        abf builder = new abf();
        HciServiceRequestFrameSerializer requestSerializer = HciServiceRequestFrameSerializer.INSTANCE;
        builder.a(Reflection.getOrCreateKotlinClass(ServiceRequest.class), requestSerializer);
        TripSearchResponseSerializer responseSerializer = TripSearchResponseSerializer.INSTANCE;
        builder.a(Reflection.getOrCreateKotlinClass(TripSearchResponse.class), responseSerializer);
        // Both registrations must come before builder.f(), which produces the stored module.
        serializersModule = builder.f();
        kotlinxSerializer = ty8.a(new KotlinxJsonBuilder());
        fallbackSerializer = ty8.a(new FallbackJsonBuilder());
    }
}
