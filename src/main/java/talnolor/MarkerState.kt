package talnolor

import android.content.Context
import android.graphics.Bitmap
import de.talnolor.model.Journey
import de.talnolor.model.MatchingJourney
import de.talnolor.utils.ProductResourceProvider
import java.util.Objects

/**
 * Provides the icons of live journeys, for their map markers and their flyout: a journey is shown
 * as a journey of the live map product its product class belongs to, with that product's icon
 * (its icon key) or, where the product names none, with the journey's own product icon.
 *
 * @param products the live map products, as the live map settings hold them
 */
class MarkerState(
    private val context: Context,
    private val products: List<LiveMapProduct>
) {

    /** A journey's icon: a drawable resource, or, where [resId] is 0, a bitmap (null for none). */
    class ProductIcon(val resId: Int, val bitmap: Bitmap?)

    /** The live map product that [journey] belongs to by its product class, null for none. */
    fun getProviderSettings(journey: Journey): LiveMapProduct? =
        products.firstOrNull { it.prodBitsDecimal intersects journey.product.productClass }

    /** A hash of all that [getSmallBitmap] draws [journey] from; it changes when the icon does. */
    fun computeIconHash(product: LiveMapProduct, journey: MatchingJourney): Int =
        Objects.hash(product.id, product.iconKey, journey.journey.product.icon)

    /**
     * The icon of [journey] as a journey of [product]. [forMap] picks the drawable drawn only on
     * the map (for markers) over the plain one (for lists and flyouts).
     */
    fun getSmallBitmap(product: LiveMapProduct, journey: MatchingJourney, forMap: Boolean): ProductIcon {
        val provider = if (product.iconKey != null) {
            ProductResourceProvider(context, product.iconKey)
        } else {
            ProductResourceProvider(context, journey.journey)
        }
        val resId = if (forMap) provider.getMapDrawableResourceId() else provider.getDrawableResourceId()
        if (resId != 0) {
            return ProductIcon(resId, null)
        }
        val size = context.resources.getDimensionPixelSize(de.talnolor.android.R.dimen.haf_map_marker_livemap_product_icon_size)
        return ProductIcon(0, provider.getBitmap(size))
    }
}
