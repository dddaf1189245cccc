/*
 * Holds a default marker style, draws the themed favorite marker onto a canvas, and runs a
 * location lookup off the calling thread.
 */
package talnolor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParamsType
import de.talnolor.model.MapMarkerStyleConfig
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ProductResourceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MapDefaults2 {
    val defaultConfig = MapMarkerStyleConfig(
        0,
        MarkerSize.NORMAL,
        MarkerIconStyle.NONE,
        MarkerState.OFF,
        null
    )

    fun drawFavoriteMarker(context: Context, canvas: Canvas, width: Int, heightOrWidth: Int, defaultOffsetX: Int, defaultOffsetY: Int) {
        val appContext = context.applicationContext
        // The drawable comes from a theme attribute, so it follows the current theme.
        val markerId = AppUtils.obtainResourceIdFromAttribute(appContext, R.attr.mapFavoriteMarker)
        val defaultMarkerDrawable = context.getDrawable(markerId)
        // If no drawable resolves, nothing is drawn.
        defaultMarkerDrawable?.let {
            val clipBounds = Rect(0, 0, heightOrWidth, heightOrWidth)
            // With width 10, heightOrWidth 30, defaultOffsetX 100 and defaultOffsetY 50, the 30×30
            // square sits at left 40, top 80.
            clipBounds.offsetTo(defaultOffsetY - width, defaultOffsetX - (heightOrWidth - width))
            it.bounds = clipBounds
            it.draw(canvas)
        }
    }

    /**
     * Runs the location lookup on the default dispatcher.
     */
    suspend fun ProductResourceProvider?.fetchLocations(
        gpsCenterOrMap: Context,
        showPropertiesMarkerMode: LocationParamsType,
        showNearbyStopsFirst: Boolean
    ): List<SectionIcon>? {
        // The caller suspends until loading finishes on Dispatchers.Default, and a null receiver
        // yields null without loading.
        return withContext(Dispatchers.Default) {
            this@fetchLocations?.loadLocations(gpsCenterOrMap, showPropertiesMarkerMode, showNearbyStopsFirst)
        }
    }
}
