/*
 * Wraps one LifecycleItem and one Lifecycle so that the accept call can be posted anywhere a
 * Runnable is taken.
 */
package talnolor;

public final class ConsumerRunnable implements Runnable {
    public final Lifecycle lifecycle;
    public final LifecycleItem item;

    public ConsumerRunnable(Lifecycle lifecycle, LifecycleItem item) {
        this.lifecycle = lifecycle;
        this.item = item;
    }

    @Override // java.lang.Runnable
    public void run() {
        LifecycleItem item = this.item;
        this.lifecycle.accept(item);
    }
}
