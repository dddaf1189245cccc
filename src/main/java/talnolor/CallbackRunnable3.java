/*
 * When run, enqueues the stored item on the owner's queue, passing 3 as the second argument.
 */
package talnolor;

public final class CallbackRunnable3 implements Runnable {
    public final QueueOwner owner;
    public final PendingItem item;

    public CallbackRunnable3(QueueOwner owner, PendingItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        owner.queue.enqueue(item, 3);
    }
}
