/*
 * Builds arrow marker bitmaps for live-map journeys by tinting one drawable loaded in the
 * constructor. The fill color comes from configuration flags, the delay at the next stop, or the
 * product color. The border color depends only on fixedArrowColor, which is fixed for the
 * instance. Bitmaps are cached in a SparseArray keyed by fill color alone, so each color is
 * rendered once.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.util.SparseArray
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.model.MatchingJourney
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.resolve

class LiveMapArrowRenderer(context: Context) {
    val fixedArrowColor: Boolean = MainConfig.instance.getBoolean("MAP_LIVEMAP_FIXED_ARROW_COLOR", false)
    val realtimeRing: Boolean =
        MainConfig.instance.getBoolean("LIVEMAP_MARKER_REALTIME_RING", false)

    val bitmapCache = SparseArray<Bitmap>()

    val arrowDrawable: GradientDrawable = (context.getDrawable(R.drawable.haf_livemap_arrow) as GradientDrawable)

    fun getMarkerBitmap(journey: MatchingJourney, fromSmartDetail: Boolean, context: Context): Bitmap {
        // Choice order is the realtime delay color first, then the fixed color, then the fallback
        // for non-base journeys shown from smart detail, and finally the product icon color, or 0
        // when the product has none.
        val arrowColor: Int
        if (realtimeRing) {
            val realTimeFormatter = RealtimeFormatter(context)
            val nextStop = journey.nextStop
            // The delay stays null when there is no next stop or no journey date, and
            // getDelayColor receives that null.
            val nextStopTime =
                nextStop?.let { journey.journeyDate?.let { date -> realTimeFormatter.getDelayMinutes(it, date, false) } }
            arrowColor =
                realTimeFormatter.getDelayColor(journey.nextStop?.arrivalDelayColor, nextStopTime, "livemap").argb
        } else if (fixedArrowColor) {
            arrowColor = context.getColor(R.color.haf_livemap_arrow_bg)
        } else if (fromSmartDetail && !journey.isBase && !fixedArrowColor) {
            arrowColor = context.getColor(R.color.haf_livemap_signet_product_fallback)
        } else {
            arrowColor = journey.journey.product.icon.color?.resolve(context)?.argb ?: 0
        }
        val arrowBorderColor: Int = if (fixedArrowColor) {
            context.getColor(R.color.haf_livemap_arrow_border_fixed_bg_color)
        } else {
            context.getColor(R.color.haf_livemap_arrow_border)
        }
        // Arrow bitmaps are cached per fill color
        return bitmapCache.get(arrowColor) ?: let {
            // mutate() keeps recoloring from changing other drawables loaded from the same
            // resource.
            val newIcon = ((arrowDrawable.mutate()) as GradientDrawable).apply {
                setColor(arrowColor)
                setStroke(context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_livemap_stroke_width), arrowBorderColor)
            }
            GraphicUtils.toBitmap(newIcon).also { bitmapCache.put(arrowColor, it) }
        }
    }
}
