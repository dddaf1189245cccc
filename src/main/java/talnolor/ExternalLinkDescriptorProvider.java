/*
 * Builds the kotlinx serializer for the sealed ExternalLink type from five concrete subclasses and
 * their serializers. Each invoke creates a new SealedTypeSerializer from the serial name, the base
 * class, a class array and a serializer array. The two arrays are listed in matching order, so the
 * serializer at index i belongs to the subclass at index i.
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;

public final class ExternalLinkDescriptorProvider implements NoArgFunction {
    public ExternalLinkDescriptorProvider() {

    }

    @Override
    public final Object invoke() {
        ReflectType kClass = Reflection.getOrCreateKotlinClass(ExternalLink.class);
        // Subclass order here must match the serializer array below; a new subtype needs an entry
        // at the same index in both.
        ReflectType[] kClasses = {
                Reflection.getOrCreateKotlinClass(AppContextData.class),
                Reflection.getOrCreateKotlinClass(InterAppImpl.class),
                Reflection.getOrCreateKotlinClass(TariffLibraryImpl.class),
                Reflection.getOrCreateKotlinClass(WebviewDataImpl.class),
                Reflection.getOrCreateKotlinClass(WebviewTicketingParams.class)
        };
        // Same order as kClasses: AppContextData, InterAppImpl, TariffLibraryImpl,
        // WebviewDataImpl, WebviewTicketingParams.
        KSerializer[] observableFlows = {
                AppContextData.AppContextSerializer.instance,
                InterAppImpl.Serializer.INSTANCE,
                TariffLibraryImpl.Serializer.INSTANCE,
                WebviewDataImpl.Serializer.serializer,
                WebviewTicketingParams.Serializer.INSTANCE
        };
        // No class annotations are passed to the serializer.
        Annotation[] annotationArr = new Annotation[0];
        // The string is the serial name written into and read from encoded data, so changing it
        // changes the wire format.
        return new SealedTypeSerializer<>("de.talnolor.externallink.ExternalLink", kClass, kClasses, observableFlows, annotationArr);
    }
}
