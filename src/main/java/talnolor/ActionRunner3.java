/*
 * When invoked, passes the NavigationAction4.Done action to the stored action function, then
 * reports the stored tag to the tracker as a one-element String array, and returns Unit.
 */
package talnolor;

public final class ActionRunner3 implements NoArgFunction {
    public final UnaryFunction action;
    public final LauncherCallback tracker;
    public final String tag;

    public ActionRunner3(UnaryFunction action, LauncherCallback tracker, String tag) {
        this.action = action;
        this.tracker = tracker;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        action.invoke(NavigationAction4.Done.INSTANCE);
        tracker.onActivityResult(new String[]{tag});
        return Unit.INSTANCE;
    }
}
