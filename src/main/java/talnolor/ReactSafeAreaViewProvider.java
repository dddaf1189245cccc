/*
 * Provider that builds a new ReactSafeAreaViewManager on every get call.
 */
package talnolor;

import com.facebook.react.views.safeareaview.ReactSafeAreaViewManager;

import javax.inject.Provider;

public final class ReactSafeAreaViewProvider
implements Provider {
    @Override
    public final Object get() {
        return new ReactSafeAreaViewManager();
    }
}
