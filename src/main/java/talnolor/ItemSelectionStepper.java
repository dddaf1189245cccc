/*
 * Connects a stepper to a choice list. On each step change it first shows the region's tooltip,
 * then looks up the list item at the step index. If that item is non-null, it stores the item as
 * the option value under the list's key.
 */
package talnolor;

import de.talnolor.utils.SeekBarStepper;

public final class ItemSelectionStepper extends SeekBarStepper {
    public final MapRegion region;
    public final ChoiceList resultList;
    public final OptionsUiBuilder adapter;

    public ItemSelectionStepper(OptionsUiBuilder optionsUiBuilder, MapRegion mapRegion, ChoiceList choiceList) {
        super(1, 0);
        this.adapter = optionsUiBuilder;
        this.region = mapRegion;
        this.resultList = choiceList;
    }

    @Override
    public final void onStepChanged(int n, boolean bl) {
        // The region's tooltip is handled before each selection.
        this.adapter.showTooltip(this.region);
        Object value = this.resultList.getItems().get(n);
        if (value != null) {
            this.adapter.setOptionValue(value, this.resultList.getKey());
        }
    }
}
