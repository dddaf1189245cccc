/*
 * Reacts to observed value changes in one of two modes, chosen by the kind given at construction.
 * For kind 0 it switches a journey view's detail container between a map fragment and a
 * JourneyDetailsFragment, depending on the host's mapShown flag, and then refreshes the host's
 * views. For any other kind it snaps a map fragment to the point carried by an incoming GeoEvent.
 * Each branch casts both the host and the value, so the host passed in must match the kind.
 */
package talnolor;

import android.os.Bundle;

import de.talnolor.android.R;
import de.talnolor.maps.events.GeoEvent;
import de.talnolor.model.GeoPoint;
import de.talnolor.model.Stop;
import de.talnolor.tracking.Webbug;
import kotlinx.serialization.json.Json;

public final class DetailsObserver implements ValueObserver {
    public final int kind;

    public final EventHost target;

    public DetailsObserver(EventHost eventHost, int kind) {
        this.kind = kind;
        this.target = eventHost;
    }

    @Override
    public final void onChanged(Object obj) {
        EventHost eventHost = this.target;
        // Kind 0 expects a JourneyViewHolder host and a Stop value; other kinds expect a
        // haf.MapFragment host and a GeoEvent.
        switch (this.kind) {
            case 0:
                Stop stop2 = (Stop) obj;
                JourneyViewHolder journeyViewHolder = (JourneyViewHolder) eventHost;
                // A null or FALSE mapShown value takes the details branch.
                if (journeyViewHolder.mapShown.getValue() == Boolean.TRUE) {
                    // A new map is made only when the detail container does not already hold a map
                    // fragment, so repeated changes do not stack maps.
                    if (!(journeyViewHolder.getChildFragmentManager().findFragmentById(R.id.fragment_journeydetails) instanceof haf.MapFragment)) {
                        haf.MapFragment fragment = new haf.MapFragment();
                        fragment.setArguments(journeyViewHolder.mapArguments);
                        // If no Bundle came from mapArguments, an empty one is set so that
                        // requireArguments can take the flag.
                        if (fragment.getArguments() == null) {
                            fragment.setArguments(new Bundle());
                        }
                        fragment.requireArguments().putBoolean("TalnolorView.ARG_DISABLE_TRM", true);
                        Webbug.trackScreen(journeyViewHolder.requireActivity(), "map-routedetails");
                        journeyViewHolder.showFragment(fragment);
                        // The journey is drawn on the map only when both the journey and the map
                        // view model are present.
                        if (!(journeyViewHolder.journey == null || journeyViewHolder.mapViewModel == null)) {
                            journeyViewHolder.mapViewModel.showJourney(journeyViewHolder.requireContext(), journeyViewHolder.journey, journeyViewHolder.journey, new JourneyMapOptions(), new JourneyMapCallback(journeyViewHolder));
                        }
                    }
                } else if (!(journeyViewHolder.getChildFragmentManager().findFragmentById(R.id.fragment_journeydetails) instanceof JourneyDetailsFragment)) {
                    JourneyDetailsFragment fragment2 = new JourneyDetailsFragment();
                    Bundle args = new Bundle();
                    // Without a stop the details fragment gets an empty Bundle; otherwise the Stop
                    // is JSON-encoded into it under the extra key.
                    if (stop2 != null) {
                        JsonParser jsonParser = JsonCodec.parser;
                        args.putString("de.talnolor.ui.screen.JourneyDetailsFragment.EXTRA_STOP", Json.DEFAULT.encode((EncodingStrategy) Stop.Companion.serializer(), stop2));
                    }
                    fragment2.setArguments(args);
                    journeyViewHolder.showFragment(fragment2);
                }
                journeyViewHolder.updateViews();
                return;
            default:
                GeoEvent geoEvent = (GeoEvent) obj;
                // A null event, or an event without a point, is ignored.
                if (geoEvent != null) {
                    GeoPoint geoPoint = geoEvent.getGeoPoint();
                    if (geoPoint != null) {
                        ((haf.MapFragment) eventHost).requestLocationSnap(geoPoint, false);
                    }
                }
                return;
        }
    }
}
