/*
 * Stand-in for the sliding up panel layout that the app carries under de.talnolor.slidinguppanel
 * (a copy of the AndroidSlidingUpPanel library; Maven Central serves that library only as
 * com.sothree.slidinguppanel:library, built on the old support libraries, which it doesn't serve).
 * Written from the app's callers: a layout of two children, the main content and a panel that
 * slides up over it from the bottom, by drag or by setPanelState, with the library's panel states
 * and slide listeners. Drags follow the drag view (the whole panel when none is set).
 */
package de.talnolor.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A two-child layout whose second child slides up over the first, moved by ViewDragHelper drags or
 * by setPanelState, with each move reported to the slide listeners and each stop settled into a
 * panel state. Unlike the library, it draws no shadow, fade or parallax, slides only from the
 * bottom and reads no layout attributes.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /** The states of the panel. */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    /** Told about the panel's moves and state changes. */
    public interface PanelSlideListener {
        /** The panel moved; 0 is collapsed, 1 expanded, below 0 hidden. */
        void onPanelSlide(@NonNull View panel, float slideOffset);

        void onPanelStateChanged(@NonNull View panel, @NonNull PanelState previousState, @NonNull PanelState newState);
    }

    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;

    private final List<PanelSlideListener> panelSlideListeners = new CopyOnWriteArrayList<>();
    private final ViewDragHelper dragHelper;

    private PanelState panelState = PanelState.COLLAPSED;
    private PanelState lastNotDraggingState = PanelState.COLLAPSED;
    private int panelHeight;
    private float anchorPoint = 1.0f;
    private float slideOffset;
    private int slideRange;
    private boolean touchEnabled = true;
    private boolean firstLayout = true;
    private View dragView;
    private View slideableView;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        panelHeight = context == null ? 0
                : (int) (DEFAULT_PANEL_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.remove(listener);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /** Moves the panel to {@code state}, animated once it is laid out; DRAGGING can't be set. */
    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        if (!isEnabled() || (!firstLayout && slideableView == null) || state == panelState
                || panelState == PanelState.DRAGGING) {
            return;
        }
        if (firstLayout) {
            setPanelStateInternal(state);
            return;
        }
        smoothSlideTo(offsetOf(state));
    }

    public float getAnchorPoint() {
        return anchorPoint;
    }

    /** Sets where ANCHORED stops, as a part of the slide range (0 to 1]. */
    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
            requestLayout();
        }
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        requestLayout();
    }

    public float getSlideOffset() {
        return slideOffset;
    }

    public boolean isTouchEnabled() {
        return touchEnabled && slideableView != null && panelState != PanelState.HIDDEN;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** The view that drags the panel; null makes the whole panel the drag view. */
    public void setDragView(View dragView) {
        this.dragView = dragView;
    }

    private float offsetOf(PanelState state) {
        switch (state) {
            case EXPANDED:
                return 1.0f;
            case ANCHORED:
                return anchorPoint;
            case HIDDEN:
                return slideRange == 0 ? -1.0f : -(float) panelHeight / slideRange;
            default:
                return 0.0f;
        }
    }

    private void setPanelStateInternal(PanelState state) {
        if (panelState == state) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        if (state != PanelState.DRAGGING) {
            lastNotDraggingState = state;
        }
        if (firstLayout) {
            slideOffset = offsetOf(state);
        }
        View panel = slideableView != null ? slideableView : this;
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelStateChanged(panel, previous, state);
        }
        requestLayout();
    }

    private int topForOffset(float offset) {
        return getMeasuredHeight() - getPaddingBottom() - panelHeight - (int) (offset * slideRange);
    }

    private float offsetForTop(int top) {
        return slideRange == 0 ? 0 : (float) (topForOffset(0) - top) / slideRange;
    }

    private void smoothSlideTo(float offset) {
        if (slideableView == null) {
            return;
        }
        if (dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), topForOffset(offset))) {
            setPanelStateInternal(PanelState.DRAGGING);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            onPanelMoved(slideableView.getTop());
            settle();
        }
    }

    private void settle() {
        if (slideOffset >= 1.0f - 0.001f) {
            setPanelStateInternal(PanelState.EXPANDED);
        } else if (slideOffset <= -0.001f) {
            setPanelStateInternal(PanelState.HIDDEN);
        } else if (Math.abs(slideOffset - anchorPoint) < 0.001f) {
            setPanelStateInternal(PanelState.ANCHORED);
        } else {
            setPanelStateInternal(PanelState.COLLAPSED);
        }
    }

    private void onPanelMoved(int newTop) {
        slideOffset = offsetForTop(newTop);
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelSlide(slideableView, slideOffset);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are taken whatever the measure mode, where the library throws
        // IllegalStateException unless width and height are exact or match_parent.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        slideableView = getChildCount() > 1 ? getChildAt(1) : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child == slideableView ? contentHeight : contentHeight - panelHeight;
            child.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(childHeight, 0), MeasureSpec.EXACTLY));
        }
        slideRange = slideableView == null ? 0 : Math.max(slideableView.getMeasuredHeight() - panelHeight, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (firstLayout) {
            slideOffset = offsetOf(panelState == PanelState.DRAGGING ? lastNotDraggingState : panelState);
        }
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = child == slideableView ? topForOffset(slideOffset) : getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        firstLayout = false;
    }

    private boolean isDragViewUnder(int x, int y) {
        View view = dragView != null ? dragView : slideableView;
        if (view == null) {
            return false;
        }
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int[] parentLocation = new int[2];
        getLocationOnScreen(parentLocation);
        int screenX = parentLocation[0] + x;
        int screenY = parentLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !isTouchEnabled()) {
            dragHelper.abort();
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && !isDragViewUnder((int) ev.getX(), (int) ev.getY())) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !isTouchEnabled()) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    private final class DragHelperCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == slideableView && touchEnabled;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && slideableView != null) {
                onPanelMoved(slideableView.getTop());
                settle();
            }
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            setPanelStateInternal(PanelState.DRAGGING);
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            onPanelMoved(top);
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Flings go on in their direction; a slow release goes to the nearest stop.
            float target;
            if (yvel < 0) {
                target = slideOffset < anchorPoint ? anchorPoint : 1.0f;
            } else if (yvel > 0) {
                target = slideOffset > anchorPoint ? anchorPoint : 0.0f;
            } else if (slideOffset >= (1.0f + anchorPoint) / 2) {
                target = 1.0f;
            } else if (slideOffset >= anchorPoint / 2) {
                target = anchorPoint;
            } else {
                target = 0.0f;
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), topForOffset(target));
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return slideRange;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            int collapsedTop = topForOffset(0.0f);
            int expandedTop = topForOffset(1.0f);
            return Math.min(Math.max(top, expandedTop), collapsedTop);
        }
    }
}
