/*
 * Wraps one thread-safe integer counter that starts at zero.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {
    public final AtomicInteger counter = new AtomicInteger(0);
}
