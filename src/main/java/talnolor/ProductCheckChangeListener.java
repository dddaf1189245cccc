/*
 * Forwards each product checkbox change to the adapter's onWalkCircleToggled callback with the new
 * checked state; the view argument is ignored.
 */
package talnolor;

import android.view.View;

import de.talnolor.ui.view.ProductCheckBox;

public final class ProductCheckChangeListener implements ProductCheckBox.OnProductCheckedChangeListener {
    public final MobilityMapSettingsAdapter adapter;

    public ProductCheckChangeListener(final MobilityMapSettingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChecked(View view, boolean checked) {
        this.adapter.onWalkCircleToggled.invoke(checked);
    }
}
