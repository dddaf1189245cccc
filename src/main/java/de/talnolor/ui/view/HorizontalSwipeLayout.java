/*
 * Lays out a content view over up to two side views and lets the user drag the content
 * horizontally to uncover the left or right one, where it stays until dragged back or closed in
 * code. onFinishInflate assigns the children to roles, and onLayout anchors them and then calls
 * updateRects, which caches the content view's rest and open positions. A ViewDragHelper callback
 * clamps each drag to those rects and records the direction in swipeDirection. When a listener is
 * set, it posts a SwipeResetRunnable once an open position is reached. On release it picks an end
 * position, which the slideTo methods animate frame by frame through computeScroll.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;

import androidx.customview.widget.ViewDragHelper;


import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains three child views:
 * - a main content view
 * - leftView which sticks out to the left
 * - right view which sticks out to the right
 * <p>
 * Upon swiping the layout, which view is active (if any) gets revealed and stays in position
 * until the user swipes again, overlapping the main content view.
 */
public class HorizontalSwipeLayout extends ViewGroup {
    public static final int SWIPE_NONE = 0x0;
    /**
     * Those are masks: The bit at position 0 indicates RIGHT, bit at position 1 indicates LEFT
     */
    public static final int SWIPE_RIGHT = 0x1;
    public static final int SWIPE_LEFT = 0x2;
    /**
     * Both bits are set, so the value is 3; slideToLeftView and slideToRightView each test their
     * own bit with a mask, so both are allowed.
     */
    public static final int SWIPE_BOTH = SWIPE_RIGHT | SWIPE_LEFT;

    public interface OnSwipeListener {
        void onSwiped();
    }

    /**
     * Drives dragging and settling of contentView; it is created in the constructor with the
     * callback defined there.
     */
    public final ViewDragHelper dragHelper;
    /**
     * Bounds of contentView as laid out, that is its closed position; filled by updateRects.
     */
    public final Rect restRect = new Rect();
    /**
     * Bounds contentView takes when the left view is revealed: restRect shifted right by the left
     * view's width.
     */
    public final Rect leftOpenRect = new Rect();
    /**
     * Bounds contentView takes when the right view is revealed: restRect shifted left by the right
     * view's width.
     */
    public final Rect rightOpenRect = new Rect();
    /**
     * Copied from the side views' getHitRect in updateRects.
     */
    public final Rect leftHitRect = new Rect();
    public final Rect rightHitRect = new Rect();
    public View contentView;
    public View rightView;
    public View leftView;
    public boolean swipeEnabled = true;
    /**
     * Allowed directions as a mask of SWIPE_RIGHT and SWIPE_LEFT; read from attributes and swapped
     * for right-to-left layouts in the constructor.
     */
    public int swipeType = SWIPE_RIGHT;
    /**
     * Fling threshold, compared with the release velocity after it is converted from px to dp per
     * second.
     */
    public int minVelocity = 600;
    /**
     * Direction of the current drag, set in clampViewPositionHorizontal on every move and read in
     * onViewReleased; with a single-direction swipeType it equals swipeType.
     */
    public int swipeDirection = SWIPE_RIGHT;

    public OnSwipeListener swipeListener = null;
    /**
     * Open distances up to this many pixels skip the fling check on release; defaults to 8 dp.
     */
    public int minDragDistance = AppUtils.dpToPx(getContext(), 8);

    /**
     * Changed by compareAndSet in onViewPositionChanged, so a SwipeResetRunnable is posted only on
     * a move reaching an open position while the flag is still false.
     */
    public final AtomicBoolean listenerNotified = new AtomicBoolean(false);

