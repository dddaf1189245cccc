package de.talnolor.ui.view.perl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.SparseArray;

import de.talnolor.common.R;

import talnolor.LineStyle;
import talnolor.ViewAnchor;

/**
 * Measures and draws a route line with stop markers and walk dots; pixel sizes come from dimension
 * resources once, while styles and positions are mutable per draw.
 */
public final class PerlRenderer {
    public final Context context;
    public final int lineWidth;
    public final int halfLineWidth;
    public final int minorStopSize;
    public final int halfMinorStopSize;
    public final int minorStopInset;
    public final int majorStopSize;
    public final int halfMajorStopSize;
    public final int majorStopInset;
    public ViewAnchor.HalfHeightAnchor anchor;
    public final int walkDotRadius;
    public int startPercent = 0;
    public int endPercent = 100;
    public int centerPercent = 50;
    public int offsetPercent = 0;
    public final int halfDisruptedGap;
    public int upperLineEnd;
    public int lowerLineStart;
    public int stopY;
    public int width;
    public int height;
    public int centerY;

    public final int walkDotSpacing;
    public int walkDotOffset;
    public int centerX;
    public LineStyle upperLineStyle;
    public LineStyle lowerLineStyle;
    public PerlView.StopStyle stopStyle;
    public final Rect bounds = new Rect();
    public final SparseArray<Paint> paints = new SparseArray<>();
    public int gradientPosition = -1;
    public int gradientStartColor;

    public PerlRenderer(Context context, ViewAnchor.HalfHeightAnchor anchor) {
        this.upperLineStyle = LineStyle.NONE;
        this.lowerLineStyle = LineStyle.NONE;
        this.stopStyle = PerlView.StopStyle.NONE;
        this.context = context;
        this.anchor = anchor;
        Resources res = context.getResources();
        this.lineWidth = res.getDimensionPixelSize(R.dimen.haf_perl_line_width);
        this.halfLineWidth = this.lineWidth / 2;
        this.minorStopSize = res.getDimensionPixelSize(R.dimen.haf_perl_minor_stop_size);
        this.halfMinorStopSize = this.minorStopSize / 2;
        // Both insets are a quarter of the line width, e.g. a 6 px line gives halfLineWidth 3 and
        // an inset of 1 after integer division.
        this.minorStopInset = this.halfLineWidth / 2;
        this.majorStopSize = res.getDimensionPixelSize(R.dimen.haf_perl_major_stop_size);
        this.halfMajorStopSize = this.majorStopSize / 2;
        this.majorStopInset = this.halfLineWidth / 2;
        int walkDotSize = res.getDimensionPixelSize(R.dimen.haf_perl_walk_dot_size);
        this.walkDotRadius = walkDotSize / 2;
        this.walkDotSpacing = walkDotSize + res.getDimensionPixelSize(R.dimen.haf_perl_walk_dot_distance);
        // The anchor's stop radius depends on stopStyle, which is still NONE here, so
        // getStopSize() returns 0 at construction time.
        this.anchor.stopRadius = getStopSize() / 2;
        ViewAnchor.HalfHeightAnchor ha2 = this.anchor;
        // The center offset is recomputed after stopRadius is set because it is derived from that
        // radius.
        ha2.centerOffset = ha2.computeCenterOffset();
        this.halfDisruptedGap = res.getDimensionPixelSize(R.dimen.haf_perl_line_disrupted_gap) / 2;
    }

    /**
     * Draws dots from startY to endY on a fixed grid so adjacent segments with the same
     * walkDotOffset line up.
     */
    public final void drawWalkDots(int startY, int endY, Canvas canvas, Paint paint) {
        // Align the first dot to the dot grid, shifted by the walk dot offset
        float dotY = (float) (startY - (this.walkDotOffset + startY) % this.walkDotSpacing + this.walkDotRadius);
        // Moves to the next grid dot if this one would lie completely above startY.
        if (this.walkDotRadius + dotY < (float) startY) {
            dotY += this.walkDotSpacing;
        }
        // A dot is drawn while its top edge is above endY, so the last dot may reach past endY by
        // up to its radius.
        while (dotY - this.walkDotRadius < (float) endY) {
            canvas.drawCircle((float) this.centerX, dotY, this.walkDotRadius, paint);
            dotY += this.walkDotSpacing;
        }
    }

    /**
     * Paints are cached per color. The gradient is applied only when the paint is first created,
     * so a later change of gradientPosition does not affect cached paints.
     */
    public final Paint getPaint(int color) {
        Paint paint = this.paints.get(color);
        if (paint != null) {
            return paint;
        }
        Paint newPaint = new Paint();
        newPaint.setAntiAlias(true);
        newPaint.setColor(color);
        if (this.gradientPosition >= 0) {
            applyGradient(newPaint);
        }
        this.paints.put(color, newPaint);
        return newPaint;
    }

    /**
     * The ordinal switch relies on the declaration order of StopStyle: 1 major, 2 minor, 3
     * disrupted; any other style gives 0.
     */
    public final int getStopSize() {
        int halfSize;
        switch (this.stopStyle.ordinal()) {
            case 1:
                halfSize = this.halfMajorStopSize;
                break;
            case 2:
                halfSize = this.halfMinorStopSize;
                break;
            case 3:
                halfSize = this.halfDisruptedGap;
                break;
            default:
                return 0;
        }
        // The size is rebuilt from the halved value, so odd sizes round down, e.g. 9 px gives 8.
        return halfSize * 2;
    }

    public final void applyGradient(Paint paint) {
        // A position of 0 clears the shader, although getPaint calls this for a position of 0.
        if (this.gradientPosition <= 0) {
            paint.setShader(null);
        } else {
            // Gives a one-pixel transition at gradientPosition; CLAMP keeps gradientStartColor
            // above it and the paint color below it.
            paint.setShader(new LinearGradient(0.0f, this.gradientPosition, 0.0f, this.gradientPosition + 1, this.gradientStartColor, paint.getColor(), Shader.TileMode.CLAMP));
        }
    }
}
