/*
 * Renders a map marker for a location as a bitmap plus a relative anchor point. Cluster parameters
 * become a rounded pill showing the count, with an icon. Locations whose identifier is Flavor.PROD
 * first try renderProdIcon on Dispatchers.Default and fall back to the generic path when it
 * returns null. The generic path sizes a square bitmap from dimension resources and the selected,
 * highlighted and favourite flags, then draws an optional halo, the centred icon and a favourite
 * badge.
 */
package talnolor

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.utils.haloColor
import de.talnolor.maps.utils.iconDimen
import de.talnolor.model.Location
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LocationIconBitmapCoroutine(
    private val params: LocationIconParams,
    private val context: Context
) {

    suspend fun render(): AnchoredBitmap {
        val location: Location = params.location

        val selected = params.selected
        val highlighted = params.highlighted
        val styles = params.styles
        if (params.type == LocationParamsType.CLUSTER) {
            return renderCluster()
        }
        if (location.identifier == Flavor.PROD) {
            // Only this branch leaves the calling dispatcher; a null result falls through to the
            // generic rendering below rather than failing.
            val icon = withContext(Dispatchers.Default) {
                renderProdIcon(params, context, highlighted)
            }
            if (icon != null) {
                return icon
            }
        }

        val iconSize = context.resources.getDimensionPixelSize(location.markerSize.iconDimen)
        // The halo widens the icon by a quarter on each side, e.g. a 40px icon gets a 10px halo,
        // 60px across; unhighlighted markers get none.
        val haloSize = if (highlighted) (iconSize * 0.25f).toInt() else 0
        val favorite = params.type == LocationParamsType.FAVORITE
        val badgeInset = context.resources.getDimensionPixelSize(
            when (location.markerSize.ordinal) {
                0 -> R.dimen.haf_map_marker_badge_inset_dot
                1 -> R.dimen.haf_map_marker_badge_inset_small
                2 -> R.dimen.haf_map_marker_badge_inset_normal
                3 -> R.dimen.haf_map_marker_badge_inset_large
                4 -> R.dimen.haf_map_marker_badge_inset_normal
                else -> throw NoWhenBranchMatchedException()
            }
        )
        val favoriteDiameter =
            context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_favorite_diameter)
        val clickAreaSize =
            context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_click_area_size)
        // With iconSize 40, favoriteDiameter 20, badgeInset 6, clickArea 48: an unselected
        // favourite is (20-6)*2+40 = 68; a selected, highlighted plain marker is max(48, 10*2+40)
        // = 60; selected but not highlighted is max(48, 40) = 48, so selected markers never drop
        // below the click area.
        val bitmapSize = when {
            !selected && favorite -> (favoriteDiameter - badgeInset) * 2 + iconSize
            !selected -> iconSize
            favorite -> max(clickAreaSize, haloSize * 2 + ((favoriteDiameter - badgeInset) * 2 + iconSize))
            else -> max(clickAreaSize, haloSize * 2 + iconSize)
        }
        val bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A zero icon resource counts as no icon; with no icon, or no drawable, the method ends by
        // throwing Resources.NotFoundException.
        val iconRes = styles.firstOrNull()?.iconRes?.takeIf { it != 0 }
        if (iconRes != null) {
            val iconDrawable = context.getDrawable(iconRes)
            if (iconDrawable != null) {
                val blendMode = BlendModeCompat.SRC_IN
                // The halo reuses the icon drawable, stretched to the halo bounds and flattened to
                // the halo colour by SRC_IN; the filter is cleared afterwards so the icon itself
                // is not tinted by it.
                if (highlighted) {
                    val haloBoundsSize = haloSize * 2 + iconSize
                    val haloBounds = Rect(0, 0, haloBoundsSize, haloBoundsSize)
                    haloBounds.offsetTo(
                        (canvas.width - haloBounds.width()) / 2,
                        (canvas.height - haloBounds.height()) / 2
                    )
                    iconDrawable.bounds = haloBounds
                    iconDrawable.colorFilter = BlendModeColorFilterCompat
                        .createBlendModeColorFilterCompat(haloColor(context), blendMode)
                    iconDrawable.draw(canvas)
                    iconDrawable.colorFilter = null
                }
                val iconBounds = Rect(0, 0, iconSize, iconSize)
                iconBounds.offsetTo(
                    (canvas.width - iconBounds.width()) / 2,
                    (canvas.height - iconBounds.height()) / 2
                )
                iconDrawable.bounds = iconBounds
                // Dot markers are tinted with the first style's background colour, or haf_primary
                // when there is none; other sizes keep the drawable's own colours.
                if (location.markerSize == MarkerSize.DOT) {
                    iconDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        styles.firstOrNull()?.backgroundColor ?: context.getColor(R.color.haf_primary),
                        blendMode
                    )
                }
                iconDrawable.draw(canvas)
                iconDrawable.colorFilter = null
                if (favorite) {
                    // The badge is placed from the icon's top-right corner, which is why favourite
                    // sizing above reserves (favoriteDiameter - badgeInset) on each side.
                    val top = iconDrawable.bounds.top
                    val right = iconDrawable.bounds.right
                    drawFavoriteBadge(context, canvas, badgeInset, favoriteDiameter, top, right)
                }
                // The anchor is the icon centre as a fraction of the bitmap; in the 68px example
                // the icon spans 14..54, giving 34/68 = 0.5.
                return AnchoredBitmap(
                    bitmap,
                    PointF(
                        iconDrawable.bounds.centerX().toFloat() / canvas.width,
                        iconDrawable.bounds.centerY().toFloat() / canvas.height
                    )
                )
            }
        }
        throw Resources.NotFoundException()
    }

    private fun renderCluster(): AnchoredBitmap {
        val styles = params.styles
        val highlighted = params.highlighted
        val paint = Paint()
        paint.color = styles.firstOrNull()?.textColor ?: Color.WHITE
        val textSize =
            context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_cluster_text_size)
        paint.textSize = textSize.toFloat()
        val textBounds = Rect()
        val count = params.count
        paint.getTextBounds(count.toString(), 0, count.toString().length, textBounds)

        val backgroundPaint = Paint()
        backgroundPaint.color = styles.firstOrNull()?.backgroundColor
            ?: context.getColor(R.color.haf_map_cluster_fallback)
        val iconRes = styles.firstOrNull()?.iconRes?.takeIf { it != 0 }
        // Without a usable style icon the cluster falls back to haf_loc_poi; the icon is sized as
        // a large marker.
        val iconDrawable = context.getDrawable(iconRes ?: R.drawable.haf_loc_poi)
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_size_large)
        iconDrawable?.setBounds(Rect(0, 0, iconSize, iconSize))
        val haloSize = if (highlighted) {
            context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_cluster_halo_size)
        } else {
            0
        }
        val clusterWidth = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_cluster_width)
        val contentWidth = textBounds.width() + clusterWidth
        val clusterHeight = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_cluster_height)
        val textStart = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_cluster_text_start)
        val clusterOffset = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_cluster_offset)
        // The halo adds haloSize on every side, e.g. text width 14, cluster width 30 and halo 4
        // give 44 + 8 = 52 wide.
        val width = contentWidth + haloSize * 2
        val height = haloSize * 2 + clusterHeight

        val bitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        if (highlighted) {
            val haloPaint = Paint()
            haloPaint.color = haloColor(context, styles.firstOrNull()?.backgroundColor)
            canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), 100f, 100f, haloPaint)
        }
        // The pill is inset by clusterOffset from the content area and shifted by haloSize so it
        // sits inside the halo.
        val start = (clusterOffset + haloSize).toFloat()
        canvas.drawRoundRect(
            start,
            start,
            (contentWidth - clusterOffset + haloSize).toFloat(),
            (clusterHeight - clusterOffset + haloSize).toFloat(),
            100f,
            100f,
            backgroundPaint
        )
        canvas.drawText(
            count.toString(),
            (textStart + haloSize).toFloat(),
            height / 2f + textBounds.height() / 2,
            paint
        )
        if (highlighted && iconDrawable != null) {
            // The icon bounds start at the origin, so they are shifted by the halo to stay aligned
            // with the pill.
            iconDrawable.bounds?.offset(haloSize, haloSize)
        }
        iconDrawable?.draw(canvas)
        // Cluster anchors are fixed at the bitmap centre, unlike the computed anchor of single
        // markers.
        return AnchoredBitmap(bitmap, PointF(0.5f, 0.5f))
    }

}
