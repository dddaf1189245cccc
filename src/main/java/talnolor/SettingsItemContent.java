/*
 * Calls the SettingsFragment's Content with the captured ComposeState and the Composer passed as
 * first argument. The constructor's changed argument is not kept.
 */
package talnolor;

public final class SettingsItemContent implements TwoArgFunction {
    public final ComposeState $item;
    public final SettingsFragment $presenter;

    public SettingsItemContent(SettingsFragment settingsFragment, ComposeState composeState, int changed) {
        this.$presenter = settingsFragment;
        this.$item = composeState;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // The flags are always mixBits(1), whatever changed value was given at construction.
        int changedFlags = BitMixer.mixBits(1);
        ComposeState composeState = this.$item;
        this.$presenter.Content(composeState, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
