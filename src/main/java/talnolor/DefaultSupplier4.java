/*
 * Returns the result of DefaultValueFactory.create() on every invocation.
 */
package talnolor;

public final class DefaultSupplier4 implements NoArgFunction {

    @Override
    public final Object invoke() {
        return DefaultValueFactory.create();
    }
}
