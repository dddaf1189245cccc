package de.talnolor.app.menu.entries;

import androidx.annotation.DrawableRes;

/**
 * Base of the menu rows that hold no children and so can't be expanded; an expandable entry lists
 * its children with this type.
 */
public abstract class NonExpandableEntry extends NavigationMenuEntry {

    public NonExpandableEntry(final String tag, final int priority, @DrawableRes final int backgroundRes) {
        super(tag, priority, backgroundRes);
    }
}
