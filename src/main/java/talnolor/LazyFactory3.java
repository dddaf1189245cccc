/*
 * A zero-argument factory chosen by kind: kind 0 returns DefaultSerializers.create(), and any
 * other kind returns an ArrayListSerializer over CachedResultSerializer elements.
 */
package talnolor;

public final class LazyFactory3 implements NoArgFunction {
    public final int kind;

    public LazyFactory3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DefaultSerializers.create();
            default:
                return new ArrayListSerializer<>(CachedResultSerializer.INSTANCE);
        }
    }
}
