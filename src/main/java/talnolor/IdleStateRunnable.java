/*
 * Runnable that adds or removes a scheduler segment's idle listener on its event dispatcher,
 * depending on the idle flag fixed at construction. It keeps idleListenerAdded in step with the
 * registration while holding the segment's lock, so running it again with the same flag changes
 * nothing.
 */
package talnolor;

public final class IdleStateRunnable implements Runnable {
    public final SchedulerSegment owner;
    public final boolean idle;

    public IdleStateRunnable(SchedulerSegment owner, boolean idle) {
        this.owner = owner;
        this.idle = idle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SchedulerSegment schedulerSegment = this.owner;
        boolean z = this.idle;

        // Idle state handler
        synchronized (schedulerSegment.lock) {
            // The segment lock makes the flag check and the add or remove one step for any other
            // code that holds the same lock.
            if (z) {
                if (!schedulerSegment.idleListenerAdded) {
                    // Register the idle listener
                    EventDispatcher.EventType event = EventDispatcher.EventType.IDLE_EVENT;
                    SchedulerSegment.IdleListener listener = schedulerSegment.idleListener;
                    EventDispatcher eventDispatcher = schedulerSegment.eventDispatcher;
                    eventDispatcher.addListener(event, listener);
                    // The flag is set only after addListener returns, so if that call throws, the
                    // next run tries again.
                    schedulerSegment.idleListenerAdded = true;
                }
            } else if (schedulerSegment.idleListenerAdded) {
                // Unregister the idle listener
                EventDispatcher.EventType event = EventDispatcher.EventType.IDLE_EVENT;
                SchedulerSegment.IdleListener listener = schedulerSegment.idleListener;
                EventDispatcher eventDispatcher = schedulerSegment.eventDispatcher;
                eventDispatcher.removeListener(event, listener);
                // Cleared only after removeListener returns, so a failed removal is retried the
                // next time a non-idle run happens.
                schedulerSegment.idleListenerAdded = false;
            }
            ghi unit = ghi.a;
        }
    }
}
