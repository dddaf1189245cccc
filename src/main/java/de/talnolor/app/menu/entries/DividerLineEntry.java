/*
 * Separator-line menu entry that carries only a line color, with no title, icon or click action.
 */
package de.talnolor.app.menu.entries;

import android.content.res.ColorStateList;

public class DividerLineEntry extends NonExpandableEntry {

    public final ColorStateList lineColor;

    public DividerLineEntry(final String tag, int priority, final ColorStateList lineColor) {
        // Background id 0 makes getBackground fall back to haf_draweritem_background.
        super(tag, priority, 0);
        this.lineColor = lineColor;
    }

    public ColorStateList getLineColor() {
        return lineColor;
    }
}
