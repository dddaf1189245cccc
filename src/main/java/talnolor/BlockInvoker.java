/*
 * Holds the arguments of one DialogComposables.DatePickerDialog call and repeats that call with
 * the composer passed to invoke; the second argument is unboxed as an Integer and otherwise
 * ignored.
 */
package talnolor;

public final class BlockInvoker implements TwoArgFunction {
    public final PickerDate $currentTime;
    public final UnaryFunction $onSelectedDateChanged;
    public final NoArgFunction $onDismiss;
    public final PickerColors $colors;
    public final YearRange $selectableYears;
    /**
     * invoke sets bit 0 of this mask and runs it through BitMixer.mixBits, while $$default goes on
     * as it is.
     */
    public final int $$changed;
    public final int $$default;

    public BlockInvoker(PickerDate pickerDate, UnaryFunction unaryFunction, NoArgFunction noArgFunction, PickerColors pickerColors, YearRange yearRange, int i, int i2) {
        this.$currentTime = pickerDate;
        this.$onSelectedDateChanged = unaryFunction;
        this.$onDismiss = noArgFunction;
        this.$colors = pickerColors;
        this.$selectableYears = yearRange;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        DialogComposables.DatePickerDialog(this.$currentTime, this.$onSelectedDateChanged, this.$onDismiss, this.$colors, this.$selectableYears, composer, BitMixer.mixBits(this.$$changed | 1), this.$$default);
        return UnitValue.INSTANCE;
    }
}
