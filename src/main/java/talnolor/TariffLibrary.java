package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;

import de.talnolor.model.LibraryProductData;

/**
 * Sealed polymorphic interface whose only known subtype is TariffLibraryImpl.
 */
@SerializableAnnotation
public interface TariffLibrary extends ContentModel {
    LibraryProductData getProductData();

    final class Serializer {
        public static final Serializer INSTANCE = new Serializer();

        public final ObservableFlow<TariffLibrary> serializer() {
            ReflectType orCreateKotlinClass = Reflection.getOrCreateKotlinClass(TariffLibrary.class);
            // Subclass array and serializer array must stay index-aligned.
            ReflectType[] reflectTypeArr = {Reflection.getOrCreateKotlinClass(TariffLibraryImpl.class)};
            ObservableFlow[] observableFlowArr = {TariffLibraryImpl.Serializer.INSTANCE};
            Annotation[] annotations = new Annotation[0];
            // The serial name string identifies the type in encoded data; changing it breaks
            // stored or transmitted payloads.
            return new SealedSerializer<>("de.talnolor.externallink.TariffLibrary", orCreateKotlinClass, reflectTypeArr, observableFlowArr, annotations);
        }
    }

    Serializer Companion = Serializer.INSTANCE;
}
