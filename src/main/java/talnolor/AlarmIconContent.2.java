/*
 * Composable lambda for previews that reads the title, label, style and two show flags from
 * PreviewLocals and renders one IconTitleItem with an alarm icon and an info icon.
 */
package talnolor;

public final class AlarmIconContent implements h46 {
    public static final AlarmIconContent INSTANCE = new AlarmIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        // When the low two bits of the second argument equal 2 and composer.h() is true, only
        // composer.D() runs and no local is read.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.h()) {
            composer.D();
        } else {
            String title = (String) PreviewLocals.title.c(composer);
            composer.L(-1723411978);
            k0d alarmIcon = fb8.b(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm);
            // The drawable is always loaded; the flag only decides whether it is passed on or
            // replaced by null.
            if (!((Boolean) PreviewLocals.showAlarm.c(composer)).booleanValue()) {
                alarmIcon = null;
            }
            composer.F();
            composer.L(-1723408682);
            k0d infoIcon = fb8.b(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_info);
            if (!((Boolean) PreviewLocals.showInfo.c(composer)).booleanValue()) {
                infoIcon = null;
            }
            composer.F();
            IconTitleItemKt.IconTitleItem(null, title, alarmIcon, infoIcon, null, (String) PreviewLocals.label.c(composer), (ItemStyle) PreviewLocals.style.c(composer), composer, 0, 17);
        }
        return ghi.a;
    }
}
