/*
 * Forwards data-layer feature clicks to the static GoogleMapComponent.dispatchGeoFeatureClick,
 * passing the stored map component and the clicked feature. The component is captured at
 * construction, so each listener is tied to one map component.
 */
package talnolor;

import com.google.maps.android.data.Feature;
import com.google.maps.android.data.Layer;

import de.talnolor.googlemap.component.GoogleMapComponent;

public final class FeatureClickListener implements Layer.OnFeatureClickListener {

    public final GoogleMapComponent mapComponent;

    public FeatureClickListener(GoogleMapComponent mapComponent) {
        this.mapComponent = mapComponent;
    }

    public final void a(Feature feature) {
        GoogleMapComponent mapComponent = this.mapComponent;

        GoogleMapComponent.dispatchGeoFeatureClick(mapComponent, feature);
    }
}
