/*
 * Immutable wrapper around a single Android Context.
 */
package talnolor;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(final Context context) {
        this.context = context;
    }
}
