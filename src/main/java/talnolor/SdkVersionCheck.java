/*
 * Records once, at class load, whether the device runs API level 34 or newer.
 */
package talnolor;

import android.os.Build;

public final class SdkVersionCheck {
    public static final boolean IS_SDK_34_OR_NEWER = Build.VERSION.SDK_INT >= 34;
}
