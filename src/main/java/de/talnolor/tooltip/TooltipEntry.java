package de.talnolor.tooltip;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import talnolor.TooltipOptions;

/**
 * One queued tooltip of a {@link TooltipManager}: its key and text, how often it may be dismissed
 * before it is no longer shown, and what it points at. A targeted tooltip points at a view, given
 * directly, by its id in the window, or as the highlighted items of a list ({@link TooltipOptions}).
 * Entries are ordered by the order in which they were queued.
 */
public final class TooltipEntry implements Comparable<TooltipEntry> {

    /**
     * SCREEN tooltips stand on the screen as a whole, TARGETED ones point at a view.
     */
    public enum Type {
        TARGETED,
        SCREEN
    }

    private static int queued;

    public final String key;
    public final String text;
    public final int maxShowCount;
    public final Type anchorType;
    public final View targetView;
    public final int targetId;
    public final int themeRes;
    public final int offset;
    public TooltipOptions options;
    private final int sequence;

    public TooltipEntry(String key, String text, int maxShowCount, Type anchorType, View targetView, int targetId, int themeRes, int offset) {
        this.key = key;
        this.text = text;
        this.maxShowCount = maxShowCount;
        this.anchorType = anchorType;
        this.targetView = targetView;
        this.targetId = targetId;
        this.themeRes = themeRes;
        this.offset = offset;
        synchronized (TooltipEntry.class) {
            this.sequence = queued++;
        }
    }

    /**
     * Writes the screen bounds of this entry's target into bounds, moved down by the offset.
     *
     * @return false if the target can't be found or isn't shown
     */
    public boolean resolveTarget(Window window, Rect bounds) {
        boolean found;
        if (options != null) {
            found = resolveListItems(options, bounds);
        } else if (targetView != null) {
            found = resolveView(targetView, bounds);
        } else if (targetId != 0) {
            found = resolveView(window.getDecorView().findViewById(targetId), bounds);
        } else {
            found = false;
        }
        if (found) {
            bounds.offset(0, offset);
        }
        return found;
    }

    private static boolean resolveView(View view, Rect bounds) {
        if (view == null || !view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        bounds.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return true;
    }

    /**
     * The union of the list items at the highlighted positions, each moved by the options' offset.
     */
    private static boolean resolveListItems(TooltipOptions options, Rect bounds) {
        RecyclerView list = options.list;
        if (list == null) {
            return false;
        }
        boolean found = false;
        Rect item = new Rect();
        for (int position : options.positions) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + options.offsets[0]);
            if (holder != null && resolveView(holder.itemView, item)) {
                if (found) {
                    bounds.union(item);
                } else {
                    bounds.set(item);
                    found = true;
                }
            }
        }
        return found;
    }

    @Override
    public int compareTo(TooltipEntry other) {
        return Integer.compare(sequence, other.sequence);
    }
}
