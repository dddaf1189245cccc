/*
 * Returns the fixed message "value must not be null" on every invocation.
 */
package talnolor;

public final class NullMessageSupplier implements NoArgFunction {

    @Override
    public final Object invoke() {
        return "value must not be null";
    }
}
