/*
 * Formats a count of seconds as h:mm:ss, or as mm:ss when there are no whole hours, after the
 * value's prefix and a space. It does this only when the value's prefix presence matches
 * withPrefix.
 */
package talnolor;

import de.talnolor.utils.CoreUtilsKt;

public final class FormatDurationFunction implements TwoArgFunction {
    public final boolean $withPrefix;
    public final BookingDetailsViewModel $formatter;

    public FormatDurationFunction(boolean z, BookingDetailsViewModel bookingDetailsViewModel) {
        this.$withPrefix = z;
        this.$formatter = bookingDetailsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        TimeFormatValue timeFormatValue = (TimeFormatValue) obj2;
        String str = null;
        // A null count, a null format value or a prefix-presence mismatch yields null.
        if (num == null || timeFormatValue == null || timeFormatValue.hasPrefix() != this.$withPrefix) {
            return null;
        }
        String b = timeFormatValue.getPrefix();
        if (b != null) {
            str = b.concat(" ");
        }
        // A null prefix gives an empty string, so no leading space is added.
        if (str == null) {
            str = "";
        }
        StringResourceProvider stringResourceProvider = this.$formatter.getResourceProvider();
        int intValue = num.intValue();
        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as "1:02:05". 125
        // seconds has no hour part and gives "02:05". Hours are not zero-padded.
        int i = intValue / 3600;
        int i2 = (intValue / 60) % 60;
        int i3 = intValue % 60;
        Integer amountOfHours = i == 0 ? null : Integer.valueOf(i);
        String hours = amountOfHours != null ? amountOfHours.intValue() + ":" : null;
        return StringConcatAdapter.concat(str, (hours != null ? hours : "") + CoreUtilsKt.toStringWithLeadingZeros(i2, 2) + ":" + CoreUtilsKt.toStringWithLeadingZeros(i3, 2));
    }
}
