/*
 * Ties a Flyout to its host fragment's lifecycle: on start it hands the flyout the owner and the
 * fragment's child fragment manager, then shows a parked provider or rebinds the current one; on
 * stop it withdraws both and cancels the timeouts.
 */
package de.talnolor.maps.flyout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import de.talnolor.slidinguppanel.SlidingUpPanelLayout;

import mapflyout.FlyoutProvider;

public final class HostLifecycleObserver implements LifecycleObserver {
    public final Fragment fragment;
    public final Flyout flyout;

    public HostLifecycleObserver(Flyout flyout, Fragment fragment) {
        this.flyout = flyout;
        this.fragment = fragment;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart(LifecycleOwner owner) {
        // Owner and manager are set first so show() and the rebind below can attach providers and
        // run fragment transactions.
        flyout.lifecycleOwner = owner;
        flyout.fragmentManager = fragment.getChildFragmentManager();
        Flyout current = flyout;
        FlyoutProvider pending = current.pendingProvider;
        FlyoutProvider provider = current.provider;
        // A parked provider wins over rebinding; the rebind path restarts the timeout chain at
        // once via onAutoHideTimeout.
        if (pending != null) {
            current.pendingProvider = null;
            Flyout.FlyoutState state = current.pendingState;
            current.show(pending, state != null ? state : Flyout.FlyoutState.COLLAPSED, true);
        } else if (provider != null && current.panel.w != SlidingUpPanelLayout.PanelState.HIDDEN) {
            provider.flyout = current;
            provider.attach(owner);
            flyout.bindProvider(provider);
            Flyout.onAutoHideTimeout(flyout);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop(LifecycleOwner owner) {
        Flyout current = flyout;
        current.fragmentManager = null;
        current.lifecycleOwner = null;
        if (current.panel.w != SlidingUpPanelLayout.PanelState.HIDDEN) {
            FlyoutProvider provider = flyout.provider;
            if (provider != null) {
                // Passes true as the second argument, unlike the panel-driven onClosed call, which
                // passes false.
                provider.onClosed(false, true);
            }
        }
        flyout.handler.removeCallbacksAndMessages(null);
    }
}
