/*
 * Keeps one Android Context, fixed at construction, for later use.
 */
package talnolor;

import android.content.Context;

public final class ContextHolder3 {

    public final Context context;

    public ContextHolder3(Context context) {
        this.context = context;
    }
}
