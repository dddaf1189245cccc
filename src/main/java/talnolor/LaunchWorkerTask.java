/*
 * Callback that launches an A11yMoveCoroutine on the ReorderState's scope. On every call it checks
 * whether accessibility services are active for the context, then passes that flag, the state, the
 * retry count and one less than the count. For example, retries 3 passes 3 and 2.
 */
package talnolor;

import android.content.Context;

public final class LaunchWorkerTask implements NoArgFunction {
    public final ReorderState this$0;
    public final int $retries;
    public final Context $context;

    public LaunchWorkerTask(ReorderState reorderState, int retries, Context context) {
        this.this$0 = reorderState;
        this.$retries = retries;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.$retries;
        boolean isA11yServicesActive = AccessibilityServices.isA11yServicesActive(this.$context);
        ReorderState reorderState = this.this$0;
        reorderState.getClass();
        A11yMoveCoroutine a11yMoveCoroutine = new A11yMoveCoroutine(isA11yServicesActive, reorderState, i, i - 1, null);
        CoroutineLauncher.launch(reorderState.scope, null, null, a11yMoveCoroutine, 3);
        return Unit.INSTANCE;
    }
}
