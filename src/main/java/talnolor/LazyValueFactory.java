/*
 * Deferred factory whose type code chooses what to create on each call: a typography, a JSON key,
 * or one of two serializers.
 */
package talnolor;

public final class LazyValueFactory implements NoArgFunction {
    public final int type;

    public LazyValueFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new EosUiTypography(0);
            case 1:
                return JsonIgnoreKey.create();
            case 2:
                return new ElementListSerializer<>(SerializerExtensionsKt.nullableSerializer(MapConfig.Companion.serializer));
            // Every code other than 0, 1 or 2, negatives included, falls through to the map
            // serializer.
            default:
                return new EntryMapSerializer<>(TextSerializer.INSTANCE, ProductPresetRaw.Companion.serializer);
        }
    }
}
