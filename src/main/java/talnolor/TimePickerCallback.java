/*
 * Holds an OptionsUiBuilder and an IntRequestOption in final fields set at construction; it has no
 * behavior.
 */
package talnolor;

public final class TimePickerCallback {

    public final OptionsUiBuilder builder;

    public final IntRequestOption option;

    public TimePickerCallback(OptionsUiBuilder optionsUiBuilder, IntRequestOption intRequestOption) {
        this.builder = optionsUiBuilder;
        this.option = intRequestOption;
    }
}
