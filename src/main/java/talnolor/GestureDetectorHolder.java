/*
 * Deprecated holder for a GestureDetector that reports gestures from the given context to an
 * ImagePanListener, created without an explicit Handler.
 */
package talnolor;

import android.content.Context;
import android.view.GestureDetector;

@Deprecated
public final class GestureDetectorHolder {

    public final GestureDetector detector;

    public GestureDetectorHolder(Context context, ImagePanListener listener) {
        this.detector = new GestureDetector(context, listener, null);
    }
}
