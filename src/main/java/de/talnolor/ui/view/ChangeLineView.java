/*
 * Subclasses GridLayout without adding behaviour; its public constructors forward the context and
 * attributes unchanged to the superclass.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.gridlayout.widget.GridLayout;

public class ChangeLineView extends GridLayout {
    protected ChangeLineView() {
        super(null, null);
    }

    public ChangeLineView(Context context) {
        super(context);
    }

    public ChangeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