    public HorizontalSwipeLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        ViewDragHelper.Callback mDragHelperCallback = new ViewDragHelper.Callback() {
            @Override
            public final boolean tryCaptureView(View child, int pointerId) {
                // Only the content view moves; the side views stay in place and are uncovered by
                // it.
                return swipeEnabled && child == contentView;
            }

            @Override
            public final void onViewDragStateChanged(int state) {
                // 1: the view is being dragged
                if (state == 1)
                    getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (changedView == contentView && swipeListener != null) {
                    // The left open position is the target when only left swipes are allowed, or
                    // when both are allowed and the content sits right of rest; otherwise the
                    // right open position is checked.
                    if (swipeType == SWIPE_LEFT || (swipeType == SWIPE_BOTH && left > restRect.left)) {
                        if (left >= leftOpenRect.left && swipeListener != null && listenerNotified.compareAndSet(false, true)) {
                            post(new SwipeResetRunnable(HorizontalSwipeLayout.this));
                        }
                    } else if (left <= rightOpenRect.left && swipeListener != null && listenerNotified.compareAndSet(false, true)) {
                        post(new SwipeResetRunnable(HorizontalSwipeLayout.this));
                    }
                }
                postInvalidateOnAnimation();
            }

            @Override
            public final void onViewReleased(View releasedChild, float rawVelocityX, float yvel) {
                float xvel = AppUtils.pxToDp(getContext(), rawVelocityX);
                int dragDistance;
                if (swipeDirection == SWIPE_RIGHT) {
                    // dragDistance is the full open offset for the current direction, that is the
                    // side view's width, not how far the finger moved.
                    dragDistance = Math.abs(restRect.left - rightOpenRect.left);
                } else {
                    dragDistance = Math.abs(restRect.left - leftOpenRect.left);
                }

                // When the open offset is this small, velocity is ignored and only the halfway
                // test decides.
                if (dragDistance <= minDragDistance) {
                    // Halfway test: with rest left 0 and a 100 px side view, a release at left -60
                    // gives 60 > 50 and opens the side view, while -40 gives 40 and closes.
                    if (Math.abs(releasedChild.getLeft()) <= restRect.left + (dragDistance / 2)) {
                        slideToContent();
                    } else if (swipeDirection == SWIPE_LEFT) {
                        slideToLeftView();
                    } else {
                        slideToRightView();
                    }
                    return;
                }

                // In the right direction the content moves left to reveal the right view, so a
                // fling faster than minVelocity with negative velocity opens it and a positive one
                // closes.
                if (swipeDirection != SWIPE_LEFT) {
                    if (xvel < -minVelocity) {
                        slideToRightView();
                    } else if (xvel > minVelocity) {
                        slideToContent();
                    } else {
                        if (Math.abs(releasedChild.getLeft()) <= restRect.left + (dragDistance / 2)) {
                            slideToContent();
                        } else {
                            slideToRightView();
                        }
                    }
                } else {
                    // The left direction mirrors this: a rightward fling opens the left view and a
                    // leftward one closes.
                    if (xvel > minVelocity) {
                        slideToLeftView();
                    } else if (xvel < -minVelocity) {
                        slideToContent();
                    } else {
                        if (Math.abs(releasedChild.getLeft()) <= restRect.left + (dragDistance / 2)) {
                            slideToContent();
                        } else {
                            slideToLeftView();
                        }
                    }
                }
            }

            @Override
            public final int getViewHorizontalDragRange(View child) {
                // A nonzero range for the content view lets ViewDragHelper treat it as
                // horizontally draggable; other children get 0.
                return child == contentView ? 1000 : 0;
            }

            @Override
            public final int clampViewPositionHorizontal(View child, int left, int dx) {
                if (getChildCount() == 1) {
                    // With only the content view present, left - dx is its current position, so it
                    // does not move.
                    return left - dx;
                } else {
                    // With both directions allowed, the side of rest decides the direction;
                    // exactly at rest the sign of dx does, so a move to the right starts a left
                    // swipe.
                    if (swipeType == SWIPE_BOTH) {
                        if (left > restRect.left) {
                            swipeDirection = SWIPE_LEFT;
                        } else if (left < restRect.left) {
                            swipeDirection = SWIPE_RIGHT;
                        } else if (dx > 0) {
                            swipeDirection = SWIPE_LEFT;
                        } else {
                            swipeDirection = SWIPE_RIGHT;
                        }
                    } else {
                        swipeDirection = swipeType;
                    }

                    switch (swipeDirection) {
                        case SWIPE_LEFT:
                            int leftSwipeBound = getPaddingLeft() + leftView.getWidth();
                            // Clamps between the left padding and the left view's right edge; for
                            // example, padding 0 and a 120 px left view turn left 150 into 120 and
                            // -20 into 0.
                            int leftSwipeMax = Math.min(Math.max(left, getPaddingLeft()), leftSwipeBound);
                            if (leftView != null)
                                leftView.setVisibility(VISIBLE);
                            if (rightView != null)
                                rightView.setVisibility(GONE);
                            return leftSwipeMax;
                        case SWIPE_RIGHT:
                            int rightSwipeBound = getWidth() - contentView.getWidth() - getPaddingRight();
                            // Clamps between rest and rest minus the right view's width; for
                            // example, width 400, content 400, padding 0 and a 100 px right view
                            // give the range -100 to 0, so left -150 becomes -100.
                            int rightSwipeMax = Math.min(Math.max(left, getWidth() - rightView.getWidth() - contentView.getWidth() - getPaddingRight()), rightSwipeBound);
                            if (leftView != null)
                                leftView.setVisibility(GONE);
                            if (rightView != null)
                                rightView.setVisibility(VISIBLE);
                            return rightSwipeMax;
                        default:
                            return left;
                    }
                }
            }
        };

