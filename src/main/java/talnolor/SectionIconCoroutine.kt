/*
 * Builds the map marker bitmap for a route section, choosing the generator and dispatcher by
 * location type. Start and via markers are built on the main dispatcher. Stopover and destination
 * markers are built on the default dispatcher. Any other type gets the product drawable, scaled to
 * the change marker diameter.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParamsType
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.ProductResourceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sectionIcon(
    productResourceProvider: ProductResourceProvider,
    sectionType: LocationParamsType,
    context: Context,
    allDoors: Boolean
): Bitmap? {
    val drawableResourceId = productResourceProvider.mapDrawableResourceId
    // A resource id of 0 means there is no product drawable, so no marker is made for any section
    // type.
    if (drawableResourceId == 0) {
        return null
    }
    return when (sectionType) {
        LocationParamsType.START -> withContext(Dispatchers.Main) {
            SectionIconBitmapGenerator(allDoors, context, R.attr.mapProdMarkerA, drawableResourceId)
        }

        LocationParamsType.VIA -> withContext(Dispatchers.Main) {
            // Via markers always pass true where start markers pass the caller's allDoors flag.
            SectionIconBitmapGenerator(true, context, R.attr.mapProdMarkerVia, drawableResourceId)
        }

        LocationParamsType.STOPOVER -> withContext(Dispatchers.Default) {
            StopoverIconGenerator(context, productResourceProvider.backgroundColor)
        }

        LocationParamsType.DESTINATION -> withContext(Dispatchers.Default) {
            // The destination marker takes its size from the target dot diameter dimension and its
            // color from the product background color.
            SectionDestinationIconBuilder(
                context,
                context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_target_dot_diameter),
                productResourceProvider.backgroundColor
            )
        }

        else -> GraphicUtils.getScaledBitmapOrNull(
            context, drawableResourceId,
            context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_change_diameter)
        )
    }
}
