/*
 * Supplies a CallbackManager with Unit for all three type arguments through a default method. It
 * forwards to DefaultImpls and from there to the CallbackManagerFragment singleton.
 */
package com.welletix.abomodule.callback;

import kotlin.Unit;

public interface CallbackManagerInjector {

    public static final class DefaultImpls {
        public static CallbackManager<Unit, Unit, Unit> callbackManagerFragment(CallbackManagerInjector callbackManagerInjector) {
            return CallbackManagerFragment.INSTANCE.callbackManagerFragment();
        }
    }

    default CallbackManager<Unit, Unit, Unit> callbackManagerFragment() {
        return DefaultImpls.callbackManagerFragment(this);
    }
}
