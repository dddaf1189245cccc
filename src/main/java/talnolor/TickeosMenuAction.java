/*
 * Option item for customer data. It matches backends that have customer data, shows only in the
 * AUTHORIZATION and TCONNECT contexts, and on action starts customer-data navigation from the
 * fragment's activity.
 */
package talnolor;

import de.rendavia.mticket.TickeosActivity;

public final class TickeosMenuAction extends OptionItem {
    @Override
    public final boolean matches(BackendConfig n) {
        return n.hasCustomerData();
    }

    @Override
    public final boolean isVisibleFor(OptionContext optionContext) {
        return optionContext == OptionContext.AUTHORIZATION || optionContext == OptionContext.TCONNECT;
    }

    @Override
    public final void performAction(InfoOptionFragment fragment) {
        // requireActivity throws when the fragment is detached, and the cast throws if the host
        // activity is not a TickeosActivity.
        new CustomerDataNavigationHelper(fragment.requireContext())
                .onAction((TickeosActivity) fragment.requireActivity());
    }
}