        // A sensitivity of 1.0 leaves the touch slop unchanged.
        dragHelper = ViewDragHelper.create(this, 1.0f, mDragHelperCallback);

        // Read custom attributes
        if (attrs != null) {
            // Attributes override the field defaults; an absent value keeps SWIPE_RIGHT, 600 and 8
            // dp.
            TypedArray strayAttrs = ctx.obtainStyledAttributes(attrs,
                    R.styleable.HorizontalSwipeLayout, 0, 0);
            swipeType = strayAttrs.getInt(R.styleable.HorizontalSwipeLayout_swipe_type, SWIPE_RIGHT);
            minVelocity = strayAttrs.getInt(R.styleable.HorizontalSwipeLayout_min_velocity, 600);
            minDragDistance = strayAttrs.getDimensionPixelSize(R.styleable.HorizontalSwipeLayout_min_drag_distance, AppUtils.dpToPx(ctx, 8));
            strayAttrs.recycle();
        }
        //Reverse swipeType
        if (AppUtils.isRtl(ctx)) {
            // SWIPE_BOTH needs no swap. This runs before onFinishInflate, so the child roles
            // follow the swapped type.
            if (swipeType == SWIPE_RIGHT) {
                swipeType = SWIPE_LEFT;
            } else if (swipeType == SWIPE_LEFT) {
                swipeType = SWIPE_RIGHT;
            }
        }
    }

    /**
     * Slide the leftView into view.
     */
    public final void slideToLeftView() {
        // Ignored unless left swipes are allowed; the accessibility flags expose only the side
        // view being revealed.
        if ((swipeType & SWIPE_LEFT) != 0) {
            dragHelper.smoothSlideViewTo(contentView, leftOpenRect.left, leftOpenRect.top);
            postInvalidateOnAnimation();
            if (rightView != null) {
                rightView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
            if (leftView != null) {
                leftView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
    }

    /**
     * Slide the rightView into view.
     */
    public final void slideToRightView() {
        // Ignored unless right swipes are allowed.
        if ((swipeType & SWIPE_RIGHT) != 0) {
            dragHelper.smoothSlideViewTo(contentView, rightOpenRect.left, rightOpenRect.top);
            postInvalidateOnAnimation();
            if (rightView != null) {
                rightView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
            if (leftView != null) {
                leftView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    /**
     * Slide the content into view.
     */
    public final void slideToContent() {
        // Closing is always allowed, and both side views are hidden from accessibility services.
        dragHelper.smoothSlideViewTo(contentView, restRect.left, restRect.top);
        postInvalidateOnAnimation();
        if (rightView != null) {
            rightView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        if (leftView != null) {
            leftView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    public final void computeScroll() {
        // continueSettling advances the slide started by smoothSlideViewTo; redrawing again keeps
        // the animation going until it returns false.
        if (dragHelper.continueSettling(true))
            postInvalidateOnAnimation();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // SWIPE_BOTH needs two side views plus the content, so fewer children fail at inflation.
        if (getChildCount() < 3 && (swipeType == SWIPE_BOTH)) {
            throw new RuntimeException("3 views must be given when both swipe types are set");
        }

        if (getChildCount() == 1) {
            //the one and only child must be the content view
            contentView = getChildAt(0);
        } else if (getChildCount() == 2) {
            //only one direction can be in play
            if ((swipeType & SWIPE_RIGHT) != 0) {
                // With two children, child 0 is the single side view; SWIPE_BOTH needs three
                // children, so only one of these branches applies.
                rightView = getChildAt(0);
            }
            if ((swipeType & SWIPE_LEFT) != 0) {
                leftView = getChildAt(0);
            }
            contentView = getChildAt(1);
        } else if (getChildCount() == 3) {
            // assume the children are given in order left, right, content.
            leftView = getChildAt(0);
            rightView = getChildAt(1);
            contentView = getChildAt(2);
        }

        // Side views start hidden from accessibility, matching the closed position.
        if (rightView != null) {
            rightView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        if (leftView != null) {
            leftView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children keep receiving touches until the helper starts a drag, at which point this
        // returns true.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int childCount = getChildCount();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int measuredHeight = 0;
        int measuredWidth = 0;
        // The measured size is the largest visible child in each dimension; GONE children do not
        // count.
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                measuredWidth = Math.max(child.getMeasuredWidth(), measuredWidth);
                measuredHeight = Math.max(child.getMeasuredHeight(), measuredHeight);
            }
        }

        measuredWidth += getPaddingLeft() + getPaddingRight();
        measuredHeight += getPaddingBottom() + getPaddingTop();
        // EXACTLY takes the spec size, AT_MOST caps at it, and UNSPECIFIED keeps the content size;
        // for example, a widest child of 300 with 16 padding on each side gives 332, reported as
        // 320 under AT_MOST 320.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY
                        || (widthMode == MeasureSpec.AT_MOST && measuredWidth >= widthSize) ? widthSize : measuredWidth,
                heightMode == MeasureSpec.EXACTLY
                        || (heightMode == MeasureSpec.AT_MOST && measuredHeight >= heightSize) ? heightSize : measuredHeight
        );
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // All bits start set; the first child anchored left clears SWIPE_LEFT, so at most one
        // child goes to the left edge.
        int remainingChildren = -1;
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            final View child = getChildAt(i);
            int desiredLeft = getPaddingLeft();
            int desiredRight = Math.max(right - left - getPaddingRight(), 0);
            int desiredTop = getPaddingTop();
            int desiredBottom = Math.max(bottom - top - getPaddingBottom(), 0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (lp.width == LayoutParams.MATCH_PARENT) {
                childWidth = desiredRight - desiredLeft;
            }
            if (lp.height == LayoutParams.MATCH_PARENT) {
                childHeight = desiredBottom - desiredTop;
            }
            int boundedRight;
            int boundedBottom;
            int boundedLeft;
            int boundedTop;
            // the left view is anchored to the left edge, all other children to the right edge
            if ((swipeType & SWIPE_LEFT & remainingChildren) != 0 || (childCount == 3 && (remainingChildren & SWIPE_LEFT) != 0)) {
                boundedLeft = getPaddingLeft();
                boundedTop = getPaddingTop();
                boundedRight = Math.min(getPaddingLeft() + childWidth, desiredRight);
                boundedBottom = Math.min(getPaddingTop() + childHeight, desiredBottom);
                remainingChildren ^= SWIPE_LEFT;
            } else {
                // Right-anchored: the right edge sits at the inner right padding, and a
                // MATCH_PARENT width fills the padded area.
                boundedLeft = Math.max(right - getPaddingRight() - childWidth - left, desiredLeft);
                boundedTop = getPaddingTop();
                boundedRight = Math.min(right - getPaddingRight() - left, desiredRight);
                boundedBottom = Math.min(bottom - getPaddingBottom() - top, desiredBottom);
            }

            child.layout(
                    boundedLeft,
                    boundedTop,
                    boundedRight,
                    boundedBottom);
        }
        // The rects depend on the final child positions, so they are refreshed after every layout.
        updateRects();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            // When swiping is disabled, touches are handled as in a plain ViewGroup.
            return super.onTouchEvent(event);
        }
        if (dragHelper.getViewDragState() != ViewDragHelper.STATE_DRAGGING) {
            super.onTouchEvent(event);
        } else {
            // while dragging, pass a cancel event on so the swiped content does not register a click
            MotionEvent copy = MotionEvent.obtain(event);
            copy.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(copy);
            copy.recycle();
        }
        // A down event is fed to shouldInterceptTouchEvent and later events to processTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragHelper.shouldInterceptTouchEvent(event);
        } else {
            dragHelper.processTouchEvent(event);
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * After layout, update cached rects.
     */
    public final void updateRects() {
        // contentView must already be assigned, so this needs onFinishInflate to have run with one
        // to three children.
        restRect.left = contentView.getLeft();
        restRect.right = contentView.getRight();
        final int top = contentView.getTop();
        rightOpenRect.top = leftOpenRect.top = top;
        restRect.top = top;
        final int bottom = contentView.getBottom();
        rightOpenRect.bottom = leftOpenRect.bottom = bottom;
        restRect.bottom = bottom;

        if (swipeEnabled) {
            if (leftView != null) {
                // For example, rest left 0 and a 120 px left view put leftOpenRect.left at 120.
                leftOpenRect.left = restRect.left + leftView.getWidth();
                leftOpenRect.right = restRect.right + leftView.getWidth();
                leftView.getHitRect(leftHitRect);
            }
            if (rightView != null) {
                rightOpenRect.left = restRect.left - rightView.getWidth();
                rightOpenRect.right = restRect.right - rightView.getWidth();
                rightView.getHitRect(rightHitRect);
            }
        } else {
            // While disabled, the left open position collapses onto rest.
            leftOpenRect.left = restRect.left;
            leftOpenRect.right = restRect.right;
        }
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        // A non-null listener enables the open-position check in onViewPositionChanged.
        swipeListener = listener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        // The reset is posted so it runs later on the UI thread, after the current event has been
        // handled; the rects are refreshed before closing so the close works on current bounds.
        post(() -> {
            updateRects();
            slideToContent();
        });
    }
}
