/*
 * Lazy serializer supplier: kind 0 builds an object serializer named networkMaps for the
 * NetworkMaps2 singleton, tagged with the screen-discriminator annotation, and any other kind
 * returns the fallback serializer.
 */
package talnolor;

import java.lang.annotation.Annotation;

public final class NetworkMapsSerializerFactory implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ObjectSerializer<>("networkMaps", Screen2.NetworkMaps2.INSTANCE,
                        new Annotation[]{new Screen2.ScreenDiscriminator.ScreenDiscriminatorAnnotation()});
            default:
                return FallbackSerializers.serializer();
        }
    }

    public NetworkMapsSerializerFactory(int i) {
        this.kind = i;
    }
}
