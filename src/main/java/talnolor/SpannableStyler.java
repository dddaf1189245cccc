/*
 * Helpers that turn packed text units, colors and locale lists into Android spans on a Spannable.
 * Unit conversion branches on the unit's type tag: the first tag converts through the screen
 * density, the second multiplies the unit's value by a given base size, and any other tag gives
 * NaN. Each span covers the range i to i2 with flag 33, which is
 * Spannable.SPAN_EXCLUSIVE_EXCLUSIVE.
 */
package talnolor;

import android.os.LocaleList;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class SpannableStyler {
    public static final float toPixels(long j, float f, ScreenDensity density) {
        // An unspecified unit falls back to the base size f unchanged.
        if (TextUnitHelper.packedEquals(j, TextUnitHelper.UnspecifiedValue)) {
            return f;
        }
        long type = TextUnitHelper.getType(j);
        if (TextDecorationHolder.sameBits(type, 4294967296L)) {
            return density.toPx(j);
        }
        if (TextDecorationHolder.sameBits(type, 8589934592L)) {
            // Relative unit: a value of 1.5 with a base of 16 gives 24.
            return TextUnitHelper.getValue(j) * f;
        }
        return Float.NaN;
    }

    public static final float toScaledPixels(long j, float f, ScreenDensity density) {
        float f2;
        long type = TextUnitHelper.getType(j);
        if (TextDecorationHolder.sameBits(type, 4294967296L)) {
            // Above a font scale of 1.05, the density-based unit becomes its ratio to f converted
            // by toSp, then is multiplied by f; at 1.05 or below, plain density conversion is
            // used.
            if (density.getFontScale() > 1.05d) {
                f2 = TextUnitHelper.getValue(j) / TextUnitHelper.getValue(density.toSp(f));
            } else {
                return density.toPx(j);
            }
        } else if (TextDecorationHolder.sameBits(type, 8589934592L)) {
            f2 = TextUnitHelper.getValue(j);
        } else {
            return Float.NaN;
        }
        return f2 * f;
    }

    public static final void setColor(Spannable spannable, long j, int i, int i2) {
        // A color value of 16 adds no span.
        if (j != 16) {
            spannable.setSpan(new ForegroundColorSpan(ColorFactory.toColorInt(j)), i, i2, 33);
        }
    }

    public static final void setFontSize(Spannable spannable, long j, ScreenDensity density, int i, int i2) {
        long type = TextUnitHelper.getType(j);
        if (TextDecorationHolder.sameBits(type, 4294967296L)) {
            // Density-based sizes become an absolute size in pixels (false means pixels, not
            // dips); relative sizes become a RelativeSizeSpan; any other type adds no span.
            spannable.setSpan(new AbsoluteSizeSpan(SizeUtils.toSizeInt(density.toPx(j)), false), i, i2, 33);
        } else if (TextDecorationHolder.sameBits(type, 8589934592L)) {
            spannable.setSpan(new RelativeSizeSpan(TextUnitHelper.getValue(j)), i, i2, 33);
        }
    }

    public static final void setLocaleList(Spannable spannable, TextLocales textLocales, int i, int i2) {
        // A null locale set adds no span.
        if (textLocales != null) {
            ArrayList arrayList = new ArrayList(CollectionSizer.capacityFor(textLocales, 10));
            Iterator<LocaleHolder> it = textLocales.locales.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().locale);
            }
            Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
            LocaleList localeList = new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length));
            spannable.setSpan(new LocaleSpan(localeList), i, i2, 33);
        }
    }

    public static final void setSpan(Spannable spannable, Object obj, int i, int i2) {
        spannable.setSpan(obj, i, i2, 33);
    }
}
