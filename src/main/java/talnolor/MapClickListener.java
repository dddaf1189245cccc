/*
 * Click listener that posts the map view model's click event on each click, without using the
 * clicked view.
 */
package talnolor;

import android.view.View;

import de.talnolor.map.viewmodel.LiveDataExtKt;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.view.DefaultMapContent;

public final class MapClickListener implements View.OnClickListener {
    public final MapViewModel viewModel;

    public MapClickListener(MapViewModel mapViewModel) {
        this.viewModel = mapViewModel;
    }

    @Override
    public final void onClick(View view) {
        int stable = DefaultMapContent.STABLE;
        LiveDataExtKt.postEvent(this.viewModel.clickEvent);
    }
}
