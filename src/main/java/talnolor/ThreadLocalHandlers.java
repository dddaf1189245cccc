/*
 * Hands out one event loop per thread.
 */
package talnolor;

public final class ThreadLocalHandlers {
    public static final ThreadLocal<EventLoop> eventLoops = new ThreadLocal<>();

    public static EventLoop getEventLoop() {
        ThreadLocal<EventLoop> threadLocal = eventLoops;
        EventLoop threadWrapper = threadLocal.get();
        // A thread's first call wraps it in a ThreadWrapper and caches it; later calls on that
        // thread return the cached loop.
        if (threadWrapper == null) {
            threadWrapper = new ThreadWrapper(Thread.currentThread());
            threadLocal.set(threadWrapper);
        }
        return threadWrapper;
    }
}
