package de.talnolor.tooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import de.talnolor.android.tooltips.R;

import talnolor.Dimmer;
import talnolor.PaintHolder;
import talnolor.Pointer;
import talnolor.PointerStyle;

/**
 * TooltipView is the main view of the displayed tooltip.
 * <p/>
 * <p>The TooltipView is composed of a target, a pointer, and the actual tooltip.
 * The target is used to position the pointer and tooltip.
 * The pointer is drawn at the horizontal center of the target.
 * The tooltip is positioned depending on the available space.</p>
 * <p>Touches the tooltip does not handle itself are passed to the ResidualEventsListener,
 * depending on the block UI mode.</p>
 */
public class TooltipView extends ViewGroup {

    /**
     * Receives the touch and key events that the tooltip does not handle itself.
     */
    public interface ResidualEventsListener {
    }

    /**
     * Only TooltipTouchHandler instances can be stored here usefully, because every use casts to
     * it.
     */
    public ResidualEventsListener residualEventsListener;

    public String tooltipKey;

    public int alignment;

    public int horizontalGravity;

    public int blockUiMode = 0;

    public Rect target;

    public Dimmer dimmer;

    public Pointer pointer;

    public WindowInsetsCompat windowInsets;

    public int offsetY;

    public void setAlignment(final int alignment) {
        this.alignment = alignment;
    }

    public void setHorizontalGravity(final int horizontalGravity) {
        this.horizontalGravity = horizontalGravity;
    }

    /**
     * Set the operating mode of this TooltipView:
     * 0 passes all touches on, 1 passes on only touches on the target, 2 blocks all touches.
     *
     * @param blockUiMode The block UI mode
     */
    public void setBlockUiMode(final int blockUiMode) {
        this.blockUiMode = blockUiMode;
    }

    public void setDimmer(final Dimmer dimmer) {
        this.dimmer = dimmer;
    }

    public void setPointer(final Pointer pointer) {
        this.pointer = pointer;
    }

    public void setOnResidualEventsListener(ResidualEventsListener listener) {
        this.residualEventsListener = listener;
    }

    public void setTarget(Rect target) {
        this.target = target;
    }

    public void setTooltipKey(final String tooltipKey) {
        this.tooltipKey = tooltipKey;
    }

