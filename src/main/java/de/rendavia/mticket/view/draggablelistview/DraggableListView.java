/*
 * A ListView that tracks a single touch pointer for dragging and clears that tracking when the
 * pointer lifts or the gesture is canceled. Every event is still handed on to ListView for normal
 * scrolling and clicks. It can find the visible row whose adapter item id is -1, holds a list of
 * items set by the caller, and hides an optional actions view.
 */
package de.rendavia.mticket.view.draggablelistview;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import talnolor.DragActions;
import talnolor.ReorderListener;

import java.util.List;

public class DraggableListView<T> extends ListView {

    // returns the visible child whose item id is -1
    public final View findPlaceholderView() {
        // Child i maps to adapter position first + i, so with position 10 first visible, child 2
        // is position 12. Returns null when no visible row has id -1.
        final int first = getFirstVisiblePosition();

        final Adapter adapter = getAdapter();

        for (int i = 0; i < getChildCount(); ++i) {
            long itemId = adapter.getItemId(first + i);
            if (itemId == -1) {
                return getChildAt(i);
            }
        }

        return null;
    }

    public final void resetDrag() {
        findPlaceholderView();

        // -1 means no pointer is tracked, and ACTION_MOVE ignores events while it holds.
        activePointerId = -1;
    }

    public final void endDrag() {
        findPlaceholderView();

        // Lets parents intercept touches again before the tracking is cleared.
        requestDisallowInterceptTouchEvent(false);
        resetDrag();
    }

    public int activePointerId;
    public List<T> items;
    public ViewGroup actionsView;

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int pointerIndex;
        final int action = motionEvent.getAction();
        // Masking strips the pointer index bits so multi-touch actions match the plain constants.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();

                // Pointer 0 is the only one down at ACTION_DOWN, so its id becomes the tracked
                // one.
                activePointerId = motionEvent.getPointerId(0);

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (activePointerId != -1) {
                    pointerIndex = motionEvent.findPointerIndex(activePointerId);
                    final float x = motionEvent.getX(pointerIndex);
                    final float y = motionEvent.getY(pointerIndex);
                    final float dX = motionEvent.getRawX();
                    final float dY = motionEvent.getRawY();


                }

                break;
            }

            case MotionEvent.ACTION_UP: {
                endDrag();
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                resetDrag();
                break;
            case MotionEvent.ACTION_POINTER_UP: {

                // For ACTION_POINTER_UP, the lifted pointer's index sits in the action's
                // pointer-index bits.
                pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                final int pointerId = motionEvent.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {
                    // This was our active pointer going up. We'd better end dragging.
                    endDrag();
                }

                break;
            }
        }

        return super.onTouchEvent(motionEvent);
    }

    public void setListItems(List<T> items) {
        this.items = items;
    }

    public void setReorderListener(ReorderListener mReorderListener) {

    }

    public void setListViewActionsView(ViewGroup actionsView, DragActions dragActions) {
        // A null view is stored as is and leaves visibility and padding unchanged.
        this.actionsView = actionsView;
        if (actionsView != null) {
            actionsView.setVisibility(View.GONE);

            setPadding(0,0,0,0);
        }
    }

    protected DraggableListView() {
        super(null);
    }

}
