/*
 * Base menu entry type holding a tag, a sort priority and a background drawable id. Equality and
 * hash code depend only on the tag and the exact class, while ordering uses the priority first and
 * the tag second.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import de.talnolor.style.R;

public abstract class NavigationMenuEntry implements Comparable<NavigationMenuEntry> {

    public final String tag;

    @DrawableRes
    public final int backgroundRes;

    public final int priority;

    public NavigationMenuEntry(final String tag, final int priority, @DrawableRes final int backgroundRes) {
        this.tag = tag;
        this.priority = priority;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The check uses getClass rather than instanceof, so a DefaultEntry and a MarkerEntry with
        // the same tag are not equal.
        if (o == null || getClass() != o.getClass()) return false;

        NavigationMenuEntry that = (NavigationMenuEntry) o;

        return tag.equals(that.tag);
    }

    public Drawable getBackground(@NonNull final Context context) {
        // A backgroundRes of 0 selects haf_draweritem_background.
        return context.getDrawable(backgroundRes == 0 ? R.drawable.haf_draweritem_background : backgroundRes);
    }

    public int getPriority() {
        return priority;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    @Override
    public int compareTo(@NonNull final NavigationMenuEntry entry) {
        // Lower priority sorts first: priorities 10 and 20 give -10, so the entry with 10 comes
        // first; on a tie the tags are compared ignoring case.
        int difference = priority - entry.getPriority();
        if (difference == 0) {
            difference = tag.compareToIgnoreCase(entry.getTag());
        }
        return difference;
    }
}
