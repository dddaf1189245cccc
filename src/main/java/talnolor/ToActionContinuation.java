package talnolor;

import de.talnolor.app.menu.navigationactions.StackNavigationAction;

/**
 * Suspension state for turning a menu entry into a navigation action. It keeps the pending action,
 * the result and the state label, and resuming calls the task's toAction again with itself.
 */
@DebugMetadata(c = "de.talnolor.app.startup.tasks.MenuManagerTask", f = "MenuManagerTask.kt", l = {75, 78}, m = "toAction")
public final class ToActionContinuation extends ContinuationImpl {
    public StackNavigationAction action;
    public Object result;
    public int label;
    public final MenuManagerTask task;

    public ToActionContinuation(MenuManagerTask menuManagerTask, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.task = menuManagerTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Null is passed because toAction continues from the state saved in this continuation.
        return this.task.toAction(null, this);
    }
}