    /**
     * Construct a new TooltipView.
     *
     * @param context The context
     * @param attrs   A set of XML attributes from Resources
     */
    public TooltipView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0, 0);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TooltipView, 0, 0);

        setAlignment(ta.getInt(R.styleable.TooltipView_alignment, 0));
        setHorizontalGravity(ta.getInt(R.styleable.TooltipView_horizontalGravity, 0));
        setBlockUiMode(ta.getInt(R.styleable.TooltipView_blockUiMode, 0));

        ta.recycle();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches handled by the tooltip itself are never forwarded.
        if (super.onTouchEvent(event)) {
            // True if the event was handled by the tooltip
            return true;
        }

        // all touches are blocked
        if (blockUiMode == 2) {
            // Mode 2 consumes nothing and forwards nothing.
            return false;
        }

        // only touches on the target are passed on
        if (blockUiMode == 1 && target != null) {
            // Without a listener there is nowhere to forward to, so the event is left unhandled.
            if (residualEventsListener == null) {
                return false;
            }

            // Raw screen coordinates are compared because the target rectangle is in screen space.
            if (!target.contains((int) event.getRawX(), (int) event.getRawY())) {
                // Cancel everything
                event.setAction(MotionEvent.ACTION_CANCEL);
                // A touch outside the target is turned into a cancel before forwarding, so the
                // window below ends any gesture in progress.
                return ((TooltipTouchHandler) residualEventsListener).handleTouch(event);
            }

            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN
                    || action == MotionEvent.ACTION_UP) {
                // Only down and up on the target reach the window below, which is enough for a
                // tap.
                return ((TooltipTouchHandler) residualEventsListener).handleTouch(event);
            }

            // Block all other events
            return true;
        }

        // The result of this hit test is discarded, so it does not affect forwarding.
        if (getChildCount() > 0) {
            View child = getChildAt(0);

            Rect globalVisRect = new Rect();
            child.getGlobalVisibleRect(globalVisRect);

            globalVisRect.contains((int) event.getX(), (int) event.getY());
        }

        // In mode 0, or mode 1 without a target, every unhandled touch is forwarded.
        if (residualEventsListener != null) {
            return ((TooltipTouchHandler) residualEventsListener).handleTouch(event);
        }

        return false;
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Layout and measure read only child 0, so a second child is rejected.
        if (getChildCount() > 0) {
            throw new IllegalStateException(getClass().getSimpleName() + " Can only have one child");
        }
        super.addView(child, index, params);
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Layout casts child params to MarginLayoutParams, so other params must be replaced.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(final WindowInsets insets) {
        // Stored for layout, which reads it without a null check, so insets must arrive before the
        // first layout.
        windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets);
        return super.onApplyWindowInsets(insets);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);

        if (child.getVisibility() == GONE) {
            return;
        }
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        // Insets at the top are added to the top edge and those at the bottom removed from the
        // bottom edge, so the tooltip stays clear of system bars.
        Insets metrics = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

        if (!isInEditMode()) {
            if (target == null) {
                // Without a target the whole inset-reduced area is available.
                top += metrics.top;
                bottom -= metrics.bottom;
            } else {
                // alignment 0 chooses the side automatically
                if (alignment == 0) {
                    // Example: a measured height of 100 with a bottom inset of 24 needs 124 plus
                    // pointer height, padding and margin below the target.
                    int tooltipHeight = child.getMeasuredHeight() + metrics.bottom
                            + (pointer != null ? (int) ((PointerStyle) pointer).height : 0);
                    boolean fitsBelow = tooltipHeight + getPaddingTop() + lp.topMargin < bottom - target.bottom;

                    // below the target if it fits there or there is no more room above
                    if (fitsBelow || target.top - top <= bottom - target.bottom) {
                        // The automatic choice is stored, so later layouts keep that side instead
                        // of choosing again.
                        setAlignment(2);
                    } else {
                        setAlignment(1);
                    }
                }

                int pointerHeight = 0;
                if (pointer != null) {
                    // The pointer sits between target and tooltip, so its height is kept free.
                    pointerHeight = (int) ((PointerStyle) pointer).height;
                }

                // alignment 1 places the tooltip above the target, otherwise below it
                if (alignment == 1) {
                    top += metrics.top;
                    bottom = target.top - pointerHeight;
                } else {
                    top = target.bottom + pointerHeight;
                    bottom -= metrics.bottom;
                }
            }
        }

        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();

        int rawLeft = left + getPaddingLeft() + lp.leftMargin;
        int rawRight = right - getPaddingRight() - lp.rightMargin;

        int sysTop;
        // Alignment 2 or 4 anchors to the top of the area, any other anchors to the bottom.
        if (alignment == 4 || alignment == 2) {
            sysTop = getPaddingTop() + lp.topMargin;
        } else {
            sysTop = -getPaddingBottom() - lp.bottomMargin;
        }

        // Kept for dispatchDraw, which shifts the pointer by this amount.
        offsetY = sysTop;

        int l, t, r, b;

        if (alignment == 4 || alignment == 2) {
            t = Math.max(top, top + sysTop);
        } else {
            t = Math.max(top, bottom + sysTop - height);
        }
        // The bottom is clipped to the area, so a tall child is cut instead of overflowing.
        b = Math.min(bottom, t + height);

        // gravity 0 chooses from the target's position: left third, right third or center
        int grav = horizontalGravity;
        if (grav == 0) {
            grav = 1;
            if (target != null) {
                // Example: with left 0 and right 900, a target centered at 200 gives left gravity
                // and one at 700 gives right.
                int thirdWidth = (right - left) / 3;
                int center = (target.left + target.right) / 2;
                // The thirds are measured from zero, so the split is exact only when left is 0.
                if (center > left && center < thirdWidth) {
                    grav = 2;
                } else if (center > left && center >= thirdWidth * 2 && center < right) {
                    grav = 3;
                }
            }
        }

        switch (grav) {
        case 2:
            // left
            l = Math.max(left, rawLeft);
            // take the space we need, if we have less
            r = Math.min(right, l + width);
            break;

        case 3:
            // right
            r = Math.min(right, rawRight);
            // take the space we need
            l = Math.max(left, r - width);
            break;

        default:
            // center
            int screenCenter = (left + right - width) / 2;
            int centerText = screenCenter;

            if (target != null) {
                // Centers the tooltip under the target rather than the screen, limited at the left
                // by padding and margin.
                int targetCenter = (target.left + target.right - width) / 2;
                centerText = targetCenter;
            }

            l = Math.max(rawLeft, centerText);

            // take the space we need, if we have less
            r = Math.min(rawRight, l + width);
            break;
        }

        child.layout(l, t, r, b);
    }


    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Padding is counted first and, through the max below, again with the child size.
        int desiredWidth = getPaddingLeft() + getPaddingRight();
        int desiredHeight = getPaddingTop() + getPaddingBottom();

        if (target != null && pointer != null) {
            // Room for the pointer is reserved only when both target and pointer are set.
            desiredHeight += (int) ((PointerStyle) pointer).height;
        }

        int resultState = 0;
        if (getChildCount() != 0) {
            View child = getChildAt(0);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                desiredWidth += Math.max(desiredWidth, child.getMeasuredWidth()
                        + lp.leftMargin + lp.rightMargin);
                desiredHeight += Math.max(desiredHeight,
                        child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                resultState = combineMeasuredStates(resultState, child.getMeasuredState());
            }
        }

        desiredWidth = Math.max(desiredWidth, getSuggestedMinimumWidth());
        desiredHeight = Math.max(desiredHeight, getSuggestedMinimumHeight());

        setMeasuredDimension(resolveSizeAndState(desiredWidth, widthMeasureSpec, resultState),
                resolveSizeAndState(desiredHeight, heightMeasureSpec, (resultState << MEASURED_HEIGHT_STATE_SHIFT)));
    }

    @Override
    public final boolean dispatchKeyEvent(final KeyEvent event) {
        if (residualEventsListener != null) {
            // Key events go to the underlying window so that back and other keys still reach it.
            return ((TooltipTouchHandler) residualEventsListener).window.getDecorView().dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        if (target != null && dimmer != null) {
            PaintHolder holder = (PaintHolder) dimmer;
            // dim everything, then clear a rounded area around the target
            canvas.drawColor(holder.mode);
            RectF cutout = new RectF(target);
            float inset = holder.offsetX;
            cutout.set(cutout.left - inset, cutout.top - inset, cutout.right + inset, cutout.bottom + inset);
            float radius = holder.offsetY;
            canvas.drawRoundRect(cutout, radius, radius, holder.paint);
        }

        // Children are drawn after dimming, so the tooltip is not dimmed itself.
        super.dispatchDraw(canvas);

        if (target != null && pointer != null) {
            Rect pointerRect = new Rect(target);
            // Shifted by the layout offset so the pointer follows the tooltip's position.
            pointerRect.offset(0, offsetY);
            PointerStyle style = (PointerStyle) pointer;
            Path path = new Path();
            float centerX = (pointerRect.right + pointerRect.left) / 2.0F;
            // Every alignment except 1 counts as below the target.
            if (alignment != 1) {
                // triangle below the target, pointing up at it
                path.moveTo(centerX - style.width / 2.0F, pointerRect.bottom + style.height);
                path.lineTo(centerX, pointerRect.bottom);
                path.lineTo(style.width / 2.0F + centerX, pointerRect.bottom + style.height);
            } else {
                // triangle above the target, pointing down at it
                path.moveTo(centerX - style.width / 2.0F, pointerRect.top - style.height);
                path.lineTo(centerX, pointerRect.top);
                path.lineTo(style.width / 2.0F + centerX, pointerRect.top - style.height);
            }
            path.close();
            canvas.drawPath(path, style.paint);
        }
    }

}
