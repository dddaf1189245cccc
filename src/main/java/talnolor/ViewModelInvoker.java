/*
 * No-argument callback that, each time it is invoked, opens the captured trip item through
 * MyTripsFragment.openItem on the captured fragment.
 */
package talnolor;

public final class ViewModelInvoker implements NoArgFunction {
    public final MyTripsFragment viewModel;
    public final TripItem request;

    public ViewModelInvoker(MyTripsFragment myTripsFragment, TripItem tripItem) {
        this.viewModel = myTripsFragment;
        this.request = tripItem;
    }

    @Override
    public final Object invoke() {
        MyTripsFragment.openItem(this.viewModel, this.request);
        return Unit.INSTANCE;
    }
}
