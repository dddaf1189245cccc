/*
 * Drawable that paints a rounded rectangle over its bounds, optionally outlined by a border.
 * Padding, corner radius and border width come from dimension resources. The intrinsic size is the
 * content size plus padding, so setContentSize controls it. One Paint serves both the fill pass
 * and the border pass, and draw restores the fill color after the border. Alpha and the color
 * filter are plain fields that are applied on every draw.
 */
package talnolor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import de.talnolor.common.R;

public class SignetDrawable extends Drawable {
    public final RectF rect;
    public final Rect padding;
    public final Paint paint;
    public final float radius;
    public int contentWidth;
    public int contentHeight;
    public int borderSize;
    public int borderColor;
    public int alpha;
    public ColorFilter imageFilter;

    public SignetDrawable(Context context) {
        this.rect = new RectF();
        this.padding = new Rect();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded corners.
        Paint paint = new Paint(1);
        this.paint = paint;
        this.contentWidth = 0;
        this.contentHeight = 0;
        this.borderColor = 0;
        this.borderSize = 1;
        this.alpha = 255;
        Resources resources = context.getResources();
        this.padding.left = resources.getDimensionPixelSize(R.dimen.haf_signet_padding_left);
        this.padding.right = resources.getDimensionPixelSize(R.dimen.haf_signet_padding_right);
        this.padding.top = resources.getDimensionPixelSize(R.dimen.haf_signet_padding_top);
        this.padding.bottom = resources.getDimensionPixelSize(R.dimen.haf_signet_padding_bottom);
        this.radius = resources.getDimensionPixelSize(R.dimen.haf_signet_radius);
        this.borderSize = resources.getDimensionPixelSize(R.dimen.haf_signet_border_size);
    }

    /**
     * This method is not final, so a subclass can override it to draw a different shape into rect
     * with the prepared paint.
     */
    public void drawRoundedRect(Canvas canvas) {
        canvas.drawRoundRect(this.rect, this.radius, this.radius, this.paint);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColorFilter(this.imageFilter);
        this.paint.setAlpha(this.alpha);
        this.rect.set(getBounds());
        drawRoundedRect(canvas);
        // A borderColor of 0, which is fully transparent, skips the border pass.
        if (this.borderColor != 0) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.borderSize);
            // The border ignores the color filter. Alpha is applied again below because setColor
            // replaces the paint's alpha as well.
            this.paint.setColorFilter(null);
            // Saves the fill color so it can be restored after the border pass, since the same
            // paint is used for the next fill.
            int fillColor = this.paint.getColor();
            this.paint.setColor(this.borderColor);
            this.paint.setAlpha(this.alpha);
            this.rect.set(getBounds());
            // Insets by half the stroke width so the stroke, which is centered on the edge, stays
            // inside the bounds. Integer division applies, so a border of 3 insets by 1.
            this.rect.inset(this.borderSize / 2, this.borderSize / 2);
            drawRoundedRect(canvas);
            this.paint.setColor(fillColor);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getAlpha() {
        return this.alpha;
    }

    @Override // android.graphics.drawable.Drawable
    public final ColorFilter getColorFilter() {
        return this.imageFilter;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        // For example, a top padding of 4, content height 20 and bottom padding 4 give 28.
        return this.padding.top + this.contentHeight + this.padding.bottom;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return this.padding.left + this.contentWidth + this.padding.right;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, because the corners and alpha can leave pixels partly
        // transparent.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean getPadding(Rect rect) {
        // Copies the resource padding into the given rect and returns true to report that padding
        // exists.
        rect.set(this.padding);
        return true;
    }

    public void setContentSize(int width, int height) {
        this.contentWidth = width;
        this.contentHeight = height;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        // The new value is only stored and is applied on the next draw.
        this.alpha = alpha;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.imageFilter = colorFilter;
    }
}
