/*
 * Chooses a value by type: 0 returns RemoteConfigHolder.get(), and any other value builds a new
 * list serializer.
 */
package talnolor;

public final class ProviderSupplier3 implements NoArgFunction {
    public final int type;

    public ProviderSupplier3(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return RemoteConfigHolder.get();
            // Each call builds a new ArrayListSerializer of LiveMapProduct items.
            default:
                return new ArrayListSerializer<>(LiveMapProduct.Serializer.INSTANCE);
        }
    }
}
