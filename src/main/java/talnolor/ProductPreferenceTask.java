/*
 * A PointItem with no additions: the constructor passes the point, context, location type and page
 * straight to it.
 */
package talnolor;

import android.content.Context;

import de.talnolor.model.GeoPoint;
import de.talnolor.model.LocationType;

public final class ProductPreferenceTask extends PointItem {
    public ProductPreferenceTask(GeoPoint point, Context context, LocationType locationType, Integer page) {
        super(point, context, locationType, page);
    }
}
