/*
 * Handles a click on a check box bound to one MapRegion. It asks the presenter to show that item's
 * tooltip and then stores the box's checked state under the item's option key.
 */
package talnolor;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final OptionsUiBuilder presenter;
    public final MapRegion item;
    public final CheckBox checkBox;

    public CheckBoxClickListener(OptionsUiBuilder presenter, MapRegion item, CheckBox checkBox) {
        this.presenter = presenter;
        this.item = item;
        this.checkBox = checkBox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OptionsUiBuilder presenter = this.presenter;
        MapRegion item = this.item;
        presenter.showTooltip(item);
        String key = item.getOptionKey();
        // The checked state is read when the click is handled, not captured when the listener is
        // built.
        presenter.setOptionValue(this.checkBox.isChecked(), key);
    }
}
