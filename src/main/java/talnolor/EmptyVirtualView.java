/*
 * SVG virtual view that renders nothing and takes no part in touch handling.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.facebook.react.bridge.ReactContext;
import com.horcrux.svg.VirtualView;

@SuppressLint("ViewConstructor")
public class EmptyVirtualView extends VirtualView {

    public EmptyVirtualView(ReactContext reactContext) {
        super(reactContext);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, float opacity) {

    }

    @Override
    public final Path getPath(Canvas canvas, Paint paint) {
        return null;
    }

    /**
     * Returns -1 for every point, so no hit is ever reported. Likewise, getPath yields no path and
     * isResponsible is false.
     */
    @Override
    public final int hitTest(final float[] src) {
        return -1;
    }

    @Override
    public final boolean isResponsible() {
        return false;
    }
}
