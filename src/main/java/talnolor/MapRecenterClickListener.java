/*
 * Click listener that posts an event to the map view model's eventLiveDataV on every click,
 * whichever view was clicked.
 */
package talnolor;

import android.view.View;

import de.talnolor.map.viewmodel.LiveDataExtKt;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.view.DefaultMapContent;

public final class MapRecenterClickListener implements View.OnClickListener {
    public final MapViewModel viewModel;

    public MapRecenterClickListener(MapViewModel mapViewModel) {
        this.viewModel = mapViewModel;
    }

    @Override
    public final void onClick(View view) {
        int i = DefaultMapContent.defaultValue;
        LiveDataExtKt.postEvent(this.viewModel.eventLiveDataV);
    }
}
