/*
 * Composable body that places HeadlineComposables.headlineDefault in a list-item box styled by the
 * current LocalStyle value. It skips its group under the same flags-equal-2 rule as the other
 * headline bodies.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class HeadlineContent3 implements TwoArgFunction {
    public static final HeadlineContent3 INSTANCE = new HeadlineContent3();

    @Override
    public final Object invoke(Object p1, Object p2) {
        if ((((Number) p2).intValue() & 3) == 2 && ((Composer) p1).getSkipping()) {
            ((Composer) p1).skipToGroupEnd();
        } else {
            ListItemComponents.listItemBox(Modifier.Companion, (ItemStyle) ListItemLocals.LocalStyle.current((Composer) p1), HeadlineComposables.headlineDefault, (Composer) p1, 390, 0);
        }
        return Unit.INSTANCE;
    }
}
