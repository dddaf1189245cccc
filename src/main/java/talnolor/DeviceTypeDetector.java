/*
 * Classifies the device as code 1, 2, 3 or 4 from Android system features, the UI mode, the
 * configured smallest width and, as a last step, the physical screen diagonal.
 */
package talnolor;

import android.app.UiModeManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;

public final class DeviceTypeDetector {
    public final ReactApplicationContext context;

    public DeviceTypeDetector(ReactApplicationContext reactApplicationContext) {
        this.context = reactApplicationContext;
    }

    public final int getDeviceType() {
        ReactApplicationContext reactApplicationContext = this.context;
        if (reactApplicationContext.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
            return 3;
        }
        UiModeManager uiModeManager = (UiModeManager) reactApplicationContext.getSystemService("uimode");
        // The Fire TV feature or UI mode type 4 both give code 3 before any size check runs.
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == 4) {
            return 3;
        }
        int i = reactApplicationContext.getResources().getConfiguration().smallestScreenWidthDp;
        // A smallest width of 0 is undefined and maps to 4, which triggers the diagonal fallback;
        // 600 dp or more gives 2, and anything smaller gives 1.
        int iA = i == 0 ? 4 : i >= 600 ? 2 : 1;
        if (iA != 4) {
            return iA;
        }
        WindowManager windowManager = (WindowManager) reactApplicationContext.getSystemService("window");
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            double dPow = Math.pow((double) displayMetrics.widthPixels / displayMetrics.xdpi, 2.0d);
            double dPow2 = Math.pow((double) displayMetrics.heightPixels / displayMetrics.ydpi, 2.0d);
            // Diagonal in inches: 1080x1920 px at 440 dpi gives sqrt(2.45² + 4.36²) ≈ 5.0, which
            // is code 1.
            double dSqrt = Math.sqrt(dPow + dPow2);
            if (dSqrt >= 3.0d && dSqrt <= 6.9d) {
                return 1;
            }
            if (dSqrt > 6.9d && dSqrt <= 18.0d) {
                return 2;
            }
        }
        // Also reached when there is no window manager or the diagonal lies below 3 or above 18
        // inches.
        return 4;
    }
}
