package talnolor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * An event upon which only one handler may act.
 *
 * A handler calls {@link #markHandled()}. If it returns {@code true}, the handler has exclusive
 * access to the value inside.
 *
 * The "mark handled" step will always be successful for the first handler, but not any further calls.
 *
 */
public final class OneShotEvent<T> {
    /**
     * The carried value of the event.
     */
    public T value;
    /**
     * Flipped once from false to true by markHandled; the no-arg constructor starts it already
     * true, so such an event can never be claimed.
     */
    public final AtomicBoolean handled = new AtomicBoolean();

    public OneShotEvent(T content) {
        this.value = content;
    }

    /**
     * An event representing that another handler already has access to the value carried by the event.
     */
    public OneShotEvent() {
        value = null;
        handled.set(true);
    }


    /**
     * Marks this event as handled.
     *
     * Returns true only for the first call; any further call returns false.
     */
    public final boolean markHandled() {
        return handled.compareAndSet(false, true);
    }

    @Override
    public final String toString() {
        // Read before the flag is checked, so the printed value can lag behind a concurrent
        // handler that just claimed it.
        T v = value;
        if (handled.get()) {
            return "Event.handled()";
        } else {
            return "Event(" + v + ")";
        }
    }

    /**
     * Shared pre-handled instance; markHandled on it always returns false and its value is null.
     */
    public static final OneShotEvent HANDLED = new OneShotEvent<>();
}
