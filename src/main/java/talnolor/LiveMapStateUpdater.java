/*
 * Recomputes whether the live-map button should be shown each time a new filter state arrives, and
 * publishes the answer to a MediatorLiveData that observers read.
 */
package talnolor;

import androidx.lifecycle.MediatorLiveData;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.data.MapConfiguration;

public final class LiveMapStateUpdater implements UnaryFunction {

    public final MediatorLiveData<Object> $showLivemapButton;
    public final MapViewModel $mapViewModel;

    public LiveMapStateUpdater(MediatorLiveData<Object> groupFlow, MapViewModel mapViewModel) {
        this.$showLivemapButton = groupFlow;
        this.$mapViewModel = mapViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        MapFilterState state = (MapFilterState) obj;
        MapViewModel.Companion companion = MapViewModel.Companion;
        MapConfiguration mapConfiguration = this.$mapViewModel.getMapConfiguration();
        Boolean bool;
        // A missing map configuration or missing live-map options both publish false.
        if (mapConfiguration != null) {
            LiveMapOptions liveMapConfiguration = mapConfiguration.getLiveMapConfiguration();
            if (liveMapConfiguration != null) {
                // The livemap option must be on; then, unless both connection and journey filters
                // are enabled, the button shows regardless. With both filters on it shows only
                // when the state holds a connection or a journey, so both on with neither selected
                // gives false.
                bool = liveMapConfiguration.getLivemapButton() && (!liveMapConfiguration.getConnectionFilter() || !liveMapConfiguration.getJourneyFilter() || state.connection != null || state.journey != null);
            } else {
                bool = Boolean.FALSE;
            }
        } else {
            bool = Boolean.FALSE;
        }
        this.$showLivemapButton.setValue(bool);
        return Unit.INSTANCE;
    }
}
