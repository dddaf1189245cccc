/*
 * Compose function for a circular progress indicator. With a non-null progress it calls uud.a with
 * a remembered provider of that value; with null it calls uud.b, which takes no progress. Both
 * calls get the same size modifier and stroke width, plus the indicator and track colors from the
 * theme's progressIndicator style.
 */
package talnolor;

public final class ProgressIndicatorComposables {
    /**
     * changed packs each parameter into its own bits: progress in 6, size in 48, strokeWidth in
     * 384. In defaults, 1 marks an omitted progress and 4 an omitted strokeWidth.
     */
    public static final void CircularProgress(Float progress, float size, float strokeWidth, uy1 composer, int changed, int defaults) {
        zy1 group = composer.g(1386980012);
        int progressDefault = defaults & 1;
        int dirty;
        Float currentProgress;
        // An omitted progress gets 6 in its slot, so group.K is not consulted for it.
        if (progressDefault != 0) {
            dirty = changed | 6;
            currentProgress = progress;
        } else if ((changed & 6) == 0) {
            currentProgress = progress;
            dirty = (group.K(progress) ? 4 : 2) | changed;
        } else {
            currentProgress = progress;
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= group.b(size) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            int strokeWidthBits;
            // A defaulted strokeWidth records 128 whatever value was passed, because it is
            // replaced below.
            if ((defaults & 4) == 0 && group.b(strokeWidth)) {
                strokeWidthBits = 256;
            } else {
                strokeWidthBits = 128;
            }
            dirty |= strokeWidthBits;
        }
        // The mask 147 is 1+2+16+128. For example, with changed 0 and all three checks false,
        // dirty is 2|16|128 = 146, so the body is skipped if group.h() is also true.
        if ((dirty & 147) == 146 && group.h()) {
            group.D();
        } else {
            group.r0();
            // When bit 1 of changed is set and group.a0() is false, defaults are not applied
            // again, but a defaulted strokeWidth still has its 896 bits cleared.
            if ((changed & 1) != 0 && !group.a0()) {
                group.D();
                if ((defaults & 4) != 0) {
                    dirty &= ~896;
                }
            } else {
                // Defaults apply here: an omitted progress becomes null, and an omitted
                // strokeWidth takes oud.a with its slot cleared.
                if (progressDefault != 0) {
                    currentProgress = null;
                }
                if ((defaults & 4) != 0) {
                    strokeWidth = oud.a;
                    dirty &= ~896;
                }
            }
            group.U();
            group.L(1003801869);
            TextStyleHolder textStyles = ((ThemeValues) group.E(LocalTheme.local)).textStyles;
            group.T(false);
            long indicatorColor = textStyles.progressIndicator.color;
            group.L(1003801869);
            TextStyleHolder textStyles2 = ((ThemeValues) group.E(LocalTheme.local)).textStyles;
            group.T(false);
            TrackStyle track = textStyles2.progressIndicator.track;
            androidx.compose.ui.d.a modifier = androidx.compose.ui.d.a.b;
            long trackColor = track.color;
            if (currentProgress != null) {
                group.L(1447939665);
                group.L(5004770);
                // The provider is rebuilt only when the progress slot holds 4 or nothing is cached
                // yet; otherwise the earlier ProgressValueLambda is reused.
                boolean progressChanged = (dirty & 14) == 4;
                Object remembered = group.w();
                if (progressChanged || remembered == uy1.a.a) {
                    remembered = new ProgressValueLambda(currentProgress);
                    group.q(remembered);
                }
                r36 progressProvider = (r36) remembered;
                group.T(false);
                // Shifting left by three and masking with 7168 moves the strokeWidth bits up one
                // slot, e.g. 256 becomes 2048, because strokeWidth is one argument later in uud.a
                // than here.
                uud.a(progressProvider, androidx.compose.foundation.layout.g.o(modifier, size), indicatorColor, strokeWidth, trackColor, 0, 0.0f, group, (dirty << 3) & 7168);
                group.T(false);
            } else {
                group.L(1936700503);
                // strokeWidth is uud.b's third argument, as it is here, so its bits pass
                // unshifted.
                uud.b(androidx.compose.foundation.layout.g.o(modifier, size), indicatorColor, strokeWidth, trackColor, 0, group, dirty & 896, 16);
                group.T(false);
            }
        }
        // The scope, when present, gets a CircularProgressRecompose built from the current
        // progress, size and stroke width and the original changed and defaults masks.
        uce scope = group.V();
        if (scope != null) {
            scope.d = new CircularProgressRecompose(currentProgress, size, strokeWidth, changed, defaults);
        }
    }
}
