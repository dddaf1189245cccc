/*
 * Holds one shared font family, built once when the class loads: three entries from the same
 * variable font resource at bold, normal and medium weight, each with a variation setting for its
 * own weight. getFontFamily returns that same instance every time.
 */
package talnolor;

import de.talnolor.android.nxtcomponents.R;

public final class NunitoSansFonts {
    public static final FontFamily fontFamily;

    static {
        ResourceFont boldFont = ResourceFont_androidKt.create(R.font.nunitosansvariable, FontWeightValue.Bold, FontVariations.forWeight(FontWeightValue.Bold));
        ResourceFont normalFont = ResourceFont_androidKt.create(R.font.nunitosansvariable, FontWeightValue.Normal, FontVariations.forWeight(FontWeightValue.Normal));
        Font[] fonts = {boldFont, normalFont, ResourceFont_androidKt.create(R.font.nunitosansvariable, FontWeightValue.Medium, FontVariations.forWeight(FontWeightValue.Medium))};
        fontFamily = new FontFamily(ArrayUtilsKtX.listOf(fonts));
    }

    public static final FontFamily getFontFamily() {
        return fontFamily;
    }
}
