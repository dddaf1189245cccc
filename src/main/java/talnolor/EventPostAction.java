/*
 * A deferred action that, when run, posts the captured InboxItem to the eventData of the
 * fragment's view model through EventKt.setEvent.
 */
package talnolor;

import de.talnolor.utils.livedata.EventKt;

public final class EventPostAction implements NoArgFunction {
	public final MyTripsFragment viewModel;
	public final InboxItem event;

	public EventPostAction(MyTripsFragment viewModel, InboxItem event) {
		this.viewModel = viewModel;
		this.event = event;
	}

	@Override
	public final Object invoke() {
		EventKt.setEvent(this.viewModel.getViewModel().eventData, this.event);
		return Unit.INSTANCE;
	}
}
