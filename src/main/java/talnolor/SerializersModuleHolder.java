/*
 * Builds a serializers module once, at class load, that registers contextual serializer providers
 * for HeaderBase and HeaderContentDto, and exposes it as a static field.
 */
package talnolor;

import kotlin.jvm.internal.Reflection;

public final class SerializersModuleHolder {

    public static final JsonConfig serializersModule;

    static {
        ContextualModuleBuilder serializersModuleBuilder = new ContextualModuleBuilder();
        serializersModuleBuilder.contextual(Reflection.getOrCreateKotlinClass(HeaderBase.class), new ConfigSerializerFunction());
        serializersModuleBuilder.contextual(Reflection.getOrCreateKotlinClass(HeaderContentDto.class), new SerializerResolver());
        serializersModule = serializersModuleBuilder.build();
    }
}
