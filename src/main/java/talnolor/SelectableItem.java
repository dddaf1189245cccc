/*
 * Selectable entry holding its index, the shared list it may sit in, and nullable start and end
 * values and markers that all begin unset.
 */
package talnolor;

import java.util.ArrayList;

public final class SelectableItem implements Selectable {
    public final int index;
    public final ArrayList items;
    public Float startValue;
    public Float endValue;
    public ScrollAxisRange startMarker;
    public ScrollAxisRange endMarker;

    @Override
    public final boolean isInList() {
        // equals is not overridden here, so membership in the list is checked by identity.
        return this.items.contains(this);
    }

    public SelectableItem(int index, ArrayList items) {
        this.index = index;
        this.items = items;
        this.startValue = null;
        this.endValue = null;
        this.startMarker = null;
        this.endMarker = null;
    }
}
