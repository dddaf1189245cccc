/*
 * Runnable that removes the overlay's FPS view from its host and clears the reference; it does
 * nothing when no view is attached.
 */
package talnolor;

import android.view.ViewGroup;

import com.facebook.react.devsupport.FpsView;

public final class ViewRemover implements Runnable {
    public final FpsOverlay owner;

    @Override
    public final void run() {
        FpsOverlay overlay = this.owner;
        ViewGroup viewGroup = overlay.fpsView;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            FpsView fpsView = overlay.fpsView;
            overlay.host.removeView(fpsView);
            // Clearing the field makes any later run a no-op.
            overlay.fpsView = null;
        }
    }

    public ViewRemover(FpsOverlay fpsOverlay) {
        this.owner = fpsOverlay;
    }
}
