/*
 * Abstract base view that stores a connection and index, then asks the subclass to refresh from
 * them and redraws; setProgress does nothing unless overridden.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.model.Connection;

public abstract class ProductsView extends View {

    public Connection connection;
    public int index;

    public ProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void refresh();

    public void setConnection(Connection connection, int index) {
        this.connection = connection;
        this.index = index;
        // Runs after both fields are assigned, so refresh sees the new pair.
        refresh();
        invalidate();
    }

    public void setProgress(int progress, int maxProgress) {

    }
}
