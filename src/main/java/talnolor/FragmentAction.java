/*
 * No-argument action shared by two screens and chosen by kind. 0 runs the navigation built for a
 * DepartureListViewModel and returns Unit. Any other value returns whatever the
 * ProductVoucherFragment's navigator yields for the fragment's arguments.
 */
package talnolor;

public final class FragmentAction implements NoArgFunction {
    public final int kind;
    public final androidx.fragment.app.f host;

    public FragmentAction(androidx.fragment.app.f host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        androidx.fragment.app.f fragment = this.host;
        switch (this.kind) {
            case 0:
                StateFlowHolder stateFlowHolder = DepartureListViewModel.stateFlowHolder;
                DepartureListViewModel departureListFragment = (DepartureListViewModel) fragment;
                // Throws NullPointerException if the host is null, before any navigation is built.
                departureListFragment.getClass();
                NavigationHelper.forFragment(departureListFragment).perform();
                return Unit.INSTANCE;
            default:
                int i = ProductVoucherFragment.INITIAL_STATE;
                ProductVoucherFragment productVoucherFragment = (ProductVoucherFragment) fragment;
                return productVoucherFragment.navigator.navigate(productVoucherFragment, productVoucherFragment.getArguments());
        }
    }
}
