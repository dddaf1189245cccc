/*
 * On a click, posts true to the view model's zoom flag on the UI thread, then posts the clicked
 * view as a view event.
 */
package talnolor;

import android.view.View;

import de.talnolor.map.viewmodel.LiveDataExtKt;
import de.talnolor.map.viewmodel.MapViewModel;

public final class MapViewClickListener implements View.OnClickListener {

    public final MapViewModel mapViewModel;

    public MapViewClickListener(MapViewModel mapViewModel) {
        this.mapViewModel = mapViewModel;
    }

    @Override
    public final void onClick(View view) {
        var mapViewModel = this.mapViewModel;
        LiveDataExtKt.postValueOnUiThread(mapViewModel.zoomFlagLiveData, Boolean.TRUE);
        LiveDataExtKt.postEventValue(mapViewModel.viewEventLiveData, view);
    }
}
