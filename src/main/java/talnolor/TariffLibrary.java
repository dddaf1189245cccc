/*
 * Serializable content model that exposes library product data. Its companion builds a
 * sealed-class serializer registered under the name de.talnolor.externallink.TariffLibrary, with
 * TariffLibraryImpl as its one subclass.
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

import de.talnolor.model.LibraryProductData;

@SerializableAnnotation
public interface TariffLibrary extends ContentModel {
    LibraryProductData getProductData();

    final class Serializer {
        public static final Serializer INSTANCE = new Serializer();

        public final KSerializer<TariffLibrary> serializer() {
            KClass<TariffLibrary> orCreateKotlinClass = Reflection.getOrCreateKotlinClass(TariffLibrary.class);
            // The subclass array and the serializer array must stay index-aligned: entry 0 of each
            // describes TariffLibraryImpl, and any new subtype needs an entry at the same index in
            // both.
            KClass<? extends TariffLibrary>[] reflectTypeArr = new KClass[]{Reflection.getOrCreateKotlinClass(TariffLibraryImpl.class)};
            KSerializer<? extends TariffLibrary>[] observableFlowArr = new KSerializer[]{TariffLibraryImpl.Companion.serializer()};
            Annotation[] annotations = new Annotation[0];
            // The serial name is written into encoded data to identify the type, so changing it
            // changes what encoded output contains and what can be read back.
            return new SealedClassSerializer<>("de.talnolor.externallink.TariffLibrary", orCreateKotlinClass, reflectTypeArr, observableFlowArr, annotations);
        }
    }

    Serializer Companion = Serializer.INSTANCE;
}
