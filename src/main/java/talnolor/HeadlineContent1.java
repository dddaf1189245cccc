/*
 * Composable body that emits one "Headline" list item carrying both the action model and the alarm
 * model. When the low two bits of the flags equal 2 and the composer is skipping, it skips its
 * group and emits nothing.
 */
package talnolor;

public final class HeadlineContent1 implements TwoArgFunction {
    public static final HeadlineContent1 INSTANCE = new HeadlineContent1();

    @Override
    public final Object invoke(Object p1, Object p2) {
        if ((((Number) p2).intValue() & 3) == 2 && ((Composer) p1).getSkipping()) {
            ((Composer) p1).skipToGroupEnd();
        } else {
            ListItemModel alarmModel = ListItemComponents.alarmItemModel((Composer) p1);
            ListItemHeadline.ListItemHeadline(null, "Headline", ListItemComponents.actionListItemModel((Composer) p1), alarmModel, (Composer) p1, 48, 1);
        }
        return Unit.INSTANCE;
    }
}
