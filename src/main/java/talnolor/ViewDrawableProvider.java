/*
 * View that supplies a drawable and is also a TrackingListener.
 */
package talnolor;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ViewDrawableProvider extends TrackingListener {
    Drawable getDrawable();

    View getView();
}
