/*
 * Picks the drawable resource for a location icon, in a list or map variant, and loads it as a
 * Drawable or Bitmap. resolveResourceId tries three sources in order. First is a fixed halt icon
 * for stations, unless configuration asks for product icons. Next is a name built from the icon
 * resource name with a "nxt_" or "haf_" prefix. Last is a default for each location type. A
 * resource id of 0 means nothing has been found yet and moves the search on to the next source.
 */
package de.talnolor.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.model.Location
import de.talnolor.model.LocationType

class LocationResourceProvider private constructor(
    private val context: Context,
    locationType: LocationType?,
    resourceName: String?
) {

    private val locationType: LocationType? = locationType
    private val resourceName: String? = resourceName
    private val isNextGen: Boolean = AppUtils.isNextGen(context)
    private val prefix: String = if (isNextGen) "nxt_" else "haf_"

    constructor(context: Context, location: Location) : this(
        context = context,
        locationType = location.type,
        resourceName = location.icon?.iconResource
    )

    constructor(context: Context, resourceName: String?) : this(
        context = context,
        locationType = null,
        resourceName = resourceName
    )

    /** Resolves the drawable resource id for this location, [isMap] selects the map variant. */
    private fun resolveResourceId(isMap: Boolean): Int {
        var drawable = 0
        if (locationType === LocationType.STATION) {
            // Handle the special case for halt icon.
            val mode: String? = MainConfig.instance.getString("SHOW_PRODUCT_ICON_FOR_STATIONS")
            // The halt icon is skipped with mode ALWAYS, with MAPONLY on the map and with NOMAP
            // off the map; a null or any other mode keeps it. For example, MAPONLY in a list gives
            // haf_loc_stop.
            if ("ALWAYS" != mode && !("MAPONLY" == mode && isMap) && !("NOMAP" == mode && !isMap)) {
                drawable = if (isMap) R.drawable.haf_map_halt else R.drawable.haf_loc_stop
            }
        }
        if (drawable != 0) {
            return drawable
        }

        // try to derive from resource name
        if (resourceName != null) {
            // With resourceName "bus" in a next-gen app, a map lookup tries "nxt_map_bus" first
            // and falls back to "nxt_bus"; the list variant tries only "nxt_bus".
            if (isMap) {
                drawable =
                    context.getDrawableResByName("${prefix}map_${resourceName}")
            }
            if (drawable == 0) {
                drawable = context.getDrawableResByName("${prefix}${resourceName}")
            }
        }
        if (drawable != 0) {
            return drawable
        }

        // handle the default cases
        when (locationType) {
            LocationType.STATION -> drawable = R.drawable.haf_loc_stop
            LocationType.ADDRESS -> drawable =
                if (isNextGen) context.getDrawableResByName("nxt_loc_addr"
                ) else R.drawable.haf_loc_addr

            LocationType.POI -> drawable =
                if (isNextGen) context.getDrawableResByName("nxt_loc_poi"
                ) else R.drawable.haf_loc_poi

            LocationType.COORDINATE -> drawable = R.drawable.haf_loc_coord
            LocationType.HAILING_POINT -> drawable = R.drawable.haf_loc_hail
            LocationType.CURRENT_POS -> drawable = R.drawable.haf_ic_currpos
            else -> drawable = R.drawable.haf_ic_clear
        }

        return drawable
    }

    fun getDrawableResource(): Int {
        return resolveResourceId(false)
    }

    fun getMapDrawableResource(): Int {
        return resolveResourceId(true)
    }

    fun getDrawable(): Drawable {
        // A null drawable is turned into Resources.NotFoundException rather than being returned.
        return (context.getDrawable(
                resolveResourceId(false)
            ) ?: throw Resources.NotFoundException()).invalidateVectorCache()
    }

    fun getMapDrawable(): Drawable {
        return (context.getDrawable(
                resolveResourceId(true)
            ) ?: throw Resources.NotFoundException()).invalidateVectorCache()
    }

    fun getBitmap(): Bitmap? {
        return getDrawable().toBitmapOrNull()
    }

    fun getMapBitmap(): Bitmap? {
        return getMapDrawable().toBitmap()
    }
}
