/*
 * Function that, when called, posts the TAXI mode as a navigation event of the booking options
 * view model.
 */
package talnolor;

import de.talnolor.utils.livedata.EventKt;

public final class TaxiEventPoster implements Function0 {
    public final BookingOptionsViewModel viewModel;

    public TaxiEventPoster(BookingOptionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        EventKt.postEvent(this.viewModel.navigationEvent, BookingOptionsViewModel.Mode.TAXI);
        return Unit.INSTANCE;
    }
}
