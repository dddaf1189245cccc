/*
 * Bitmap drawable that stores whatever state array it is given and reports itself stateful only
 * while that array is non-empty.
 */
package talnolor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class StatefulBitmapDrawable extends BitmapDrawable {
    public static final int $stable;
    public int[] state = new int[0];

    static {
        $stable = 0;
    }

    public StatefulBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    @Override
    public final boolean isStateful() {
        return state.length > 0;
    }

    @Override
    public final boolean setState(int[] stateSet) {
        // Returning true reports a change on every call, even when the array is identical.
        state = stateSet;
        return true;
    }

    @Override
    public final int[] getState() {
        return state;
    }
}
