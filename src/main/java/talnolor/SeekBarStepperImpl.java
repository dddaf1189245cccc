package talnolor;

import de.talnolor.utils.SeekBarStepper;

/**
 * Maps seek bar steps to option values as baseValue plus step times multiplier.
 */
public final class SeekBarStepperImpl extends SeekBarStepper {

    public final MapRegion item;
    public final OptionsUiBuilder listener;
    public final int baseValue;
    public final int multiplier;
    public final IntRequestOption source;

    /**
     * Creates a new seek bar stepper.
     *
     * @param listener the builder notified about changes
     * @param item the item passed to the tooltip
     * @param baseValue the base value
     * @param multiplier the multiplier
     * @param source the option whose value is set
     */
    public SeekBarStepperImpl(OptionsUiBuilder listener, MapRegion item, int baseValue, int multiplier, IntRequestOption source) {
        super(1, 0);

        this.listener = listener;
        this.item = item;
        this.baseValue = baseValue;
        this.multiplier = multiplier;
        this.source = source;
    }

    @Override
    public void onStepChanged(int progress, boolean fromUser) {
        if (fromUser) {
            listener.showTooltip(item);
            // For example base 5, multiplier 10 and progress 3 give the value 35; changes not made
            // by the user are ignored.
            listener.setOptionValue(baseValue + (progress * multiplier), source.getKey());
        }
    }
}
