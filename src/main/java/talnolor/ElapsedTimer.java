/*
 * Measures nanoseconds elapsed since the class was initialized. startNanos is captured once at
 * that moment from the monotonic System.nanoTime clock.
 */
package talnolor;

public final class ElapsedTimer implements TimeSource {
    public static final int zero;
    public static final long startNanos;

    static {
        zero = 0;
        startNanos = System.nanoTime();
    }

    public static long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }
}
