/*
 * Draws a vertical route column with the start icon at the top, the target icon at the bottom, a
 * connector bar between them, and a via icon beside each visible anchor view passed to
 * setViaAnchorViews. The constructor resolves styled attributes with library defaults and turns
 * the icon drawables into bitmaps once. Measurement asks for room for two start-icon heights plus
 * connector padding. onDraw recomputes every position from the current size on each pass, so the
 * public coordinate fields are only current after a draw.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.common.R;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Special view to display the start, target (and via stations) icons
 */
public class AbAnIconView extends View {

    public final int connectorColorId;
    public final int connectorPaddingVertical;
    public final int connectorWidth;
    public final int startIconId;

    public final int targetIconId;

    public final int viaIconId;
    public final Paint connectorPaint;
    /**
     * Converted once in the constructor; sizing and placement read only startIcon's dimensions, so
     * the target icon is placed as if it had the start icon's size.
     */
    public final Bitmap startIcon, targetIcon, viaIcon;

    /**
     * Held weakly so this view does not keep anchor views alive; a cleared reference yields null,
     * which onDraw hands to ViewUtils.isVisible.
     */
    public final ArrayList<WeakReference<View>> viaAnchorViews = new ArrayList<>();
    /**
     * Coordinate fields below are overwritten at the start of every onDraw from the current width
     * and height.
     */
    public int connectorX;
    public int startIconX;
    public int endIconY;
    public int viaIconX;
    public boolean drawConnector;
    public final Rect connectorRect, viaRect;
    public final Paint backgroundPaint;

    public AbAnIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes resolve through the theme, and each falls back to a library resource when
        // absent; recycling in finally frees the array even if a lookup throws.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AbAnIconView, 0, 0);
        try {
            startIconId = a.getResourceId(R.styleable.AbAnIconView_startIcon, de.talnolor.android.R.drawable.haf_ic_loc_start);
            targetIconId = a.getResourceId(R.styleable.AbAnIconView_targetIcon, de.talnolor.android.R.drawable.haf_ic_loc_dest);
            viaIconId = a.getResourceId(R.styleable.AbAnIconView_viaIcon, de.talnolor.android.R.drawable.haf_shape_via_circle);
            connectorColorId = a.getResourceId(R.styleable.AbAnIconView_connectorLineColor, de.talnolor.android.R.color.haf_aban_connector_color);
            // The fallback width comes from getDimension and is truncated to whole pixels by the
            // int cast.
            connectorWidth = a.getDimensionPixelSize(R.styleable.AbAnIconView_connectorLineWidth, (int) getResources().getDimension(de.talnolor.android.R.dimen.haf_aban_connector_width));
        } finally {
            a.recycle();
        }

        connectorRect = new Rect();
        Resources res = getContext().getResources();
        startIcon = GraphicUtils.toBitmapOrNull(getContext().getDrawable(startIconId));
        targetIcon = GraphicUtils.toBitmapOrNull(getContext().getDrawable(targetIconId));
        viaIcon = GraphicUtils.toBitmapOrNull(getContext().getDrawable(viaIconId));

        connectorPaddingVertical = res.getDimensionPixelSize(de.talnolor.android.R.dimen.haf_aban_connector_padding_vertical);

        connectorPaint = new Paint();
        connectorPaint.setColor(getContext().getColor(connectorColorId));

