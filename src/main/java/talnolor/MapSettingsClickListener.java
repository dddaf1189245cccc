/*
 * Click handler that toggles the live-map setting in the map view model. It reads the current flag
 * from one holder and posts an updated copy to the settings live data on the UI thread.
 */
package talnolor;

import android.view.View;

import de.talnolor.map.viewmodel.LiveDataExtKt;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.view.DefaultMapContent;

public final class MapSettingsClickListener implements View.OnClickListener {
    public final MapViewModel viewModel;

    public MapSettingsClickListener(MapViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        int i = DefaultMapContent.$r8$clinit;
        MapViewModel mapViewModel = this.viewModel;
        // Nothing happens while settingsStateHolder has no value.
        if (mapViewModel.settingsStateHolder.getValue() != null) {
            boolean liveMapEnabled = !((SelectedItem) mapViewModel.settingsStateHolder.getValue()).liveMapEnabled;
            MapViewModel.LiveMapSettingsLiveData liveMapSettingsLiveData = mapViewModel.settingsStateObserver;
            SelectedItem value = (SelectedItem) liveMapSettingsLiveData.getValue();
            // The toggled flag comes from settingsStateHolder but is applied to a copy of the
            // value in settingsStateObserver; if that observer holds no value, null is posted.
            LiveDataExtKt.postValueOnUiThread(liveMapSettingsLiveData, value != null ? SelectedItem.copy(value, null, false, null, liveMapEnabled, 95) : null);
        }
    }
}
