/*
 * Relative layout that paints a blurred, notched card shadow beneath its children. Size values
 * come from styled attributes. On every size change, generateShadow2 builds an outline path and
 * renders it into an alpha-only bitmap. It then blurs that bitmap with RenderScript, and onDraw
 * paints it at the origin.
 */
package de.rendavia.mticket.fragment.ticketlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import de.tickeos.mobile.android.R;

public class TicketBackground extends RelativeLayout {
    public final int cornerRadius;
    public int leftInset;
    public final Paint mShadowPaint;
    public Bitmap mShorterShadowBitmap;
    public Path mShorterShadowPath;
    public Canvas mShorterShadowRenderCanvas;
    public int mShorterShadowWidth;
    public int mShorterShadowBlurRadius;
    public int mShorterShadowBottom;
    public int rightInset;
    public final int statusAreaHeight;

    public TicketBackground(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        this.mShadowPaint = paint;
        this.mShorterShadowWidth = 0;
        this.mShorterShadowBlurRadius = 0;
        this.leftInset = 0;
        this.rightInset = 0;
        this.mShorterShadowBottom = 0;
        // A ViewGroup skips onDraw by default; this enables it.
        setWillNotDraw(false);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.eos_ms_TicketBackground, 0, 0);
        int dimension;
        try {
            // The shadow width, which falls back to 1px, also serves below as both insets and the
            // blur radius.
            dimension = (int) obtainStyledAttributes.getDimension(R.styleable.eos_ms_TicketBackground_eos_ms_cardShadowWidth, 1.0f);
            this.mShorterShadowWidth = dimension;
            this.mShorterShadowBottom = (int) obtainStyledAttributes.getDimension(R.styleable.eos_ms_TicketBackground_eos_ms_cardShadowBottom, 1.0f);
            this.statusAreaHeight = (int) obtainStyledAttributes.getDimension(R.styleable.eos_ms_TicketBackground_eos_ms_statusAreaHeight, 1.0f);
        } finally {
            obtainStyledAttributes.recycle();
        }
        // The SRC_IN filter paints the shape in a single colour. An alpha of 51 makes it about 20%
        // opaque.
        paint.setColorFilter(new PorterDuffColorFilter(-16777216, PorterDuff.Mode.SRC_IN));
        paint.setAlpha(51);
        // Layer type 1 is LAYER_TYPE_SOFTWARE.
        setLayerType(1, (Paint) null);
        this.leftInset = dimension;
        this.rightInset = dimension;
        // Converts 16.5 dp into pixels for the notch radius.
        this.cornerRadius = (int) (getContext().getResources().getDisplayMetrics().density * 16.5f);
        this.mShorterShadowBlurRadius = dimension;
        // The view has no size yet, so no bitmap is created here. The real shadow is produced from
        // onSizeChanged.
        generateShadow2();
    }

    public final void generateShadow2() {
        int width = getWidth();
        int height = getHeight();
        // A bitmap is allocated only for a non-empty size. ALPHA_8 keeps coverage only, which
        // matches the U8 blur element below.
        if (width * height > 0) {
            this.mShorterShadowBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
            this.mShorterShadowRenderCanvas = new Canvas(this.mShorterShadowBitmap);
        }
        int shadowWidth = this.mShorterShadowWidth;
        float size = shadowWidth;
        // With width 9, the outset is 3 and the shift is 6. The outline extends 3px past each
        // inset and is pushed 6px down at the bottom and the notch.
        float outset = size / 3.0f;
        float shift = size / 1.5f;
        int contentHeight = getHeight() - this.statusAreaHeight - shadowWidth;
        int bottom = this.mShorterShadowBottom;
        float top = size - 0.0f;
        float left = this.leftInset - outset;
        float right = getWidth() - this.rightInset + outset;
        // Worked example with height 300, status area 60, width 9 and bottom 12. contentHeight is
        // 231, so notchY is (231-12)/2.0 + 9 = 118.5.
        float notchY = (contentHeight - bottom) / 2.0f + size;
        float radius = this.cornerRadius;
        float notchBottom = radius + shift + notchY - 0.0f;
        float bottomY = getHeight() - bottom + shift;
        // Shadow outline with a half-circle cut into the left edge
        Path path = new Path();
        this.mShorterShadowPath = path;
        path.reset();
        this.mShorterShadowPath.moveTo(left, top);
        this.mShorterShadowPath.lineTo(right, top);
        this.mShorterShadowPath.lineTo(right, bottomY);
        this.mShorterShadowPath.lineTo(left, bottomY);
        this.mShorterShadowPath.lineTo(left, notchBottom);
        // With radius 33 the oval spans y 91.5 to 157.5 about x = left, and its edges are
        // truncated to whole pixels.
        RectF rectF = new RectF((int) (left - radius), (int) (notchY - radius + shift), (int) (radius + left), (int) notchBottom);
        // Starting at the bottom (90°), the -180° sweep passes the rightmost point and ends at the
        // top. This bites a half-circle into the left edge.
        this.mShorterShadowPath.arcTo(rectF, 90.0f, -180.0f, false);
        this.mShorterShadowPath.lineTo(left, top);
        this.mShorterShadowPath.close();
        Canvas canvas = this.mShorterShadowRenderCanvas;
        if (canvas != null) {
            canvas.drawPath(this.mShorterShadowPath, this.mShadowPaint);
            RenderScript renderScript = RenderScript.create(getContext());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8(renderScript));
            Allocation input = Allocation.createFromBitmap(renderScript, this.mShorterShadowBitmap);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            int blurRadius = this.mShorterShadowBlurRadius;
            // ScriptIntrinsicBlur accepts radii in (0, 25]. Outside that range the error is logged
            // and the blur still runs with the script's default radius.
            boolean invalidRadius = blurRadius <= 0 || blurRadius > 25;
            if (!invalidRadius) {
                blur.setRadius((float) blurRadius);
            } else {
                Log.e("TicketBackground", "generateShadow() ERROR: something is wrong with mShadowBlurRadius " + this.mShorterShadowBlurRadius);
            }
            blur.setInput(input);
            blur.forEach(output);
            // Copies the blurred result back over the drawn path, then releases the allocations
            // and the script.
            output.copyTo(this.mShorterShadowBitmap);
            input.destroy();
            output.destroy();
            blur.destroy();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Children are drawn after onDraw, so the shadow bitmap sits beneath them.
        super.onDraw(canvas);
        Bitmap bitmap = this.mShorterShadowBitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // The bitmap, path and blur are rebuilt from scratch at the new size.
        generateShadow2();
    }
}
