/*
 * Draws a weighted text line from the LocalTitle value, with an alarm avatar attached only while
 * LocalAlarmActive is true. As in the other content functions, it first checks the low two bits of
 * the flags argument and composer.h().
 */
package talnolor;

public final class AlarmIconContent implements TwoArgFunction {
    public static final AlarmIconContent INSTANCE = new AlarmIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.h()) {
            composer.D();
        } else {
            androidx.compose.ui.d modifier = androidx.compose.ui.d.a.b;
            String str = (String) AlarmHeaderLocals.LocalTitle.current(composer);
            // A null title becomes the empty string, so weightedText always receives non-null
            // text.
            if (str == null) {
                str = "";
            }
            Object alarmValue = AlarmHeaderLocals.LocalAlarmActive.current(composer);
            boolean alarmActive = (Boolean) alarmValue;
            AvatarConfig icon = null;
            // bool is non-null exactly when alarmActive is true, so it serves only to decide
            // whether the icon is built.
            Boolean bool = (Boolean) (!alarmActive ? null : alarmValue);
            composer.L(-2096666551);
            if (bool != null) {
                AvatarStyle style = AvatarStyle.DEFAULT;
                IconPainter painter = IconResolver.resolve(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm);
                AvatarSize size = AvatarSize.SMALL;
                icon = new AvatarConfig(style, painter, 232);
            }
            composer.F();
            // When the alarm is inactive, icon stays null and the text is drawn without an avatar.
            TextComposablesKt.weightedText(modifier, str, 0L, icon, composer, 6, 4);
        }
        return Unit.INSTANCE;
    }
}
