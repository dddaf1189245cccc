/*
 * Compose UI for a loading indicator. indicator remembers a semantics block for the loading state,
 * attaches it to the modifier and shows animated content whose body is a sized placeholder.
 * placeholder draws a fixed-size box with the default brush and shape. Both follow the
 * restart-group pattern: check the change flags, run or skip the body, then register a restarter
 * that calls the function again with the same arguments.
 */
package talnolor;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.d;

public final class LoadingIndicator {
    public static final float INDICATOR_HEIGHT = 25;
    /**
     * The width is the height times 2 divided by 2.4142137, about 20.7 for a height of 25.
     */
    public static final float INDICATOR_WIDTH = INDICATOR_HEIGHT * 2.0f / 2.4142137f;

    public static final void indicator(ProgressModel progressModel, d dVar, long j, Composer composer, int i) {
        ProgressModel loadingState = progressModel;
        d modifier = dVar;
        ComposerImpl startRestartGroup = composer.startRestartGroup(1776202187);
        // The first argument's change bits are 4 if changed and 2 if not; the modifier's are 32 or
        // 16. Bit 128 is always set for the third argument's slot.
        int i2 = (startRestartGroup.changed(loadingState) ? 4 : 2) | i | (startRestartGroup.changed(modifier) ? 32 : 16) | 128;
        // The second condition is false only when the masked flags equal 146, meaning both the
        // first argument and the modifier are marked unchanged and 128 is set.
        if (startRestartGroup.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            startRestartGroup.startDefaults();
            int i3;
            // When defaults are still valid the default group is skipped; the caller's j is kept
            // either way, as j has no default.
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipCurrentGroup();
                // -897 clears bits 7 to 9, the third argument's flag slot, on both branches.
                i3 = i2 & -897;
            } else {
                i3 = i2 & -897;
            }
            startRestartGroup.endDefaults();
            // i4 keeps only the first argument's change bits. A value of 4 means changed, so a new
            // semantics block is built when the state changed or nothing is remembered yet.
            int i4 = i3 & 14;
            boolean changed = (i4 == 4);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.Empty) {
                rememberedValue = new LoadingSemanticsBlock(loadingState);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            d semanticsModifier = SemanticsModifiers.semantics(modifier, false, (UnaryFunction) rememberedValue);
            AnimatedStateContent.show(loadingState, ContentAlignment.Companion.DEFAULT, ComposableLambdas.create(-1653527038, new SizedPlaceholder(j, semanticsModifier), startRestartGroup), startRestartGroup, i4 | 432);
        } else {
            startRestartGroup.skipCurrentGroup();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new LoadingIndicatorRestarter(loadingState, modifier, j, i);
        }
    }

    public static final void placeholder(int i, int i2, d dVar, Composer composer) {
        int i3;
        d dVar2;
        ComposerImpl startRestartGroup = composer.startRestartGroup(694251107);
        // Bit 0 of i2 marks the modifier as defaulted. Its flags are forced to 6 and the body uses
        // the default modifier.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
            dVar2 = dVar;
        } else {
            // When the caller left the modifier's flags unset (bits 1 and 2 are zero), they come
            // from changed(): 4 if changed, 2 if not.
            if ((i & 6) == 0) {
                if (startRestartGroup.changed(dVar)) {
                    i3 = 4;
                } else {
                    i3 = 2;
                }
                i3 |= i;
                dVar2 = dVar;
            } else {
                i3 = i;
                dVar2 = dVar;
            }
        }
        if (startRestartGroup.shouldExecute(i3 & 1, (i3 & 3) != 2)) {
            if ((i2 & 1) != 0) {
                dVar2 = d.a.b;
            }
            FormatUtils.ComposeBox(androidx.compose.ui.c.a(androidx.compose.foundation.layout.g.p(dVar2, INDICATOR_WIDTH, INDICATOR_HEIGHT), IndicatorBrush.DEFAULT, IndicatorShape.DEFAULT), startRestartGroup);
        } else {
            startRestartGroup.skipCurrentGroup();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restarter gets the modifier as resolved, which may be the default, together with
            // the original flag arguments.
            endRestartGroup.block = new LayoutLambda2(dVar2, i, i2);
        }
    }
}
