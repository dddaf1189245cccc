package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import de.talnolor.model.Color
import de.talnolor.model.Icon
import de.talnolor.model.Journey
import de.talnolor.model.Product
import de.talnolor.model.StyledLine
import talnolor.DurationSource
import talnolor.LineStyle
import java.util.LinkedList
import java.util.Locale
import kotlin.math.roundToInt

/**
 * ProductResourceProvider is a helper class for finding resources related to products.
 */
open class ProductResourceProvider {
    // the context to get resources from
    protected val context: Context

    // key to the product. Can be null.
    private val productKey: String?

    // indicates if no key was given
    private val noKey: Boolean

    // the style to retrieve information from
    private val style: Icon

    // default color, if nothing was found
    private val defaultColor: Color

    // look for haf_ for legacy ui, look for nxt_ for next gen UI.
    private val resourcePrefix: String

    constructor(context: Context, style: Icon?, productKey: String?) {
        this.context = context

        // The resource prefix splits lookups between the two UI generations. All drawable and
        // color names are built from it.
        this.resourcePrefix = if (AppUtils.isNextGen(context)) "nxt_" else "haf_"
        this.style = style ?: Icon()
        this.productKey = productKey
        // A null key disables every drawable lookup, including the default-key fallback in
        // resourceKeys.
        this.noKey = productKey == null

        this.defaultColor = context.getTalnolorColor(de.talnolor.common.R.color.haf_prod_gen)
    }

    /**
     * Create a ProductResourceProvider from a connection section.
     */
    constructor(context: Context, conSection: DurationSource) : this(
        context,
        initIcon(context, conSection.icon)
    )

    /**
     * Create a ProductResourceProvider from a key.
     */
    constructor(context: Context, productKey: String?) : this(context, initIcon(context, null), productKey)

    /**
     * Create a ProductResourceProvider from a product.
     */
    constructor(context: Context, product: Product) : this(context, initIcon(context, product.icon))

    /**
     * Create a ProductResourceProvider from a journey.
     */
    constructor(context: Context, journey: Journey) : this(context, journey.icon)

    /**
     * Create a ProductResourceProvider from a style.
     */
    constructor(context: Context, style: Icon?) : this(context, style ?: Icon(), style?.iconResource)

    /**
     * Returns the drawable of a product style. If not found returns null.
     */
    fun getDrawable(): Drawable? {
        if (noKey)
            return null

        val resourcesList = resourceKeys(false)
        val resourceId = findResourceId("drawable", resourcesList)

        return if (resourceId != 0)
            context.getDrawable(resourceId).invalidateVectorCache()
        else
            null
    }

