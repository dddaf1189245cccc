/*
 * Shows a line status for a Product: each time a non-null product is set, or the view is attached
 * while it holds one, a LineStatusRefresher for this view is queued through
 * AppUtils.runOnUiThread.
 */
package de.talnolor.location.info;

import android.widget.LinearLayout;

import de.talnolor.model.Product;
import de.talnolor.utils.AppUtils;

import talnolor.LineStatusRefresher;

public class LineStatusLineView extends LinearLayout {
    public static final int DEFAULT_MODE = 0;
    public Product product;

    protected LineStatusLineView() {
        super(null);
    }

    @Override
    public final void onAttachedToWindow() {
        if (this.product != null) {
            AppUtils.runOnUiThread(new LineStatusRefresher(this));
        }
        super.onAttachedToWindow();
    }

    public void setNextIconVisibility(int i) {
    }

    public void setProduct(Product product) {
        this.product = product;
        // A null product clears the field and queues nothing, so a later attach also skips the
        // refresh.
        if (product == null) {
            return;
        }
        AppUtils.runOnUiThread(new LineStatusRefresher(this));
    }
}
