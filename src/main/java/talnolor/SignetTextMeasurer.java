/*
 * Measures and draws a short signet label over a background drawable. It caches the text with its
 * measured width and height, the drawable's padding, and the slack needed to reach the drawable's
 * or the style's minimum size. Any change to the text or the size re-measures and then calls
 * updateLayout to refresh these values. drawText and getTextWidthRange re-measure only when the
 * text differs from the cached one, so switching between two texts re-measures on each call.
 * getTotalHeight and getBaselineY read these cached values, so they reflect the last measured
 * text.
 */
package talnolor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.utils.GraphicUtils;

public final class SignetTextMeasurer {
    public final Paint paint;
    public final SignetStyle style;
    /**
     * Height of the first glyph of "00" at the current size, so every label gets the same height
     * whatever its characters are.
     */
    public float textHeight;
    /**
     * Vertical slack that lifts text plus padding up to the larger of the icon's intrinsic height
     * and minHeight; never negative.
     */
    public float extraHeight;
    public float textWidth;
    /**
     * Horizontal slack that lifts text plus padding up to the larger of the icon's intrinsic width
     * and minWidth; never negative.
     */
    public float extraWidth;
    public String text;
    public Drawable icon;
    /**
     * Holds the background drawable's padding, refilled by updateLayout, not the bounds of the
     * text.
     */
    public final Rect textBounds;

    public SignetTextMeasurer(Context context, SignetStyle signetStyle) {
        textHeight = 0;
        extraHeight = 0;
        textWidth = 0;
        extraWidth = 0;
        text = "";
        textBounds = new Rect(0, 0, 0, 0);
        style = signetStyle;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The icon must be set before setTextSize, because setTextSize ends in updateLayout, which
        // reads the icon.
        icon = getBackground(context, signetStyle.label);

        setTextSize(signetStyle.textSize);

    }

    /**
     * The signet's background: the drawable named {@code label}, else a plain signet shape.
     */
    public static Drawable getBackground(Context context, String label) {
        Drawable drawable = GraphicUtils.getDrawableOrNull(context, GraphicUtils.getDrawableResByName(context, label));
        // When the label names no drawable, a plain SignetDrawable is used instead.
        return drawable != null ? drawable : new SignetDrawable(context);
    }

    public final void updateTextWidth() {
        // Empty text gets zero width without measuring.
        if (text.isEmpty()) {
            textWidth = 0;
            return;
        }
        paint.setTextSize(paint.getTextSize());
        textWidth = paint.measureText((CharSequence) text, 0, text.length());
    }

