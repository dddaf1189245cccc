/*
 * Supplies a value chosen by kind: 0 returns the result of Array1.create(), and any other kind
 * returns JsonObjectCodec.DESCRIPTOR.
 */
package talnolor;

public final class LazyDispatchFactory implements NullaryFunction {
    public final int kind;

    public LazyDispatchFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Array1.create();
            default:
                return JsonObjectCodec.DESCRIPTOR;
        }
    }
}
