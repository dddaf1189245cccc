/*
 * Two callbacks chosen by $action: 0 shows a toast on this$0 as a Context. Any other value
 * resolves the SubscriptionListFragment's view-model delegate and returns its uiState. The object
 * passed in must match the action, or the cast throws ClassCastException.
 */
package talnolor;

import android.content.Context;

import de.rendavia.mobility.subscription.ui.SubscriptionListFragment;
import de.rendavia.mobility.subscription.ui.SubscriptionViewModel;

public final class RightIconTask implements NoArgFunction {
    public final int $action;
    public final Object this$0;

    public RightIconTask(int action, Object obj) {
        this.$action = action;
        this.this$0 = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$action) {
            case 0:
                ToastUtils.show((Context) this.this$0, "Right icon pressed!");
                return Unit.INSTANCE;
            default:
                return ((SubscriptionViewModel) ((SubscriptionListFragment) this.this$0).viewModel$delegate.getValue()).uiState;
        }
    }
}
