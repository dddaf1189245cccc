/*
 * Picks its result from the int fixed at construction: 0 calls DefaultsProvider.create(), and any
 * other value builds a new list serializer of strings.
 */
package talnolor;

public final class DefaultSupplier6 implements NoArgFunction {
    public final int switching_field;

    public DefaultSupplier6(int i) {
        this.switching_field = i;
    }

    @Override // talnolor.NoArgFunction
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return DefaultsProvider.create();
            default:
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
        }
    }
}
