/*
 * Holds a loading flag fixed at construction, an atomic slot for a pending update that starts
 * empty, and a progress value that starts at zero.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReference;

public final class CursorState {
    public final boolean isLoading;
    public final AtomicReference<PendingCursorUpdate> pending;
    public final ScaleValue progress;

    public CursorState(boolean z) {
        this.isLoading = z;
        this.pending = new AtomicReference<>(null);
        this.progress = new ScaleValue(0.0f);
    }
}
