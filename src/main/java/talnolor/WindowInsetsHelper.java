/*
 * Window insets helpers: a static flag for API 27 and later, two static reflection state fields,
 * and an API 29 routine that computes system window insets into a rect.
 */
package talnolor;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

public final class WindowInsetsHelper {
    public static final boolean supportsInsets = (Build.VERSION.SDK_INT >= 27);
    public static Method computeInsetsMethod;
    public static boolean reflectionChecked;

    public WindowInsetsHelper() {
    }

    public static final class Api29Impl {
        public static void applyInsets(View view, Rect padding, Rect contentInsets) {
            // WindowInsets.Builder and Insets need API 29; the padding is wrapped as system insets
            // and computed by the view, which also fills contentInsets.
            Insets systemInsets = view.computeSystemWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(padding)).build(), contentInsets).getSystemWindowInsets();
            // The computed system insets overwrite the padding rect in place.
            padding.set(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
        }
    }
}
