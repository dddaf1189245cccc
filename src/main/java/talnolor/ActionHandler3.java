/*
 * Fires the wrapped state's trigger on enter, but only if its condition is met at that moment.
 * Exit does nothing.
 */
package talnolor;

public final class ActionHandler3 extends NoOpListener2 {
    public final ActionTracker.ActionState state;

    public ActionHandler3(ActionTracker.ActionState actionState) {
        this.state = actionState;
    }

    @Override
    public final void onEnter() {
        ActionTracker.ActionState actionState = this.state;
        // The condition is checked again on every entry, so the trigger can fire once per entry
        // while the condition holds.
        if (actionState.condition.isMet()) {
            actionState.trigger.fire();
        }
    }

    @Override
    public final void onExit() {
    }
}
