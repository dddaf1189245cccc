/*
 * Injection provider that builds a new ReactScrollViewManager on every get call.
 */
package talnolor;

import com.facebook.react.views.scroll.ReactScrollViewManager;

import javax.inject.Provider;

public final class ScrollViewManagerProvider2 implements Provider {
    @Override
    public final Object get() {
        return new ReactScrollViewManager();
    }
}
