/*
 * One-argument function whose behavior is chosen by the kind given at construction, with target
 * cast to the type that kind needs. Kind 0 stores an animation frame on the animator. Kind 1 sets
 * both the enabled event and the enabled value of the notifications view model. Any other kind
 * builds a flow that loads tariffs for a connection.
 */
package talnolor;

import de.talnolor.model.Connection;
import de.talnolor.utils.livedata.EventKt;

public final class DispatchingFunction3 implements UnaryFunction {
    public final int kind;
    public final Object target;

    public DispatchingFunction3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                AnimationFrame frame = (AnimationFrame) p0;
                ((LiveJourneyAnimator) this.target).frame = frame;
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean enabled = (Boolean) p0;
                CommuterNotificationsViewModel viewModel = ((CommuterNotificationsSettingsScreen) this.target).getViewModel();
                EventKt.setEvent(viewModel.enabledEvent, enabled);
                viewModel.enabled.setValue(enabled);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 and 1 reaches this branch, so target must then be a
            // FareOverviewViewModel and the argument a Connection.
            default: {
                Connection connection = (Connection) p0;
                return FlowBuilder.build(new ConnectionTariffLoader(connection, (FareOverviewViewModel) this.target, null));
            }
        }
    }
}
