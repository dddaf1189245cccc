/*
 * A Runnable tied to a DeferredUpdater trigger. When run, it clears the updater's scheduled flag
 * and then runs the update.
 */
package talnolor;

public final class DelayedReset implements Runnable {
    public final DeferredUpdater.Trigger owner;

    public DelayedReset(DeferredUpdater.Trigger trigger) {
        this.owner = trigger;
    }

    @Override
    public final void run() {
        DeferredUpdater.Trigger trigger = this.owner;
        DeferredUpdater updater = trigger.outer;
        // The flag is reset before update runs, so the updater already reports nothing pending
        // during it.
        updater.scheduled = false;
        updater.update();
    }
}
