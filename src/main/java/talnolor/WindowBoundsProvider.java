/*
 * Singleton that returns an activity's current window bounds from
 * WindowManager.getCurrentWindowMetrics, an API available from Android 11 (API 30).
 */
package talnolor;

import android.app.Activity;
import android.graphics.Rect;
import android.view.WindowManager;

public final class WindowBoundsProvider implements WindowBounds {
    public static final WindowBoundsProvider INSTANCE = new WindowBoundsProvider();

    @Override
    public final Rect currentWindowBounds(Activity activity) {
        return activity.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
    }
}