    /**
     * Returns the a bitmap from a drawable. If the bitmap is taller than [maxHeight] the bitmap is scaled down.
     */
    fun getBitmap(maxHeight: Int): Bitmap? {
        val bitmap: Bitmap = (getDrawable() ?: return null).toBitmap()
        // Only downscales, keeping aspect ratio. For example, 100x40 with maxHeight 20 gives scale
        // 0.5 and a 50x20 result.
        return if (bitmap.height > maxHeight) {
            val scale = maxHeight.toFloat() / bitmap.height

            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * scale).roundToInt(),
                (scale * bitmap.height).roundToInt(),
                true
            )
        } else bitmap
    }

    /**
     * Returns the shape (svg) of a product style. If not found returns null. Colors it.
     */
    fun getShapeDrawable(defaultColor: Int): Drawable? {
        val shape = style.shape ?: return null
        val drawableResId = "haf_icon_shape_" + shape.name.lowercase(Locale.ROOT)
        val drawable: Drawable = context.getDrawableByName(drawableResId) ?: return null
        // A resolvable background color from the style overrides the caller's defaultColor.
        style.backgroundRC?.let {
            it.resolveColor(context.getClimuliResourceProvider())?.argb?.let { resolvedColor ->
                drawable.colorFilter = PorterDuffColorFilter(resolvedColor, PorterDuff.Mode.SRC_ATOP)
                return drawable
            }
        }
        drawable.colorFilter = PorterDuffColorFilter(defaultColor, PorterDuff.Mode.SRC_ATOP)
        return drawable
    }

    /**
     * Returns drawable only used for map
     */
    fun getMapDrawableResourceId(): Int {
        if (noKey)
            return 0

        val resourcesList = resourceKeys(true)
        return findResourceId("drawable", resourcesList)
    }

    /**
     * Returns drawable with the same key as provided
     */
    fun getDrawableResourceId(): Int {
        if (noKey)
            return 0

        val resourcesList = resourceKeys(false)
        return findResourceId("drawable", resourcesList)
    }

    fun getBackgroundColor(): Int {
        // The color source follows this priority: the style's background first, then a color
        // resource found by key, then the generic product color.
        return (style.backgroundRC?.let {
            it.resolveColor(context.getClimuliResourceProvider())
        } ?: resourceKeys(false).let { resourcesList ->
            findResourceId("color", resourcesList)
                .takeIf { it != 0 }
                ?.let { context.getTalnolorColor(it) }
                ?: defaultColor
        }).argb
    }

    open fun getBackgroundResourceKey(): String? = style.backgroundResource

    fun getForegroundColor(): Int {
        return style.foregroundRC?.let {
            it.resolveColor(context.getClimuliResourceProvider())
        }.let {
            if (it != null) {
                it
            } else {
                Color.TRANSPARENT
            }
        }.argb
    }

    fun getBorderColor(): Int {
        return style.borderRC?.let {
            it.resolveColor(context.getClimuliResourceProvider())
        }.let {
            if (it != null) {
                it
            } else {
                Color.TRANSPARENT
            }
        }.argb
    }

    fun makeStyledLineFromStyledIcon(lineStyle: LineStyle): StyledLine {
        return StyledLine(
            Color(getForegroundColor()),
            Color(getBackgroundColor()).takeIf { it != Color.WHITE } ?: Color(getForegroundColor()),
            Color(getBorderColor()),
            lineType = lineStyle,
            startIcon = style.copy(
                iconResource = productKey?.takeIf { !noKey },
                foregroundColor = Color(getForegroundColor()),
                backgroundColor = Color(getBackgroundColor()),
                borderColor = Color(getBorderColor())
            )
        )
    }

    /**
     * Builds the lookup order: the map-specific variant first when isMap is set, then the product
     * key, then the default product key. For example, key "ICE" with isMap gives nxt_map_ice,
     * nxt_ice, nxt_map_<default>, nxt_<default>.
     */
    private fun resourceKeys(isMap: Boolean): LinkedList<String> {
        val resourcesList = LinkedList<String>()
        val prefix = "${resourcePrefix}map_"

        // Keys are lowercased with Locale.ROOT because resource names are lowercase, and a
        // locale-specific mapping such as Turkish dotless i would break matching.
        productKey?.lowercase(Locale.ROOT)?.let { lowercaseKey ->
            if (isMap)
                resourcesList.add(prefix + lowercaseKey)

            resourcesList.add(resourcePrefix + lowercaseKey)
        }

        context.getString(de.talnolor.common.R.string.haf_prodkey_default).let {
            if (isMap)
                resourcesList.add(prefix + it)

            resourcesList.add(resourcePrefix + it)
        }

        // TODO: instead of returning LinkedList appending key to resourcesList
        return resourcesList
    }

    @SuppressLint("DiscouragedApi")
    private fun findResourceId(type: String, resourceKeys: LinkedList<String>): Int {
        resourceKeys.forEach { key ->
            val resourceId = context.resources.getIdentifier(key, type, context.packageName)

            if (resourceId != 0)
                return resourceId
        }
        return 0
    }

    companion object {
        /**
         * Returns a ProductResourceProvider instance used for the default style
         */
        @JvmStatic
        fun getDefaultResources(context: Context): ProductResourceProvider {
            return ProductResourceProvider(
                context,
                context.resources.getString(de.talnolor.common.R.string.haf_prodkey_default)
            )
        }
    }
}

/**
 * Falls back to a default icon whose foreground is the product signet text color; a given icon is
 * returned unchanged.
 */
private fun initIcon(context: Context, icon: Icon?): Icon =
    icon ?: Icon(foregroundColor = context.getTalnolorColor(de.talnolor.common.R.color.haf_product_signet_text))
