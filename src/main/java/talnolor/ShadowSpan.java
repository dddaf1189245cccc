/*
 * Character span that gives the text it styles a fixed shadow, with the offsets, blur radius and
 * color all set at construction.
 */
package talnolor;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class ShadowSpan extends CharacterStyle {
    public final float shadowDx;
    public final float shadowRadius;
    public final float shadowDy;
    public final int shadowColor;

    public ShadowSpan(float shadowDx, float shadowDy, float shadowRadius, int shadowColor) {
        this.shadowColor = shadowColor;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowRadius = shadowRadius;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        float f = this.shadowDy;
        int i = this.shadowColor;
        // setShadowLayer takes the radius first, then dx, dy and color, so the fields are passed
        // in a different order; a radius of 0 removes the shadow.
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, f, i);
    }
}
