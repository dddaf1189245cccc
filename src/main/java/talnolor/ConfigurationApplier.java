/*
 * A deferred action: when invoked, it wraps the settings screen's selection in a
 * NavigationAction4.Update and passes that to the stored callback.
 */
package talnolor;

public final class ConfigurationApplier implements NoArgFunction {
    public final UnaryFunction block;
    public final SettingsScreenState stateHolder;

    public ConfigurationApplier(UnaryFunction unaryFunction, SettingsScreenState settingsScreenState) {
        this.block = unaryFunction;
        this.stateHolder = settingsScreenState;
    }

    @Override
    public final Object invoke() {
        // The selection is read at invoke time, so the latest value is sent.
        NavigationAction4.Update update = new NavigationAction4.Update(this.stateHolder.selection.value);
        this.block.invoke(update);
        return Unit.INSTANCE;
    }
}
