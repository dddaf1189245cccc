/*
 * Composable content lambda that draws the captured ChipConfig list as a card list with spacing 8,
 * or skips the group when nothing requires redrawing.
 */
package talnolor;

import java.util.List;

public final class ListContent implements TwoArgFunction {
    public final List<ChipConfig> items;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // For example, changed = 6 gives 6 & 3 = 2, so a skipping composer jumps to the group end.
        // Changed = 1 gives 1, so the list is always drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            float spacing = 8;
            List itemList = this.items;
            int paddingMask = 3072;
            ComposableCardList.Content(null, itemList, false, spacing, null, composer, paddingMask, 21);
        }
        return Unit.INSTANCE;
    }

    public ListContent(final List<ChipConfig> that) {
        this.items = that;
    }
}
