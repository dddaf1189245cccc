/*
 * Resume state for the suspended textInputSession call on AndroidComposeView.
 */
package talnolor;

import androidx.compose.ui.platform.AndroidComposeView;

@SuspendMetadata(c = "androidx.compose.ui.platform.AndroidComposeView", f = "AndroidComposeView.android.kt", l = {739}, m = "textInputSession")
public final class TextInputSessionContinuation extends ContinuationImpl {
    public final AndroidComposeView view;
    public Object result;
    public int state;

    public TextInputSessionContinuation(AndroidComposeView androidComposeView, ContinuationImpl continuation) {
        super(continuation);
        this.view = androidComposeView;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.state |= Integer.MIN_VALUE;
        // The sign bit is set before re-entry with this object; whatever the call returns, this
        // method reports COROUTINE_SUSPENDED.
        this.view.l(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
