/*
 * Forwards polygon clicks on a Google map to a feature listener. The clicked polygon is passed to
 * the renderer's d. If that gives a non-null value, the callback receives d applied to the polygon
 * again. Otherwise the polygon first goes through e, and the callback receives d of that result.
 */
package talnolor;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;
import com.google.maps.android.data.Feature;
import com.google.maps.android.data.Renderer;
import com.google.maps.android.data.geojson.GeoJsonRenderer;

public final class PolygonClickHandler implements GoogleMap.OnPolygonClickListener {
    public final FeatureClickListener callback;
    public final GeoJsonRenderer renderer;

    public PolygonClickHandler(GeoJsonRenderer geoJsonRenderer, FeatureClickListener featureClickListener) {
        this.renderer = geoJsonRenderer;
        this.callback = featureClickListener;
    }

    @Override
    public final void c(Polygon polygon) {
        int k = Renderer.k;
        GeoJsonRenderer geoJsonRenderer = this.renderer;
        Feature feature = geoJsonRenderer.d(polygon);
        FeatureClickListener featureClickListener = this.callback;
        if (feature != null) {
            featureClickListener.mapComponent(geoJsonRenderer.d(polygon));
        } else {
            // In this branch, whatever d returns for the result of e reaches the callback
            // unchecked, including null.
            featureClickListener.mapComponent(geoJsonRenderer.d(geoJsonRenderer.e(polygon)));
        }
    }
}
