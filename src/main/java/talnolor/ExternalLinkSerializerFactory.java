/*
 * Each invoke builds a sealed serializer for the ContentModel hierarchy under a fixed serial name,
 * pairing five subclasses with their serializers. The class array and the serializer array are
 * matched by position, so a new subtype needs its class and its serializer at the same index. No
 * class annotations are attached.
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;

public final class ExternalLinkSerializerFactory implements NoArgFunction {
    @Override // talnolor.NoArgFunction
    public final Object invoke() {
        return new SealedSerializer("de.talnolor.externallink.ExternalLink", Reflection.getOrCreateKotlinClass(ContentModel.class), new ReflectType[]{Reflection.getOrCreateKotlinClass(AppContextData.class), Reflection.getOrCreateKotlinClass(InterAppImpl.class), Reflection.getOrCreateKotlinClass(TariffLibraryImpl.class), Reflection.getOrCreateKotlinClass(WebviewDataImpl.class), Reflection.getOrCreateKotlinClass(WebviewTicketingParams.class)}, new KSerializer[]{AppContextData.AppContextSerializer.INSTANCE, InterAppImpl.Serializer.INSTANCE, TariffLibraryImpl.Serializer.INSTANCE, WebviewDataImpl.Serializer.INSTANCE, WebviewTicketingParams.Serializer.INSTANCE}, new Annotation[0]);
    }
}
