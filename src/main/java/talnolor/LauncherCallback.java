/*
 * Forwards a launch input to the ActivityLauncher2 in the ItemDelegate's delegate field. The field
 * is read on every call, so a delegate assigned later is used.
 */
package talnolor;

public final class LauncherCallback<I, O> extends ActivityResultLauncher<I> {
    public final ItemDelegate<I> launcher;
    public final StateValue callbackState;

    public LauncherCallback(ItemDelegate itemDelegate, StateValue mutableState) {
        this.launcher = itemDelegate;
        this.callbackState = mutableState;
    }

    @Override
    public final void a(Object object) {
        ActivityLauncher2 activityLauncher2 = this.launcher.delegate;
        Unit unit;
        if (activityLauncher2 != null) {
            activityLauncher2.launch(object);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // A null delegate leaves unit null, so the call throws IllegalStateException and the input
        // is not dropped without notice.
        if (unit == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
    }
}
