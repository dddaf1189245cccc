/*
 * Serializable sealed interface for web ticketing data that exposes a URL. Its companion builds a
 * sealed-class serializer whose only subclass is WebviewTicketingParams, paired with that class's
 * serializer.
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;

@SerializableAnnotation
public interface WebviewTicketingData extends WebData {
    public static final SerializerProvider Companion = SerializerProvider.INSTANCE;

    public static final class SerializerProvider {
        public static final SerializerProvider INSTANCE = new SerializerProvider();

        public final KSerializer<WebviewTicketingData> serializer() {
            // Every serializer() call builds a new serializer instance, with an empty
            // class-annotation array.
            return new SealedClassSerializer<>("de.talnolor.externallink.WebviewTicketingData", Reflection.getOrCreateKotlinClass(WebviewTicketingData.class), new ReflectType[]{Reflection.getOrCreateKotlinClass(WebviewTicketingParams.class)}, new KSerializer[]{WebviewTicketingParams.Serializer.INSTANCE}, new Annotation[0]);
        }
    }

    String getUrl();
}
