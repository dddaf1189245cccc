/*
 * Supplier whose get() always returns Boolean.FALSE.
 */
package talnolor;

import java.util.function.Supplier;

public final class FalseSupplier implements Supplier<Object> {
    @Override
    public final Object get() {
        return Boolean.FALSE;
    }
}
