/*
 * Declares a shortcut store. Lookup by name and saving a pair of strings take continuation-style
 * objects, loadAll takes a ContinuationImpl, getStatus returns a flow wrapper and reset takes no
 * arguments.
 */
package talnolor;

import de.rendavia.mobility.subscription.ui.SetPaymentMethodCoroutine;

public interface ShortcutRepository3 {
    Object findByName(String str, CancelSubscriptionAction coroutineScope);

    SharedFlowWrapper getStatus();

    void reset();

    Object save(String str, String str2, SetPaymentMethodCoroutine continuation);

    Object loadAll(ContinuationImpl continuation);
}
