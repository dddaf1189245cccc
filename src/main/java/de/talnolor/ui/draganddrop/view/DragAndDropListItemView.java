/*
 * Base row for drag-and-drop lists. It turns drag callbacks into a hovered flag, and that flag
 * adds a custom drawable state so backgrounds can react. Enter and hover set the flag. Exit, drop
 * and end clear it, and every drop is accepted.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import de.talnolor.android.R;

import talnolor.DragTarget;

public abstract class DragAndDropListItemView extends RelativeLayout implements DragTarget {
    /**
     * The single extra state added while hovered. Its length must match the one extra slot
     * requested in onCreateDrawableState.
     */
    public static final int[] HOVERED_STATE = {R.attr.state_drag_hovered};
    public boolean dragHovered = false;

    public DragAndDropListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDragEnter() {
        setDragHovered(true);
    }

    @Override
    public final void onDragExit() {
        setDragHovered(false);
    }

    @Override
    public final void onDragHover() {
        setDragHovered(true);
    }

    @Override
    public final boolean onDrop() {
        setDragHovered(false);
        return true;
    }

    @Override
    public final void onDragEnd() {
        setDragHovered(false);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // While hovered by a drag, add the drag-hovered state to the drawable state
        if (dragHovered) {
            // One extra slot is reserved, because mergeDrawableStates writes into the free space
            // of the returned array.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            View.mergeDrawableStates(drawableState, HOVERED_STATE);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    /**
     * refreshDrawableState makes the view call onCreateDrawableState again, so the new flag shows
     * up immediately.
     */
    public void setDragHovered(boolean hovered) {
        dragHovered = hovered;
        refreshDrawableState();
    }
}
