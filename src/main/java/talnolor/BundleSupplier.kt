/*
 * Hands the host's saved Bundle to the state registry, using Bundle.EMPTY when the host returns
 * null.
 */
package talnolor

import android.os.Bundle

public final class BundleSupplier(public final val source: NavigationHost) : StateRegistry.StateProvider {

    public override fun saveState(): Bundle {
        return source.saveState() ?: Bundle.EMPTY
    }
}
