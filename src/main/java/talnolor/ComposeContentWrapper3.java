/*
 * Callback that reruns SingleChoiceSegmentedRow with the modifier, options, selected index,
 * content and flags captured at creation, using whatever composer it is invoked with.
 */
package talnolor;

import java.util.List;

public final class ComposeContentWrapper3 implements Function2 {
    public final androidx.compose.ui.d $modifier;
    public final List $options;
    public final int $selectedIndex;
    public final Function1 $content;
    public final int $changedFlags;
    public final int $defaultFlags;

    public ComposeContentWrapper3(androidx.compose.ui.d modifier, List options, int selectedIndex, Function1 content, int changedFlags, int defaultFlags) {
        this.$modifier = modifier;
        this.$options = options;
        this.$selectedIndex = selectedIndex;
        this.$content = content;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The captured changed flags get bit 1 ORed in and pass through updateChangedFlags, while
        // the default flags pass unchanged. The second invoke argument is ignored.
        SegmentedOptionsKt.SingleChoiceSegmentedRow(this.$modifier, this.$options, this.$selectedIndex, this.$content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1), this.$defaultFlags);
        return Unit.INSTANCE;
    }
}
