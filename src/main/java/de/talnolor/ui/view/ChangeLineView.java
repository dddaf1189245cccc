package de.talnolor.ui.view;

import androidx.gridlayout.widget.GridLayout;

public class ChangeLineView extends GridLayout {
    /**
     * Passes a null context and null attributes to the super constructor.
     */
    protected ChangeLineView() {
        super(null, null);
    }
}
