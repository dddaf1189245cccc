package talnolor

import android.content.Context
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.model.MapMarkerOverlayMode
import de.talnolor.model.MapMarkerStyleConfig
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.getClimuliResourceProvider

/**
 * This class represents the appearance of a map marker. It is built from
 * multiple [DrawableAppearance]s and a [MapMarkerStyleConfig].
 */
data class StyledMarkerAppearance(
    val drawables: List<DrawableAppearance>,
    val style: MapMarkerStyleConfig,
    val markerType: LocationParamsType,
    val applyAccessibilityPadding: Boolean = true,
    val selected: Boolean,
    val clusterSize: Int = 1
) {

    data class DrawableAppearance(
        val drawable: Int,
        val backgroundColor: Int?,
        val foregroundColor: Int?
    )

    internal object Factory {

        fun create(
            context: Context,
            locationParams: LocationParams,
            style: MapMarkerStyleConfig
        ): StyledMarkerAppearance {
            // A cluster without clusterIcon yields an empty list, not null, so the location
            // fallback below is skipped and the marker gets no drawables.
            val drawables = (if (locationParams.type == LocationParamsType.CLUSTER) {
                style.clusterIcon?.let { icon ->
                    val resourceProvider = ProductResourceProvider(context, icon)
                    val drawableRes = resourceProvider.getMapDrawableResourceId()
                    val background = resourceProvider.getBackgroundColor()
                    val foreground = resourceProvider.getForegroundColor()
                    listOf(DrawableAppearance(drawableRes, background, foreground))
                } ?: emptyList()
            } else if (style.overlayMode == MapMarkerOverlayMode.PROD) {
                // Parse all appearances from products.
                val drawableAppearances = locationParams.location.products
                    // Unify all products with the same product class.
                    .distinctBy { it.productClass }
                    .map {
                        // Runs once per distinct product class, keeping the first product of each.
                        // Two bus products give one drawable.
                        val resourceProvider = ProductResourceProvider(context, it)
                        val drawableRes = resourceProvider.getMapDrawableResourceId()
                        val background = resourceProvider.getBackgroundColor()
                        val foreground = resourceProvider.getForegroundColor()
                        // A drawable of 0 marks a product with no map icon and is filtered out
                        // next. If none remain, including when there are no products, the result
                        // is null and the location icon is used.
                        DrawableAppearance(drawableRes, background, foreground)
                    }
                // Filter all appearance where that return no drawable.
                drawableAppearances
                    .filter { it.drawable != 0 }
                    // If no drawable appearances are left, `null` is fine here,
                    // as the value of `drawables` is used in the next step below.
                    .takeIf(List<DrawableAppearance>::isNotEmpty)
            } else {
                // Other overlay modes always use the location's own icon.
                null
            })
                // If the `drawables` is `null` load
                // icon from location directly.
                ?: run {
                    val location = locationParams.location
                    val locationResourceProvider = LocationResourceProvider(context, location)
                    val resourceId = locationResourceProvider.getMapDrawableResource()
                    // Colors stay null when the location has no icon or no color reference.
                    val background = location.icon?.backgroundRC?.resolveColor(context.getClimuliResourceProvider())?.argb
                    val foreground = location.icon?.foregroundRC?.resolveColor(context.getClimuliResourceProvider())?.argb
                    listOf(DrawableAppearance(resourceId, background, foreground))
                }
            // applyAccessibilityPadding keeps its default of true. clusterSize replaces the
            // default of 1 with the list size, which may be 0.
            return StyledMarkerAppearance(
                drawables,
                style,
                locationParams.type,
                selected = locationParams.selected,
                clusterSize = locationParams.clusteredLocations.size
            )
        }
    }
}
