/*
 * No-argument factory. Kind 0 returns ListFactory.create(); any other kind returns a new
 * ArrayListSerializer that wraps SourceSerializer.INSTANCE.
 */
package talnolor;

public final class FactoryFunction implements NoArgFunction {
    public final int kind;

    public FactoryFunction(int arg) {
        this.kind = arg;
    }

    @Override
    public final java.lang.Object invoke() {
        if (this.kind != 0) {
            return new ArrayListSerializer<>(SourceSerializer.INSTANCE);
        }
        return ListFactory.create();
    }
}
