/*
 * Keeps one untyped content value. transform reads it as a FloatMapper, while the text setters
 * replace it with a builder whose whole text carries a colour resolved from a theme attribute.
 */
package talnolor;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public final class ColoredTextHolder implements FloatTransform {

    public Object content;

    @Override
    public float transform(float f) {
        return ((FloatMapper) this.content).map(f);
    }

    @Override
    public float applyOrDefault(float f, float f2) {
        // Both arguments are ignored and the result is always 0.
        return 0.0f;
    }

    public void setText(Context context, int resId, int attrId) {
        // The string resource is resolved first and then handed to setColoredText.
        setColoredText(context, context.getString(resId), attrId);
    }

    public void setColoredText(Context context, String text, int attrId) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append((CharSequence) text);
        // The span runs from 0 to the full length, so the entire string takes the colour that
        // EosViewUtils.getThemeColor2 resolves from attrId.
        ssb.setSpan(new ForegroundColorSpan(EosViewUtils.getThemeColor2(attrId, context)), 0, ssb.length(), 33);
        this.content = ssb;
    }
}
