package talnolor

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.data.geojson.GeoJsonLineStringStyle
import com.google.maps.android.data.geojson.GeoJsonPointStyle
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle
import de.talnolor.model.Color
import de.talnolor.utils.getBitmapOrNull

/**
 * Styles a GeoJSON layer's (or one feature's) polygons, lines and points with [style]: stroke
 * width (dp), stroke and fill colours with their opacities, the z-index (translated by
 * [zIndexTranslator]) and the point icon (a drawable named by the icon resource name). Values the
 * style leaves unset keep the layer's own.
 */
fun applyGeoJsonStyle(
    style: StyleAttributes,
    zIndexTranslator: ZIndexTranslator,
    context: Context,
    polygonStyle: GeoJsonPolygonStyle,
    lineStringStyle: GeoJsonLineStringStyle,
    pointStyle: GeoJsonPointStyle
) {
    val density = context.resources.displayMetrics.density
    val strokeWidth = style.strokeWidth?.let { it * density }
    val strokeColor = style.strokeColor?.let { withOpacity(it, style.strokeOpacity) }
    val fillColor = style.fillColor?.let { withOpacity(it, style.fillOpacity) }
    val zIndex = style.zIndex?.let { zIndexTranslator.translate(it) }

    strokeWidth?.let {
        polygonStyle.strokeWidth = it
        lineStringStyle.width = it
    }
    strokeColor?.let {
        polygonStyle.strokeColor = it
        lineStringStyle.color = it
    }
    fillColor?.let { polygonStyle.fillColor = it }
    zIndex?.let {
        polygonStyle.zIndex = it
        lineStringStyle.zIndex = it
        pointStyle.zIndex = it
    }
    style.iconResName?.let { name ->
        @Suppress("DiscouragedApi")
        val resId = context.resources.getIdentifier(name, "drawable", context.packageName)
        if (resId != 0) {
            getBitmapOrNull(context, resId)?.let { pointStyle.icon = BitmapDescriptorFactory.fromBitmap(it) }
        }
    }
}

private fun withOpacity(color: Color, opacity: Double?): Int =
    if (opacity != null) color.withAlpha(opacity.toFloat()).argb else color.argb
