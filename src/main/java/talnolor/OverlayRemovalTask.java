/*
 * Runnable that removes one tag's entries from both of a debugging overlay's collections and then
 * invalidates the overlay so it redraws.
 */
package talnolor;

import com.facebook.react.views.debuggingoverlay.DebuggingOverlay;

public final class OverlayRemovalTask implements Runnable {
    public final DebuggingOverlay overlay;
    public final int tag;

    public OverlayRemovalTask(DebuggingOverlay overlay, int tag) {
        this.overlay = overlay;
        this.tag = tag;
    }

    @Override
    public final void run() {
        DebuggingOverlay overlay = this.overlay;
        overlay.b.remove(Integer.valueOf(this.tag));
        overlay.c.remove(Integer.valueOf(this.tag));
        overlay.invalidate();
    }
}
