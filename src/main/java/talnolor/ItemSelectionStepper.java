package talnolor;

import de.talnolor.utils.SeekBarStepper;

public final class ItemSelectionStepper extends SeekBarStepper {
    public final MapRegion region;
    public final ChoiceList resultList;
    public final OptionsUiBuilder<MapItem> adapter;

    public ItemSelectionStepper(OptionsUiBuilder<MapItem> optionsUiBuilder, MapRegion mapRegion, ChoiceList choiceList) {
        // Starts with step 1 and position 0.
        super(1, 0);
        this.adapter = optionsUiBuilder;
        this.region = mapRegion;
        this.resultList = choiceList;
    }

    @Override
    public final void onStepChanged(int n, boolean bl) {
        // The adapter is prepared for the region before each selection.
        this.adapter.prepare(this.region);
        MapItem mapItem = (MapItem)this.resultList.getItems().get(n);
        // Null entries in the list are skipped, leaving nothing selected for that step.
        if (mapItem != null) {
            this.adapter.select(mapItem, this.resultList.getOptionKey());
        }
    }
}
