/*
 * Holds its target only through a weak reference, so the target can still be garbage-collected.
 */
package talnolor;

import java.lang.ref.WeakReference;

public final class WeakHolder<T> {
    public final WeakReference<T> ref;

    public WeakHolder(WeakHolderTarget target) {
        this.ref = new WeakReference<>((T) target);
    }
}
