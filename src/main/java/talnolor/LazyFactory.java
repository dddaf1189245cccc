/*
 * Lazily builds a serializer chosen by kind. Kind 0 gives a map serializer from int keys to string
 * values. Any other value gives a sealed-type serializer named
 * "de.talnolor.externallink.ExternalLink" with ContentModel as base and five concrete subclasses.
 */
package talnolor;


import kotlinx.serialization.builtins.MapSerializer;
import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;

public final class LazyFactory implements NoArgFunction {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new MapSerializer<>(IntSerializer.INSTANCE, StringSerializer.INSTANCE);
            // Every kind other than 0, including negative values, takes this branch.
            default:
                ReflectType baseClass = Reflection.getOrCreateKotlinClass(ContentModel.class);
                // The subclass array and the serializer array below are parallel: entry i of one
                // must correspond to entry i of the other, so entries must be added or removed in
                // pairs at the same position.
                ReflectType[] subclasses = {Reflection.getOrCreateKotlinClass(AppContextData.class), Reflection.getOrCreateKotlinClass(InterAppImpl.class), Reflection.getOrCreateKotlinClass(TariffLibraryImpl.class), Reflection.getOrCreateKotlinClass(WebviewDataImpl.class), Reflection.getOrCreateKotlinClass(WebviewTicketingParams.class)};
                ValueSerializer[] serializers = {AppContextData.AppContextSerializer.instance, InterAppImpl.Serializer.INSTANCE, TariffLibraryImpl.Serializer.INSTANCE, WebviewDataImpl.Serializer.serializer, WebviewTicketingParams.Serializer.INSTANCE};
                // An empty annotation array is passed, so the serializer carries no class
                // annotations.
                return new SealedTypeSerializer<>("de.talnolor.externallink.ExternalLink", baseClass, subclasses, serializers, new Annotation[0]);
        }
    }
}
