package talnolor;

import de.talnolor.android.R;
import de.talnolor.model.Location;

/**
 * On location selection, opens the booking map for the first offered provider and always clears
 * the awaiting-location flag.
 */
public final class ServiceAreaInfoCallback implements OnLocationSelectedListener {
    public final BaseFragment host;

    public ServiceAreaInfoCallback(BaseFragment baseFragment) {
        this.host = baseFragment;
    }

    public void onLocationSelected(Location location, int requestCode) {
        TierBookingDetailsFragment tierBookingDetailsFragment = (TierBookingDetailsFragment) this.host;
        if (location != null) {
            ViewNavigation viewNavigation = NavigationHelper.getNavigation(tierBookingDetailsFragment);
            boolean z = tierBookingDetailsFragment.permissionRequested;
            BookingState bookingState = tierBookingDetailsFragment.getViewModel().bookingState.getValue();
            String str = null;
            String name;
            // The name stays null if any step is missing: no state, no provider, no order item or
            // no result.
            if (bookingState != null) {
                ProviderOffer providerOffer = CollectionHelpers.firstOrNull(bookingState.offer.getProviders());
                OrderItemOffer<OfferRequestBase, SerializableBase> orderItemOffer;
                if (providerOffer != null) {
                    orderItemOffer = providerOffer.getOrderItem();
                } else {
                    orderItemOffer = null;
                }
                if (orderItemOffer != null) {
                    SerializableBase serializableBase = orderItemOffer.getResult();
                    if (serializableBase != null) {
                        name = serializableBase.getName();
                    } else {
                        name = null;
                    }
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            // The service area hint is only shown when permission was requested; otherwise the
            // info stays null.
            String info = tierBookingDetailsFragment.permissionRequested ? tierBookingDetailsFragment.getString(R.string.haf_xbook_tier_service_area_info) : str;
            viewNavigation.show(BookingMapScreen.Companion.create(z, new MapScreenParams(221, null, name, null, null, null, info, null)), 7);
        }
        // Runs even when no location was chosen, so a cancelled pick also ends the wait.
        tierBookingDetailsFragment.getViewModel().awaitingLocation.setValue(Boolean.FALSE);
    }
}
