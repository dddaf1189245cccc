/*
 * Formats an integer as text that is right-aligned and then padded on the right, with both sizes
 * derived from width.
 */
package talnolor;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class PaddedNumberFormatter implements Function1<Integer, CharSequence> {
    public final int width;

    public PaddedNumberFormatter(int width) {
        this.width = width;
    }

    @Override
    public final CharSequence invoke(Integer obj) {
        String text = String.valueOf(obj.intValue());
        int width = this.width;
        // Example: with width 4 and value 5 the text is padded to 4/2+4+1 = 7 characters, then to
        // 9. Text already longer is kept as it is.
        return StringsKt.padEnd(StringsKt.padStart(text, width / 2 + width + 1, ' '), width * 2 + 1, ' ');
    }
}
