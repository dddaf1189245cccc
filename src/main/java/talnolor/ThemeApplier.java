package talnolor;

import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeApplier {
    /**
     * Null maps to the same night mode as ordinal 1, and an unknown ordinal throws. The mapping
     * follows Theme's declaration order.
     */
    public static final void applyMode(ThemeState.Theme mode) {
        int nightMode;
        if (mode == null) {
            nightMode = 1;
        } else {
            int ordinal = mode.ordinal();
            if (ordinal == 1) {
                nightMode = 1;
            } else if (ordinal == 2) {
                nightMode = 2;
            } else if (ordinal == 0) {
                nightMode = -1;
            } else {
                throw new IllegalBranchException();
            }
        }
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }
}
