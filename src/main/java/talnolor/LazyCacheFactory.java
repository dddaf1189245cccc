/*
 * Returns a serializer chosen by type: 0 gives the platform type serializer, and any other value
 * gives a list serializer for cached items.
 */
package talnolor;

public final class LazyCacheFactory implements NoArgFunction {
    public final int type;

    public LazyCacheFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return PlatformType.serializer();
            default:
                return new ArrayListSerializer(CachedItem.Serializer.INSTANCE);
        }
    }
}
