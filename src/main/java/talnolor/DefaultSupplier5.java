/*
 * Supplies a new list serializer for header rows on each call.
 */
package talnolor;

public final class DefaultSupplier5 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer(HeaderRow2.Serializer.INSTANCE);
    }
}
