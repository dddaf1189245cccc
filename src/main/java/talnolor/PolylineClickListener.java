/*
 * Handles polyline clicks on a Google map by looking up a Feature for the polyline in the GeoJSON
 * renderer and passing it to the feature listener. When that direct lookup returns null, the
 * lookup is repeated on renderer.e(polyline), and its result, which may also be null, is passed to
 * the listener instead.
 */
package talnolor;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.data.Feature;
import com.google.maps.android.data.Renderer;
import com.google.maps.android.data.geojson.GeoJsonRenderer;

public final class PolylineClickListener implements GoogleMap.OnPolylineClickListener {
    public final GeoJsonRenderer renderer;

    public final FeatureClickListener listener;

    public PolylineClickListener(GeoJsonRenderer renderer, FeatureClickListener featureClickListener) {
        this.renderer = renderer;
        this.listener = featureClickListener;
    }

    @Override
    public final void onPolylineClick(Polyline polyline) {
        int i = Renderer.k;
        GeoJsonRenderer renderer = this.renderer;
        Feature feature = renderer.d(polyline);
        // A non-null direct lookup means no fallback is needed.
        if (feature != null) {
            this.listener.onFeatureClick(renderer.d(polyline));
        } else {
            this.listener.onFeatureClick(renderer.d(renderer.e(polyline)));
        }
    }
}
