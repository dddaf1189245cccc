/*
 * Point item for a locating position; its factory turns a GeoPoint into an address Location.
 */
package talnolor

import android.content.Context
import de.talnolor.common.R
import de.talnolor.model.GeoPoint
import de.talnolor.model.Location
import de.talnolor.model.LocationType

class LocatingOverlayItem(
	point: GeoPoint,
	context: Context,
	locationType: LocationType,
	alignMode: Int?
) : PointItem(point, context, locationType, alignMode){

	public object LocatingItemFactory {
		/**
		 * The label formats latitude, then longitude, into a string resource, so the resource's
		 * placeholders must follow that order.
		 */
		public fun createLocatingItem(
			context: Context,
			point: GeoPoint
		): Location = Location(
			context.getString(
				R.string.haf_locating_default,
				point.getLatitude(),
				point.getLongitude()
			),
			type = LocationType.ADDRESS,
			geoPoint = point
		)
	}
}
