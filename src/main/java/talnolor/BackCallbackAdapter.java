/*
 * Bridges the platform OnBackInvokedCallback to a uu object: each back invocation calls its W().
 */
package talnolor;

import android.window.OnBackInvokedCallback;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final uu delegate;

    public BackCallbackAdapter(uu delegate) {
        this.delegate = delegate;
    }

    public final void onBackInvoked() {
        this.delegate.W();
    }
}
