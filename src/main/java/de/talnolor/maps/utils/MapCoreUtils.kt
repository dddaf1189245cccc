/*
 * Builds the bitmaps that map markers show when selected, and decides which locations an
 * overlapping journey hides. A selected marker comes from a styled marker appearance, a favourite
 * badge, or a plain bitmap or resource, tried in that order. The styled and plain paths both end
 * in the bitmap overload of createSelectedBitmap, which places the original icon over an enlarged
 * silhouette tinted in the halo colour. Halo colour, alpha and scale factor all come from
 * resources, so changing those resources changes every selected marker.
 */
package de.talnolor.maps.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.TypedValue
import androidx.annotation.DimenRes
import de.talnolor.app.MainConfig
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.data.MapData
import de.talnolor.model.BoundingBox
import de.talnolor.model.Location
import de.talnolor.utils.AppUtils
import de.talnolor.utils.createScaledBadgedBitmap
import de.talnolor.utils.LocationResourceProvider
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import talnolor.BoundingBoxConfig
import talnolor.MarkerSize
import talnolor.StyledMarkerAppearance
import kotlin.math.min

/**
 * A null config gives null; the arguments are passed as minimum latitude, minimum longitude,
 * maximum latitude, maximum longitude.
 */
fun getGeoRect(boundingBox: BoundingBoxConfig?): BoundingBox? =
    boundingBox?.let { BoundingBox(it.minLatitude, it.minLongitude, it.maxLatitude, it.maxLongitude) }

//check if the location is in a another Journey, i.e. if it is an origin or destination of a connection
fun isLocationInJourneyOrConnection(
    map: Map<MapData, List<LocationParams>>,
    location: Location,
    lineCount: (MapData) -> Int
): Boolean {
    // if another journey or connection has the location as destination or origin, we don't want to show this LocationParams
    for ((mapData, paramsList) in map) {
        // Only locations from journeys and connections, the map data drawn with lines, count;
        // other map data never hides a location.
        if (lineCount(mapData) == 0) {
            continue
        }
        for (params in paramsList) {
            // Locations are compared with equals, so an equal location from another map data entry
            // also counts.
            if (location == params.location) {
                // other journeys should still display destination and origin in detail map, if flyout on map is enabled
                if (params.type !== LocationParamsType.TRAFFIC && !MainConfig.instance.getBoolean("USE_MAP_FLYOUT_IN_DETAIL_MAP", false)) {
                    // One matching non-traffic entry in any map data drawn with lines is enough;
                    // when USE_MAP_FLYOUT_IN_DETAIL_MAP is true this is never reached and the
                    // function returns false.
                    return true
                }
            }
        }
    }
    return false
}

fun haloColor(context: Context, areaAlpha: Int? = null) : Int {
    // When areaAlpha is given, it is used as the base colour, not as an alpha; in both cases its
    // alpha channel is replaced by the halo alpha integer, which ColorUtils requires to be within
    // 0..255.
    return ColorUtils.setAlphaComponent(areaAlpha ?: context.getColor(R.color.haf_map_marker_halo), context.getResources().getInteger(R.integer.haf_map_marker_halo_alpha))
}

/**
 * A marker appearance wins over everything else; otherwise the bitmap is used, or else the
 * resource is decoded, and favourites ignore both and are composed as a badge.
 */
fun createSelectedBitmap(context: Context, lp: LocationParams): Bitmap? {
    val markerAppearance = lp.markerAppearance
    if (markerAppearance != null) {
        // render the marker appearance on a background dispatcher and wait for the result
        return runBlocking {
            withContext(Dispatchers.Default) {
                createSelectedMarker(context, markerAppearance)
            }
        }

    }
    var bmp =  lp.bitmap
    // A resource id of 0 means there is no resource, so a location with neither bitmap nor
    // resource gets null below, unless it is a favourite.
    if ((bmp == null) && (lp.resource != 0)) {
        bmp = BitmapFactory.decodeResource(context.resources, lp.resource)
    }
    return when (lp.type) {
        LocationParamsType.FAVORITE -> {
            val markerSize: MarkerSize? = lp.markerAppearance?.style?.markerSize

            // Without a marker size, the fixed favourite diameter is used.
            val markerDiameter = context.resources.getDimensionPixelSize(markerSize?.getIconDimen() ?: R.dimen.haf_map_marker_favorite_diameter)
            val selectionOffset = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_favorite_selected_anchor_x)
            val selectionRadius = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_favorite_selected_anchor_y)

            createScaledBadgedBitmap(
                LocationResourceProvider(context, lp.location).getMapDrawable(),
                context.getDrawable(AppUtils.obtainResourceIdFromAttribute(context.applicationContext, R.attr.mapFavoriteMarker)),
                markerDiameter,
                selectionOffset,
                selectionRadius,
                lp.anchor.x,
                lp.anchor.y,
                true,
                PorterDuffColorFilter(haloColor(context), PorterDuff.Mode.SRC_IN))
        }
        else -> {
            if (bmp != null) {
                createSelectedBitmap(context, bmp, lp.anchor.x, lp.anchor.y)
            } else {
                null
            }
        }
    }
}