        viaRect = new Rect();
        backgroundPaint = new Paint();
        backgroundPaint.setColor(getContext().getColor(de.talnolor.android.R.color.haf_bg_neutral));
    }

    /**
     * Replaces the anchor list rather than appending to it, then invalidates so the next draw
     * places via icons for the new anchors.
     */
    public void setViaAnchorViews(List<View> viaAnchorViews) {
        this.viaAnchorViews.clear();
        for (View v : viaAnchorViews) {
            this.viaAnchorViews.add(new WeakReference<>(v));
        }
        invalidate();
    }

    @Override
    public final int getSuggestedMinimumHeight() {
        // Room for the start and target icons plus padding above and below the connector, e.g. a
        // 24 px icon with 4 px padding gives 24*2 + 4*2 = 56.
        return Math.max(startIcon.getHeight() * 2 + connectorPaddingVertical * 2, super.getSuggestedMinimumHeight());
    }

    @Override
    public final int getSuggestedMinimumWidth() {
        // Wide enough for whichever of the icon and the connector line is wider.
        return Math.max(Math.max(startIcon.getWidth(), connectorWidth), super.getSuggestedMinimumWidth());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        int x = width / 2;

        startIconX = x - startIcon.getWidth() / 2;
        endIconY = height - startIcon.getHeight();
        viaIconX = x - viaIcon.getWidth() / 2;

        connectorX = x - connectorWidth / 2;
        // The connector runs from padding below the start icon to padding above the target, e.g.
        // height 100, icon 24, padding 4 gives cy1 = 28 and cy2 = 72.
        int cy1 = startIcon.getHeight() + connectorPaddingVertical;
        int cy2 = endIconY - connectorPaddingVertical;
        connectorRect.set(connectorX, cy1, connectorX + connectorWidth, cy2);
        // The line is skipped when it has no width or would be 5 px or shorter, which happens when
        // the view is barely taller than its two icons.
        drawConnector = connectorWidth > 0 && (cy2 - cy1) > 5;

        super.onDraw(canvas);

        if (drawConnector) {
            canvas.drawRect(connectorRect, connectorPaint);
        }

        if (!viaAnchorViews.isEmpty()) {
            for (WeakReference<View> viaRef : viaAnchorViews) {
                View viaAnchor = viaRef.get();
                if (ViewUtils.isVisible(viaAnchor)) {
                    // getY is relative to each view's parent, so the difference locates the anchor
                    // in this view only when both share a parent; the icon is centred on the
                    // anchor and raised by twice the padding, e.g. offset 50, anchor 20, icon 10,
                    // padding 4 gives vy1 = 50 - 5 + 10 - 8 = 47.
                    int vy1 = (int) (viaAnchor.getY() - getY()) - viaIcon.getHeight() / 2 + viaAnchor.getHeight() / 2
                            - connectorPaddingVertical * 2;
                    int vy2 = vy1 + viaIcon.getHeight() + connectorPaddingVertical;
                    // The band spans one padding above the icon to one padding below it (43 to 61
                    // in the example) and only the connector's width; filled with the background
                    // colour, it cuts a gap in the connector around the via icon.
                    viaRect.set(connectorX, vy1 - connectorPaddingVertical, connectorX + connectorWidth, vy2);

                    canvas.drawRect(viaRect, backgroundPaint);
                    canvas.drawBitmap(viaIcon, viaIconX, vy1, null);
                }
            }
        }

        // Start and target are drawn last so they sit on top of the connector.
        canvas.drawBitmap(startIcon, startIconX, 0, null);
        canvas.drawBitmap(targetIcon, startIconX, endIconY, null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is not added: the preferred size is the suggested minimum, so AT_MOST 40 against
        // a preferred height of 56 yields 40.
        int min_w = getSuggestedMinimumWidth();
        int min_h = getSuggestedMinimumHeight();
        int pref_w;
        int pref_h;

        pref_w = min_w;
        pref_h = min_h;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int w = pref_w;
        int h = pref_h;

		/*
		 * Measure Width
		 */
        if (widthMode == MeasureSpec.EXACTLY) {
			/*
			 * Must be this size.
			 */
            w = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
			/*
			 * Can't be bigger than...
			 */
            w = Math.min(pref_w, widthSize);
        } else {
			/*
			 * Be whatever you want
			 */
            w = pref_w;
        }

		/*
		 * Measure Height
		 */
        if (heightMode == MeasureSpec.EXACTLY) {
			/*
			 * Must be this size.
			 */
            h = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
			/*
			 * Can't be bigger than...
			 */
            h = Math.min(pref_h, heightSize);
        } else {
			/*
			 * Be whatever you want
			 */
            h = pref_h;
        }

		/*
		 * MUST CALL THIS!
		 */
        setMeasuredDimension(w, h);
    }

}
