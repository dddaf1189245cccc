/*
 * Renders a group map marker, one that holds several location appearances, into a single bitmap
 * with an anchor point. Each appearance is drawn as its own single-appearance icon on the default
 * dispatcher and placed in an inflated horizontal product list. The list is capped at four icons
 * plus a dots icon. The view is then measured, drawn onto an ARGB_8888 bitmap, and given a
 * favorite badge when the icon type requires it.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParamsType
import de.talnolor.model.MarkerStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun groupIconBitmap(
    icon: LocationIconGl, context: Context, isSelected: Boolean
): LocationIconBitmap? {
    val locationIconBitmapProvider = icon.style
    // A single appearance, or a DOT or SMALL marker size, yields null, so the caller has no group
    // bitmap to use.
    if (icon.drawableAppearances.size == 1
        || locationIconBitmapProvider.getMarkerSize() == TalnolorMapMarkerSize.DOT
        || locationIconBitmapProvider.getMarkerSize() == TalnolorMapMarkerSize.SMALL
    ) return null

    val view = View.inflate(context, R.layout.haf_view_group_marker_layout, null)

    val groupBackgroundRes = if (isSelected) R.drawable.haf_map_group_marker_selected
    else R.drawable.haf_map_group_marker
    view.findViewById<View>(R.id.haf_map_marker_group_background)
        .setBackgroundResource(groupBackgroundRes)

    val productList: LinearLayout = view.findViewById(R.id.haf_map_marker_group_product_list)
    // Appearances are rendered one after another, because each map step suspends in withContext.
    // Each copy gets its own MarkerStyle copy, so the shared style object is not handed to every
    // icon.
    val productViews = icon.drawableAppearances.map { appearance ->
        ImageView(context).apply {
            val locationIconProvider = LocationIconGl(
                listOf(appearance),
                MarkerStyle.copyOf(locationIconBitmapProvider),
                LocationParamsType.NORMAL,
                false,
                0
            )
            val iconBitmap = withContext(Dispatchers.Default) {
                renderLocationIcon(context, locationIconProvider)
            }
            setImageBitmap(iconBitmap.bitmap)
        }
    }

    // For example, six appearances give four product icons followed by one dots icon, while four
    // or fewer are all added with no dots.
    if (productViews.size > 4) {
        productViews.subList(0, 4).forEach { productList.addView(it) }
        val moreProductsIcon = ImageView(context).apply {
            // Chosen by the ordinal of the marker size
            val moreProductsIconRes = when (locationIconBitmapProvider.getMarkerSize().ordinal) {
                2 -> R.drawable.haf_map_marker_group_normal_dots
                3 -> R.drawable.haf_map_marker_group_large_dots
                4 -> R.drawable.haf_map_marker_group_normal_dots
                else -> 0
            }
            setImageResource(moreProductsIconRes)
        }
        productList.addView(moreProductsIcon)
    } else {
        productViews.forEach { productList.addView(it) }
    }

    // UNSPECIFIED in both directions lets the view take its natural size, and that measured size
    // becomes the bitmap size.
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

    // The badge inset is chosen by the same ordinal mapping as the dots icon.
    val badgeRadius = context.resources.getDimensionPixelSize(
        when (locationIconBitmapProvider.getMarkerSize().ordinal) {
            2 -> R.dimen.haf_map_marker_badge_inset_normal
            3 -> R.dimen.haf_map_marker_badge_inset_large
            4 -> R.dimen.haf_map_marker_badge_inset_normal
            else -> 0
        })
    val favoriteIconSize =
        context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_favorite_diameter)

    val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.layout(view.left, view.top, view.right, view.bottom)
    view.draw(canvas)
    // The badge centre is passed as 10 plus half the favorite diameter, and the horizontal value
    // as the canvas width minus the diameter. For example, a diameter of 20 on a 120-wide canvas
    // gives 20 and 100.
    if (icon.type === LocationParamsType.FAVORITE) {
        val top = 10
        drawFavoriteBadge(
            context,
            canvas,
            badgeRadius,
            favoriteIconSize,
            top + (favoriteIconSize / 2),
            canvas.width - favoriteIconSize
        )
    }

    // The anchor is centred horizontally. The vertical fraction is (height − view.bottom −
    // bubble-tip offset) / height, so a height of 100, a bottom of 90 and an offset of 5 give
    // 0.05.
    return LocationIconBitmap(
        bitmap, PointF(
            0.5f,
            (canvas.height - view.bottom - context.resources.getInteger(R.integer.haf_map_offset_bubble_tip)).toFloat() / canvas.height
        )
    )
}
