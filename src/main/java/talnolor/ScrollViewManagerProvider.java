/*
 * Provider that creates a new React Native horizontal scroll view manager on every get call.
 */
package talnolor;

import com.facebook.react.views.scroll.ReactHorizontalScrollViewManager;

import javax.inject.Provider;

public final class ScrollViewManagerProvider implements Provider {
    @Override
    public final Object get() {
        return new ReactHorizontalScrollViewManager();
    }
}
