/*
 * Image view subclass whose protected constructor hands a null context and null attributes to the
 * superclass.
 */
package de.rendavia.mobility.ticket.ui.elements;

import androidx.appcompat.widget.AppCompatImageView;

import talnolor.WalkingDotConfig;

public final class WalkingDotView extends AppCompatImageView {

    protected WalkingDotView() {
        super(null, null);
    }

    public final void setConfig(WalkingDotConfig config) {
        throw null;
    }
}