    public final void drawText(Canvas canvas, CharSequence charSequence, RectF rectF) {
        String newText = charSequence != null ? charSequence.toString() : "";
        // Comparing with the cached text skips re-measuring when the same label is drawn again.
        if (!newText.equals(text)) {
            text = newText;
            updateTextWidth();
            updateLayout();
        }

        SignetStyle signetStyle = style;
        // A hidden style skips only the background; the text is still drawn.
        if (!signetStyle.hidden) {
            icon.setBounds(
                    (int) (rectF.left + signetStyle.paddingLeft),
                    (int) (rectF.top + signetStyle.paddingTop),
                    (int) (rectF.right - signetStyle.paddingRight),
                    (int) (rectF.bottom - signetStyle.paddingBottom));
            // SRC_IN tints the drawable's shape with fillColor while keeping its alpha.
            icon.setColorFilter(signetStyle.fillColor, PorterDuff.Mode.SRC_IN);
            Drawable drawable = icon;
            // Border width and color apply only to the default SignetDrawable; a named drawable
            // keeps its own look.
            if (drawable instanceof SignetDrawable) {
                ((SignetDrawable) drawable).borderSize = signetStyle.strokeWidth;
                ((SignetDrawable) drawable).borderColor = signetStyle.strokeColor;
            }
            drawable.draw(canvas);
        }


        paint.setColor(signetStyle.textColor);
        if (signetStyle.bold)
            paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
        else
            paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.NORMAL));
        paint.setStyle(Paint.Style.FILL);

        // Centres the text between the inner edges; for example, rect 0..100, padding 5 each side,
        // drawable padding 4 and width 30 give left 9, right 91 and x = 9 + (82 − 30) / 2 = 35.
        float left = rectF.left + textBounds.left + signetStyle.paddingLeft;
        float right = rectF.right - textBounds.right - signetStyle.paddingRight;
        canvas.drawText(text, left + (right - left - textWidth) / 2,
                rectF.top + getBaselineY(), paint);
    }

    public final float getTotalHeight() {
        // For example, textHeight 20, drawable padding 4 top and bottom, extraHeight 12 and style
        // padding 2 each give 44.
        return textHeight + textBounds.top + textBounds.bottom + extraHeight + style.paddingTop + style.paddingBottom;
    }

    public final float getBaselineY() {
        // Half the slack goes above the text, which centres it vertically; with textHeight 20, top
        // padding 4, paddingTop 2 and extraHeight 10 the baseline is 31.
        return textHeight + textBounds.top + style.paddingTop + extraHeight / 2.0f;
    }

    /**
     * Returns the full width that the range i to i2 needs, including paddings and slack, and
     * caches that text so a following drawText of it skips re-measuring; the indices must be valid
     * for subSequence.
     */
    public final float getTextWidthRange(CharSequence charSequence, int i, int i2) {
        String newText = charSequence != null ? charSequence.subSequence(i, i2).toString() : "";
        if (!newText.equals(text)) {
            text = newText;
            updateTextWidth();
            updateLayout();
        }
        return textWidth + textBounds.left + textBounds.right + extraWidth + style.paddingLeft + style.paddingRight;
    }

    public final void setTextSize(float f) {
        paint.setTextSize(f);
        updateTextWidth();

        // Only the first character of "00" is measured, so textHeight does not depend on the
        // label's characters.
        Rect rect = new Rect();
        paint.getTextBounds("00", 0, 1, rect);
        textHeight = rect.height();

        updateLayout();
    }

    public final void updateLayout() {
        // The SignetDrawable is resized to the text before its padding and intrinsic size are read
        // below.
        if (icon instanceof SignetDrawable) {
            ((SignetDrawable) icon).setContentSize((int) textWidth, (int) textHeight);
        }

        icon.getPadding(textBounds);

        float textAndPaddingHeight = textHeight + textBounds.top + textBounds.bottom;
        float iconHeight = icon.getIntrinsicHeight();
        // For example, text 20 plus padding 4 + 4 is 28; an icon with no intrinsic height (−1) and
        // minHeight 40 leave extraHeight at 12.
        extraHeight = Math.max(0, Math.max(iconHeight, style.minHeight) - textAndPaddingHeight);

        float textAndPaddingWidth = textWidth + textBounds.left + textBounds.right;
        float iconWidth = icon.getIntrinsicWidth();
        extraWidth = Math.max(0, Math.max(iconWidth, style.minWidth) - textAndPaddingWidth);
    }

    /**
     * Style read from resources and MainConfig at construction; the label, the paddings and the
     * stroke color keep their defaults of null or 0 until a caller sets them.
     */
    public static final class SignetStyle {

        public boolean hidden;
        public boolean bold;
        public int fillColor;
        public int textColor;
        public int strokeWidth;
        public int strokeColor;
        public String label;
        public float minWidth;
        public float minHeight;
        public float paddingTop;
        public float paddingBottom;
        public float paddingLeft;
        public float paddingRight;
        public final float textSize;

        public SignetStyle(Context context) {
            Resources resources = context.getResources();
            minWidth = resources.getDimensionPixelSize(R.dimen.haf_signet_minwidth);
            minHeight = resources.getDimensionPixelSize(R.dimen.haf_signet_minheight);
            textSize = context.getResources().getDimension(R.dimen.haf_signet_textsize);
            // Signets are shown unless the ENABLE_PRODUCT_SIGNETS config flag turns them off.
            hidden = !MainConfig.instance.getBoolean("ENABLE_PRODUCT_SIGNETS", true);
            bold = MainConfig.instance.getBoolean("PRODUCT_SIGNETS_BOLD_TEXT", false);

            int defaultFill = context.getColor(R.color.haf_primary);
            int defaultText = context.getColor(R.color.haf_product_signet_text);
            strokeWidth = 0;
            fillColor = defaultFill;
            textColor = defaultText;
        }
    }

    public static final class SignetBounds {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
