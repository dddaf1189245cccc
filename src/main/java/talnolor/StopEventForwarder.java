/*
 * Forwards a stop and its position to the view model's chipConfigEvents as a Pair wrapped in an
 * Event.
 */
package talnolor;

import de.talnolor.utils.livedata.Event;

public final class StopEventForwarder implements Function2 {
    public final FilterViewModel viewModel;
    public StopEventForwarder(FilterViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final Object invoke(Object first, Object second) {
        de.talnolor.model.StopEntry stop = (de.talnolor.model.StopEntry)first;
        Integer position = (Integer)second;
        // Unboxing throws a NullPointerException when the position is null, before any value is
        // posted.
        position.intValue();
        this.viewModel.chipConfigEvents.setValue(new Event<>(new Pair<>(stop, position)));
        return Unit.INSTANCE;
    }
}
