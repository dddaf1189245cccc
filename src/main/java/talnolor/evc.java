/*
 * Sets an Outline's path from a t2d, which must be an lk holding a platform Path; any other t2d
 * throws UnsupportedOperationException.
 */
package talnolor;

import android.graphics.Outline;

public final class evc {
    public static final evc a = new evc();

    public final void a(Outline outline, t2d path) {
        if (!(path instanceof lk)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        outline.setPath(((lk) path).a);
    }
}
