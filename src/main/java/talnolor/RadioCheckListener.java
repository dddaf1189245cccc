/*
 * Radio group listener that, for a non-negative checked id, shows a tooltip for the captured
 * region. It then stores the list item at that index as the option value under the list's key.
 */
package talnolor;

import android.widget.RadioGroup;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final OptionsUiBuilder adapter;
    public final ChoiceList list;
    public final MapRegion item;

    public RadioCheckListener(OptionsUiBuilder adapter, MapRegion item, ChoiceList list) {
        this.adapter = adapter;
        this.item = item;
        this.list = list;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Negative ids, such as -1 when the group is cleared, are ignored entirely.
        if (checkedId >= 0) {
            MapRegion item = this.item;
            OptionsUiBuilder adapter = this.adapter;

            adapter.showTooltip(item);
            ChoiceList list = this.list;

            // The checked id is used directly as a list index, so ids must equal item positions;
            // an out-of-range id throws, and a null item only skips storing.
            Object item2 = list.getItems().get(checkedId);
            if (item2 != null) {
                adapter.setOptionValue(item2, list.getKey());
            }
        }
    }
}
