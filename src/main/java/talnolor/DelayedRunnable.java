/*
 * Abstract Runnable base holding a delay in milliseconds and a flag; the no-argument constructor
 * sets 0 and false.
 */
package talnolor;

public abstract class DelayedRunnable implements Runnable {
    public DelayedRunnable() {
        this(0L, false);
    }

    public long delayMillis;
    public boolean flag;

    public DelayedRunnable(long delayMillis, boolean flag) {
        this.delayMillis = delayMillis;
        this.flag = flag;
    }
}
