/*
 * Watches a lifecycle and calls d() on the compose view when an ON_DESTROY event arrives; all
 * other events are ignored.
 */
package talnolor;

import androidx.compose.ui.platform.AbstractComposeView;

public final class ViewDisposer implements LifecycleStateObserver {
    public final AbstractComposeView view;

    public ViewDisposer(AbstractComposeView view) {
        this.view = view;
    }

    @Override
    public final void onStateChanged(LifecycleProvider lifecycleProvider, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.view.d();
        }
    }
}
