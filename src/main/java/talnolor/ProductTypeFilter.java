/*
 * Tests a Connection by mapping its SubscriptionState ordinal through the view model's switch-map
 * table. It returns true only when the table gives 1 or 2.
 */
package talnolor;

public final class ProductTypeFilter implements UnaryFunction {
    public final IndividualTripsSettingsViewModel mapper;

    public ProductTypeFilter(IndividualTripsSettingsViewModel repository) {
        this.mapper = repository;
    }

    @Override
    public final Object invoke(Object object) {
        de.talnolor.model.Connection conn = (de.talnolor.model.Connection)object;
        // getClass throws NullPointerException when mapper is null, before the connection is
        // inspected.
        this.mapper.getClass();
        SubscriptionState connectionSubscriptionState = conn != null ? conn.getConnectionSubscriptionState() : null;
        int result;
        // A null connection or a null state gives -1, which yields false.
        if (connectionSubscriptionState == null) {
            result = -1;
        } else {
            result = IndividualTripsSettingsViewModel.WhenMappings.$SwitchMap$haf$nh2[connectionSubscriptionState.ordinal()];
        }
        return result == 1 || result == 2;
    }
}
