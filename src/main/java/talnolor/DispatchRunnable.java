/*
 * Runnable with two modes chosen by the constructor: kind 0 invokes an AndroidViewHolder callback,
 * and kind 1 resets a UiThreadHolder's state to HolderState.Initial.
 */
package talnolor;

import androidx.compose.ui.viewinterop.AndroidViewHolder;

import com.facebook.react.bridge.UiThreadUtil;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(UiThreadHolder holder, EmptyMarker3 marker) {
        this.kind = 1;
        this.target = holder;
    }

    public DispatchRunnable(AndroidViewHolder.o callback) {
        this.kind = 0;
        this.target = callback;
    }


    @Override
    public final void run() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                ((AndroidViewHolder.o)target).invoke();
            }break;
            // Any kind other than 0 lands here, and the state is written only after the UI-thread
            // assertion has run.
            default: {
                UiThreadUtil.assertOnUiThread();
                ((UiThreadHolder)target).state = new HolderState.Initial();
            }
        }
    }
}
