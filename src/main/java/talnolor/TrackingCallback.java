/*
 * Listener that stores each new Android owner in the tracker's current-owner field, replacing the
 * previous owner.
 */
package talnolor;

public final class TrackingCallback implements OwnerListener {
    public final OwnerTracker owner;

    public TrackingCallback(OwnerTracker ownerTracker) {
        this.owner = ownerTracker;
    }

    @Override
    public final void onOwnerChanged(AndroidOwner androidOwner) {
        this.owner.currentOwner = androidOwner;
    }
}
