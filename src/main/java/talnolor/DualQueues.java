/*
 * Holds two WorkQueue instances, both built with argument 0.
 */
package talnolor;

public final class DualQueues {
    public final WorkQueue first;
    public final WorkQueue second;

    public DualQueues() {
        this.first = new WorkQueue(0);
        this.second = new WorkQueue(0);
    }
}
