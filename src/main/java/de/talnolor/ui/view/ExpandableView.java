package de.talnolor.ui.view;

import android.widget.LinearLayout;

/**
 * A view that has two states - an expanded one and a non-expanded one.
 */
public abstract class ExpandableView extends LinearLayout {

    protected ExpandableView() {
        super(null);
    }

    /**
     * Switches between the two states. Each subclass defines what each state shows.
     */
    public abstract void setExpanded(boolean expanded);

}
