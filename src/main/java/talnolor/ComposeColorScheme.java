/*
 * Reads the current Android Configuration from the composition to tell whether night mode is on.
 */
package talnolor;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ComposeColorScheme {
    public static final boolean isNightMode(UiComposer composer) {
        // 48 is Configuration's night-mode mask and 32 its night-yes value.
        return (((Configuration) composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration)).uiMode & 48) == 32;
    }
}
