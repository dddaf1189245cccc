/*
 * Runnable that, when run, opens the GPS settings dialog using the context of the position owner's
 * enclosing handler.
 */
package talnolor;

import de.talnolor.positioning.CurrentPositionUtils;

public final class PositionUpdateRunnable implements Runnable {
    public final PositionHandler.PositionOwner owner;

    public PositionUpdateRunnable(PositionHandler.PositionOwner positionOwner) {
        this.owner = positionOwner;
    }

    @Override
    public final void run() {
        CurrentPositionUtils.showGpsSettingsDialog(this.owner.this$0.context);
    }
}
