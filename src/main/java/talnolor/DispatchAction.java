/*
 * Runs one of two fragment actions chosen by classId. With 0 it hands the stored TripItem to
 * MyTripsFragment.handleTripItem and returns true. Any other value launches an UpdateSettingJob in
 * the settings fragment's scope, which sets the stored SettingItem to ON, and then clears the
 * pending state.
 */
package talnolor;

public final class DispatchAction implements NoArgFunction {
    public final int classId;
    public final BaseComposeFragment target;
    public final Object argument;

    public DispatchAction(BaseComposeFragment baseComposeFragment, Object obj, int i) {
        this.classId = i;
        this.target = baseComposeFragment;
        this.argument = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                MyTripsFragment.handleTripItem((MyTripsFragment) this.target, (TripItem) this.argument);
                return Boolean.TRUE;
            default:
                {
                    SettingToggle.State state = SettingToggle.State.ON;
                    SettingItem item = (SettingItem) this.argument;
                    SettingsFragment fragment = (SettingsFragment) this.target;
                    Coroutines.launch(ViewModelScopes.scopeOf(fragment), null, null, new UpdateSettingJob(fragment, item, state, null), 3);
                    // The pending state is cleared right after the launch, without waiting for the
                    // job to finish.
                    fragment.pendingState.setValue(null);
                    return Unit.INSTANCE;
                }
        }
    }
}
