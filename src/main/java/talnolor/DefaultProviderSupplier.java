/*
 * Supplier that returns the shared empty CreationExtras instance on every call.
 */
package talnolor;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class DefaultProviderSupplier implements NoArgFunction {
    @Override
    public final Object invoke() {
        return CreationExtras.Empty.INSTANCE;
    }
}
