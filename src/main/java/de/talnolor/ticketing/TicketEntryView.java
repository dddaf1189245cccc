/*
 * Declares a LinearLayout row with setters for an image's visibility and for name and info texts;
 * visibility goes through ViewUtils.setVisible.
 */
package de.talnolor.ticketing;

import android.widget.LinearLayout;

import de.talnolor.utils.ViewUtils;

public class TicketEntryView extends LinearLayout {

    public void setImageVisibility(boolean visible) {
        ViewUtils.setVisible(null, visible);
    }

    public void setNameText(CharSequence nameText) {
    }

    public void setInfoText(CharSequence moreInfoText) {
    }

    protected TicketEntryView() {
        super(null);
    }
}
