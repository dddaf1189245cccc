/*
 * Passes each global layout pass of the view tree on to the AndroidComposeView it was created for,
 * by calling j0 on it.
 */
package talnolor;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AndroidComposeView view;

    public LayoutListener(AndroidComposeView androidComposeView) {
        this.view = androidComposeView;
    }

    @Override
    public final void onGlobalLayout() {
        Class<?> c = AndroidComposeView.J0;
        this.view.j0();
    }
}
