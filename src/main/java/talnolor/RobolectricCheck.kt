package talnolor

import android.os.Build

/**
 * Whether the app runs under Robolectric.
 */
public object RobolectricCheck {
    @JvmField
    public val isRobolectric: Boolean

    init {
        // Robolectric reports this literal fingerprint; lowercase() makes the match
        // case-insensitive.
        isRobolectric = Build.FINGERPRINT.lowercase() == "robolectric"
    }
}
