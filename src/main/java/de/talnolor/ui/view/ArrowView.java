/*
 * Shows a direction arrow that is rotated by the orientation field around the centre of its
 * bounds. While the view is attached, its visible flag is true and a reference point is set, it
 * registers an ArrowViewBearingListener with BearingProvider. Detaching, screen off or hiding the
 * view or its window unregisters the listener, and the reverse events try to register again.
 * onSizeChanged fits and centres the drawable, rasterising vector arrows, and setOrientation
 * stores the angle and posts at most one redraw per frame. invalidatePending links setOrientation
 * to onDraw, and registered links the register and unregister methods.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.common.R;
import de.talnolor.model.GeoPoint;
import de.talnolor.positioning.BearingProvider;
import de.talnolor.utils.GraphicUtils;

import talnolor.ArrowViewBearingListener;

public class ArrowView extends View {
    public static final int ZERO = 0;
    public final Drawable arrowBase;
    public final int arrowResId, arrowSize;
    public ArrowViewBearingListener bearingListener;
    public final Rect bounds;
    public Drawable drawable;
    /**
     * Degrees, kept within (-360, 360) by setOrientation.
     */
    public float orientation = ZERO;
    /**
     * invalidatePending is true between a posted redraw and the next onDraw; registered records
     * whether BearingProvider accepted the current listener.
     */
    public boolean invalidatePending, registered;
    /**
     * Volatile so a write from another thread is seen by the UI thread; registration never happens
     * while it is false.
     */
    public volatile boolean visible = false;
    public GeoPoint referencePoint;

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Paint p = new Paint();
        bounds = new Rect();

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ArrowView, 0, 0);
        try {
            arrowResId = a.getResourceId(R.styleable.ArrowView_arrowDrawable, R.drawable.haf_arrow_radar);
        } finally {
            a.recycle();
        }

        arrowBase = getContext().getDrawable(arrowResId);
        // getIntrinsicHeight is -1 for drawables without an intrinsic size, a case onMeasure turns
        // into 1.
        arrowSize = arrowBase.getIntrinsicHeight();

        p.setFilterBitmap(true);
    }

    public final void registerBearingListener() {
        // The layout preview has no BearingProvider to talk to, so registration is skipped there.
        if (isInEditMode()) {
            return;
        }

        // Each condition must hold, and the registered flag stops a second listener being added on
        // repeated visibility or attach events.
        if (isAttachedToWindow() && visible && !registered && referencePoint != null) {
            bearingListener = new ArrowViewBearingListener(this);
            // The -1L is passed unchanged; the boolean result decides whether the arrow stays
            // shown.
            registered = BearingProvider.getInstance(getContext()).registerListener(bearingListener, referencePoint, -1L);
            if (!registered) {
                // Going GONE fires onVisibilityChanged, whose unregister call returns at once
                // because registered is still false.
                setVisibility(GONE);
            }
        }
    }

    public final void unregisterBearingListener() {
        // The guard lets the many lifecycle callbacks call this freely without deregistering
        // twice.
        if (!registered)
            return;
        BearingProvider.getInstance(getContext()).deregisterListener(bearingListener);

        bearingListener = null;
        registered = false;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerBearingListener();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterBearingListener();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Cleared first so a setOrientation during or after this draw posts a fresh invalidate.
        invalidatePending = false;
        super.onDraw(canvas);

        // In the preview the arrow is drawn even though visible is false.
        if (isInEditMode() || visible) {
            // drawable stays null until the first onSizeChanged, so nothing is drawn before the
            // view has a size.
            canvas.rotate(orientation, bounds.centerX(), bounds.centerY());
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int min_w, min_h;
        int pref_w, pref_h;

        min_w = getPaddingLeft() + getPaddingRight();
        min_h = getPaddingTop() + getPaddingBottom();

		/*
		 * Add the padding to the natural size of the arrow.
		 */
        pref_w = (arrowBase == null ? 0 : (arrowSize <= 0 ? 1 : arrowSize)) + min_w;
        pref_h = (arrowBase == null ? 0 : (arrowSize <= 0 ? 1 : arrowSize)) + min_h;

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

    @Override
    public final void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Screen off stops bearing updates; screen on retries registration under the usual
        // conditions.
        switch (screenState) {

            case SCREEN_STATE_OFF:
                unregisterBearingListener();
                break;
            case SCREEN_STATE_ON:
                registerBearingListener();
                break;
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arrow never exceeds its intrinsic size or the padded content area, e.g. w = 100,
        // padding 10 and 10, arrow 48 gives min(80, 48) = 48.
        int size_w = Math.min(w - getPaddingLeft() - getPaddingRight(), arrowSize);
        int size_h = Math.min(h - getPaddingTop() - getPaddingBottom(), arrowSize);

        // Centred on the view, e.g. 26 to 74 for w = 100 and size 48.
        bounds.set(w / 2 - size_w / 2, h / 2 - size_h / 2, w / 2 + size_w / 2, h / 2 + size_h / 2);
        // The shift moves the centre to the content area's centre, e.g. left padding 20 and right
        // 0 shift it 10 px right.
        bounds.offset((getPaddingLeft() - getPaddingRight()) / 2, (getPaddingTop() - getPaddingBottom()) / 2);
        arrowBase.setBounds(bounds);
        // A vector arrow is rasterised at the new bounds, so each size change builds a new bitmap;
        // other drawables are used directly.
        drawable = arrowBase instanceof VectorDrawable ? new BitmapDrawable(getResources(), GraphicUtils.toBitmap(arrowBase)) : arrowBase;
        drawable.setBounds(bounds);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        // changedView may be an ancestor, and a hidden ancestor stops updates just as hiding this
        // view does.
        super.onVisibilityChanged(changedView, visibility);
        switch (visibility) {
            case INVISIBLE:
            case GONE:
                unregisterBearingListener();
                break;
            case VISIBLE:
                registerBearingListener();
                break;
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        switch (visibility) {
            case INVISIBLE:
            case GONE:
                unregisterBearingListener();
                break;
            case VISIBLE:
                registerBearingListener();
                break;
        }
    }

    public void setAlpha(int alpha) {
        arrowBase.setAlpha(alpha);
        drawable.setAlpha(alpha);
    }

    public void setOrientation(float orientation) {
        // The remainder keeps the sign, e.g. 370 becomes 10 and -30 stays -30.
        this.orientation = orientation % 360F;

        // Many bearing updates between frames post one invalidate; postInvalidate may be called
        // from any thread.
        if (!this.invalidatePending) {
            this.invalidatePending = true;
            postInvalidate();
        }
    }

    public void setReferencePoint(GeoPoint referencePoint) {
        // Re-registering binds the listener to the new point; a null point leaves the arrow
        // unregistered.
        this.referencePoint = referencePoint;
        unregisterBearingListener();
        registerBearingListener();
    }
}
