/*
 * Composable body that emits two "Headline" items with a box between them. The first item has only
 * the action model and passes 9 as its last argument. The box takes Modifier.Companion passed
 * through g.f with 8. The second item carries both models, as in HeadlineContent1. Low flag bits
 * of 2 while the composer is skipping cause the whole group to be skipped.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class HeadlineContent2 implements TwoArgFunction {
    public static final HeadlineContent2 INSTANCE = new HeadlineContent2();

    @Override
    public final Object invoke(Object p1, Object p2) {
        if ((((Number) p2).intValue() & 3) == 2 && ((Composer) p1).getSkipping()) {
            ((Composer) p1).skipToGroupEnd();
        } else {
            ListItemHeadline.ListItemHeadline(null, "Headline", ListItemComponents.actionListItemModel((Composer) p1), null, (Composer) p1, 48, 9);
            FormatUtils.ComposeBox(androidx.compose.foundation.layout.g.f(Modifier.Companion, 8), (Composer) p1);
            ListItemModel alarmModel = ListItemComponents.alarmItemModel((Composer) p1);
            ListItemHeadline.ListItemHeadline(null, "Headline", ListItemComponents.actionListItemModel((Composer) p1), alarmModel, (Composer) p1, 48, 1);
        }
        return Unit.INSTANCE;
    }
}
