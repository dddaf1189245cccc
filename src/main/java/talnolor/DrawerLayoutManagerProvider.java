/*
 * javax.inject Provider that returns a new ReactDrawerLayoutManager on every get call.
 */
package talnolor;

import com.facebook.react.views.drawer.ReactDrawerLayoutManager;

import javax.inject.Provider;

public final class DrawerLayoutManagerProvider implements Provider {
    @Override
    public final Object get() {
        return new ReactDrawerLayoutManager();
    }
}
