/*
 * Thread context that holds the Thread given at construction and returns it unchanged from
 * getThread.
 */
package talnolor;

public final class ThreadWrapper extends ThreadBaseContext {
    @Override
    public final Thread getThread() {
        return this.thread;
    }

    public final Thread thread;
    public ThreadWrapper(Thread thread) {
        this.thread = thread;
    }
}
