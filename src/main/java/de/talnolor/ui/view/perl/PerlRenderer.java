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

import de.talnolor.data.TalnolorDataTypes$LineStyle;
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
    public TalnolorDataTypes$LineStyle upperLineStyle;
    public TalnolorDataTypes$LineStyle lowerLineStyle;
    public PerlView.MarkerStyle stopStyle;
    public final Rect bounds = new Rect();
    public final SparseArray<Paint> paints = new SparseArray<>();
    public int gradientPosition = -1;
    public int gradientStartColor;
    public int upperLineColor;
    public int lowerLineColor;
    public int markerColor;
    /**
     * The journey's progress in the units of the percents (10000 per stop), or -1 while unknown.
     */
    public int progress = -1;

    public PerlRenderer(Context context, ViewAnchor.HalfHeightAnchor anchor) {
        this.upperLineStyle = TalnolorDataTypes$LineStyle.NONE;
        this.lowerLineStyle = TalnolorDataTypes$LineStyle.NONE;
        this.stopStyle = PerlView.MarkerStyle.NONE;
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
        // The anchor's offset is the stop radius, which depends on stopStyle; that is still NONE
        // here, so getStopSize() returns 0 at construction time.
        this.anchor.offset = getStopSize() / 2;
        ViewAnchor.HalfHeightAnchor ha2 = this.anchor;
        // The position is recomputed after the offset is set because it is derived from it.
        ha2.position = ha2.computePosition();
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

    public final void setMinProgress(int value) {
        this.startPercent = value;
    }

    public final void setMaxProgress(int value) {
        this.endPercent = value;
    }

    public final void setCenterProgress(int value) {
        this.centerPercent = value;
    }

    /**
     * Sets the journey's progress; the part of the line already passed is drawn in the expired
     * colour (see {@link #setExpiredColor}), a progress of 0 or less shows no passed part.
     */
    public final void toggleLayerZeroVisibility(int progress) {
        this.progress = progress;
    }

    public final void setUpperLineStyle(TalnolorDataTypes$LineStyle style) {
        this.upperLineStyle = style;
    }

    public final void setLowerLineStyle(TalnolorDataTypes$LineStyle style) {
        this.lowerLineStyle = style;
    }

    /**
     * Sets the stop's marker; the anchor's offset is the marker's radius, so the anchor's
     * position is computed again.
     */
    public final void setMarkerStyle(PerlView.MarkerStyle style) {
        if (this.stopStyle == style) {
            return;
        }
        this.stopStyle = style;
        this.anchor.offset = getStopSize() / 2;
        this.anchor.position = this.anchor.computePosition();
    }

    public final void setUpperLineColor(int color) {
        this.upperLineColor = color;
    }

    public final void setLowerLineColor(int color) {
        this.lowerLineColor = color;
    }

    public final void setMarkerColor(int color) {
        this.markerColor = color;
    }

    /**
     * Sets the colour of the part of the line already passed.
     */
    public final void setExpiredColor(int color) {
        if (this.gradientStartColor != color) {
            this.gradientStartColor = color;
            // cached paints keep the gradient they were made with
            this.paints.clear();
        }
    }

    /**
     * Draws the line above the stop, the line below it and the stop's marker into a view of the
     * given size. The stop stands at the anchor's position; the view spans the progress from
     * {@link #startPercent} at its top over {@link #centerPercent} at the stop to
     * {@link #endPercent} at its bottom.
     */
    public final void draw(Canvas canvas, int width, int height) {
        this.width = width;
        this.height = height;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.stopY = anchor.position > 0 ? anchor.position : anchor.computePosition();
        int gap = stopStyle == PerlView.MarkerStyle.DISRUPTED ? halfDisruptedGap : 0;
        this.upperLineEnd = stopY - gap;
        this.lowerLineStart = stopY + gap;

        int passedY = passedPosition();
        if (passedY != gradientPosition) {
            gradientPosition = passedY;
            paints.clear();
        }

        drawLine(canvas, 0, upperLineEnd, upperLineStyle, upperLineColor);
        drawLine(canvas, lowerLineStart, height, lowerLineStyle, lowerLineColor);

        int stopSize = getStopSize();
        if (stopStyle == PerlView.MarkerStyle.MAJOR || stopStyle == PerlView.MarkerStyle.MINOR) {
            int radius = stopSize / 2;
            canvas.drawCircle(centerX, stopY, radius, getPaint(markerColor));
            // The marker is a ring: its inside is cleared to the background again.
            int inset = stopStyle == PerlView.MarkerStyle.MAJOR ? majorStopInset : minorStopInset;
            Paint inner = new Paint();
            inner.setAntiAlias(true);
            inner.setColor(android.graphics.Color.WHITE);
            canvas.drawCircle(centerX, stopY, Math.max(0, radius - halfLineWidth - inset), inner);
        }
    }

    /**
     * The height down to which the line counts as passed: -1 while nothing has been passed, the
     * full height once the journey is beyond this view.
     */
    private int passedPosition() {
        if (progress <= 0 || progress <= startPercent) {
            return -1;
        }
        if (progress >= endPercent) {
            return height;
        }
        if (progress <= centerPercent) {
            int range = centerPercent - startPercent;
            return range <= 0 ? stopY : (int) ((long) (progress - startPercent) * stopY / range);
        }
        int range = endPercent - centerPercent;
        return range <= 0 ? height : stopY + (int) ((long) (progress - centerPercent) * (height - stopY) / range);
    }

    private void drawLine(Canvas canvas, int startY, int endY, TalnolorDataTypes$LineStyle style, int color) {
        if (style == null || style == TalnolorDataTypes$LineStyle.NONE || endY <= startY) {
            return;
        }
        Paint paint = getPaint(color);
        if (style == TalnolorDataTypes$LineStyle.DOTTED) {
            drawWalkDots(startY, endY, canvas, paint);
        } else {
            bounds.set(centerX - halfLineWidth, startY, centerX - halfLineWidth + lineWidth, endY);
            canvas.drawRect(bounds, paint);
        }
    }
}