fun createSelectedLivemapBitmap(context: Context, original: Bitmap): Bitmap {
    val scale = TypedValue()
    context.resources.getValue(R.dimen.haf_livemap_marker_halo_scalefactor, scale, true)
    val w = (original.width * scale.float).toInt()
    val h = (original.height * scale.float).toInt()
    val paint = Paint()
    paint.isAntiAlias = true
    paint.color = context.getColor(R.color.haf_livemap_marker_halo)
    paint.alpha = context.resources.getInteger(R.integer.haf_livemap_marker_halo_alpha)
    val bmp2 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    bmp2.density = original.density
    val canvas = Canvas(bmp2)
    // The halo is a solid disc as wide as the smaller side, with the original centred on it; for
    // example, a 40x40 icon at scale 1.5 gives a 60x60 bitmap, a disc of radius 30 and the icon
    // drawn at (10,10).
    canvas.drawCircle(w / 2f, h / 2f, min(w, h) / 2f, paint)
    canvas.drawBitmap(original, (w - original.width) / 2f, (h - original.height) / 2f, null)
    return bmp2
}
/**
 * offsetX and offsetY place the unscaled original inside the enlarged halo as fractions of the
 * extra space; 0.5 centres it, and 0 puts it at the top left.
 */
fun createSelectedBitmap(context: Context, original: Bitmap, offsetX: Float= 0.5f, offsetY: Float= 0.5f): Bitmap {
    val scale = TypedValue()
    context.resources.getValue(R.dimen.haf_map_marker_halo_scalefactor, scale, true)
    val w = (original.width * scale.float).toInt()
    val h = (original.height * scale.float).toInt()
    val halo = Bitmap.createScaledBitmap(original, w, h, true)
    val canvasHalo = Canvas(halo)
    val paint = Paint()
    paint.isAntiAlias = true
    paint.colorFilter = PorterDuffColorFilter(context.getColor(R.color.haf_map_marker_halo), PorterDuff.Mode.SRC_ATOP)
    // SRC_IN against the bitmap's own pixels keeps only its alpha shape, so the halo becomes a
    // silhouette of the icon in the halo colour.
    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
    canvasHalo.drawBitmap(halo, 0f, 0f, paint)
    val bmp2 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    bmp2.density = original.density
    val canvas = Canvas(bmp2)
    val dw = halo.width - original.width
    val dh = halo.height - original.height
    // Example: a 40x40 icon at scale 1.5 gives dw 20; offsetX 0.5 makes the rect run from 10 to
    // 50, the same 40 pixels wide, so the icon is not resized.
    val iconRec = RectF(offsetX * dw, offsetY * dh, canvas.width - (dw - offsetX * dw),
                               canvas.height - (dh - offsetY * dh))
    // The reset drops the colour filter and transfer mode, so the halo is composed with only the
    // alpha below.
    paint.reset()
    paint.isAntiAlias = true
    paint.isFilterBitmap = true
    paint.alpha = context.resources.getInteger(R.integer.haf_map_marker_halo_alpha)
    canvas.drawBitmap(halo, 0f, 0f, paint) // draw background
    canvas.drawBitmap(original, null, iconRec, null) // draw foreground in scale
    // The halo has been drawn into bmp2, so it can be freed before returning.
    halo.recycle()
    return bmp2
}

/**
 * The when is used as the return value with no else branch, so every MarkerSize case must be
 * listed.
 */
@DimenRes
fun MarkerSize.getIconDimen(): Int {
    return when (this) {
        // A hidden marker takes the smallest size.
        MarkerSize.DOT, MarkerSize.HIDDEN ->
            R.dimen.haf_map_marker_size_dot
        MarkerSize.SMALL ->
            R.dimen.haf_map_marker_size_small
        MarkerSize.NORMAL, MarkerSize.BADGE ->
            R.dimen.haf_map_marker_size_normal
        MarkerSize.LARGE ->
            R.dimen.haf_map_marker_size_large
    }
}

/**
 * Draws a selected marker of [appearance]: each of its drawables, tinted with its foreground
 * colour, on a disc of its background colour, side by side at the size of the appearance's
 * marker size, and the halo of a selected marker around them.
 */
private fun createSelectedMarker(context: Context, appearance: StyledMarkerAppearance): Bitmap? {
    val size = context.resources.getDimensionPixelSize(appearance.style.markerSize.getIconDimen())
    // A size resolving to 0 pixels or an empty drawable list yields null, not an empty bitmap.
    if (size <= 0 || appearance.drawables.isEmpty()) {
        return null
    }
    // The drawables form a horizontal strip of squares; three drawables at size 24 give a 72x24
    // bitmap.
    val bitmap = Bitmap.createBitmap(size * appearance.drawables.size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint().apply { isAntiAlias = true }
    appearance.drawables.forEachIndexed { index, drawableAppearance ->
        val left = index * size
        drawableAppearance.backgroundColor?.let {
            paint.color = it
            canvas.drawCircle(left + size / 2f, size / 2f, size / 2f, paint)
        }
        // mutate keeps the tint from changing other users of the same drawable state.
        context.getDrawable(drawableAppearance.drawable)?.mutate()?.let { drawable ->
            drawableAppearance.foregroundColor?.let { drawable.setTint(it) }
            drawable.setBounds(left, 0, left + size, size)
            drawable.draw(canvas)
        }
    }
    // The default offsets centre the strip within its halo.
    return createSelectedBitmap(context, bitmap)
}
