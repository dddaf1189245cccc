@file:JvmName("GraphicUtils")

package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.ImageView

import com.google.android.material.color.MaterialColors

import de.talnolor.android.utils.R

import talnolor.ScalableIconDrawable

import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.min

/**
 * Legacy drawable prefix
 */
const val LEGACY_PREFIX = "haf_"

/**
 * New drawable prefix
 */
const val NEXT_GEN_PREFIX = "nxt_"

/**
 * Maps a drawable name to its resolved id, or to 0 when lookup or loading failed. Failures are
 * cached too, so a missing name is not looked up again. There is no locking, so access from
 * several threads is not guarded.
 */
private val drawableIdCache = HashMap<String, Int>()
/**
 * A 1x1 shared canvas used only as a draw target to force vector caches. Access is serialized by
 * synchronizing on it.
 */
private val scratchCanvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

/**
* Compares if two drawables are identically or by comparing their pixel data.
*
* Please note that the pixel data comparison is expensive.
*/
fun areDrawablesIdentical(drawableA: Drawable, drawableB: Drawable): Boolean {
    // Equal non-null constant states mean both drawables share one source, so the pixel comparison
    // can be skipped.
    val cs1 = drawableA.constantState
    val cs2 = drawableB.constantState
    return if (cs1 != null && cs1 == cs2) {
        // constant state is identical, so the drawable will be too
        true
    } else {
        // Slow: compare by pixel buffers
        val x = drawableA.toBitmap()
        // A BitmapDrawable yields its own bitmap, while other drawables are drawn at intrinsic
        // size into a fresh bitmap.
        val y = drawableB.toBitmap()
        x.sameAs(y)
    }
}

/**
 * Calculate the largest inSampleSize value that is a power of 2 and keeps both
 * height and width larger than the requested height and width.
 */
fun calculateInSampleSize(
    options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
): Int {
    // Raw height and width of image
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1

    // An image already within both requested sizes keeps a sample size of 1.
    if (height > reqHeight || width > reqWidth) {
        val halfHeight = height / 2
        val halfWidth = width / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }

    return inSampleSize
}

/**
 * Creates a new bitmap including a scaled version of the [drawable] and the [marker] at a given position/offset.
 * With [offsetX] and [offsetY], the marker can be shifted relative to the drawable.
 *
 * @param drawable the main [Drawable]
 * @param marker the overlay [Drawable]
 * @param width width of main drawable
 * @param offsetX the overlay-offset to the x coordinate
 * @param offsetY the overlay-offset to the y coordinate
 * @param anchorX the relative x-anchor (horizontal) for the [drawable] (always scaled to [width] of the main drawable)
 * @param anchorY the relative y-anchor (vertical) for the [drawable] (always scaled to [width] of the main drawable)
 * @param addShadow add a shadow to the main drawable?
 * @param shadowFilter the ColorFilter to create the shadow
 */
fun createScaledBadgedBitmap(
    drawable: Drawable?,
    marker: Drawable?,
    width: Int,
    offsetX: Int = 0,
    offsetY: Int = 0,
    anchorX: Float = 0f,
    anchorY: Float = 0f,
    addShadow: Boolean = false,
    shadowFilter: ColorFilter? = null
): Bitmap? {
    if (drawable == null || marker == null)
        return null

    val scaledDrawableSize: Int
    val scaledDrawableHeight: Int
    val shadow: Int
    if (addShadow) {
        scaledDrawableSize = width
        // The height keeps the aspect ratio. A drawable with zero intrinsic width makes this
        // division throw.
        scaledDrawableHeight = scaledDrawableSize * drawable.intrinsicHeight / drawable.intrinsicWidth
        // The shadow border on each side is a quarter of the width, so width 100 gives 25.
        shadow = (0.25 * width).toInt()
    } else {
        shadow = 0
        scaledDrawableSize = width
        scaledDrawableHeight = scaledDrawableSize * drawable.intrinsicHeight / drawable.intrinsicWidth
    }
    // These padding offsets only take effect when shadow is non-zero. With an anchor of 0 and
    // shadow 25, left and top get 50 while right and bottom stay 0. Anchors above 2 move the
    // padding to the right and bottom instead.
    val offsetLeft = max(0, Math.round((2f - anchorX) * shadow))
    val offsetTop = max(0, Math.round((2f - anchorY) * shadow))
    val offsetRight = max(0, Math.round((anchorX - 2f) * shadow))
    val offsetBottom = max(0, Math.round((anchorY - 2f) * shadow))

    val shadowedWidth = scaledDrawableSize + 2 * shadow
    val shadowedHeight = scaledDrawableHeight + 2 * shadow

    // Negative offsets move the marker to the left/top, so the drawable is shifted instead
    val contentWidth = if (offsetX < 0)
        max(shadowedWidth - offsetX, marker.intrinsicWidth)
    else
        max(shadowedWidth, offsetX + marker.intrinsicWidth)
    val contentHeight = if (offsetY < 0)
        max(shadowedHeight - offsetY, marker.intrinsicHeight)
    else
        max(shadowedHeight, offsetY + marker.intrinsicHeight)

    val canvasWidth = contentWidth + offsetLeft + offsetRight
    val canvasHeight = contentHeight + offsetTop + offsetBottom
    // These shift the drawable by a negative marker offset, so the marker ends up left of or above
    // it.
    val dx = max(0, -offsetX)
    val dy = max(0, -offsetY)

    val bitmap = Bitmap.createBitmap(
        canvasWidth,
        canvasHeight,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    canvas.translate(offsetLeft.toFloat(), offsetTop.toFloat())
    // The save isolates the drawable translation so the marker is placed relative to the padded
    // origin only.
    canvas.save()
    canvas.translate(dx.toFloat(), dy.toFloat())
    // The shadow is the same drawable stretched across the full shadowed area with the filter
    // applied. Its original filter is put back afterwards so the main pass draws unfiltered.
    if (addShadow && shadowFilter != null) {
        drawable.setBounds(0, 0, shadowedWidth, shadowedHeight)
        val cf = drawable.colorFilter
        drawable.colorFilter = shadowFilter
        drawable.draw(canvas)
        drawable.colorFilter = cf
    }
    // The main drawable is inset by the shadow width, which centres it inside the shadow.
    canvas.translate(shadow.toFloat(), shadow.toFloat())
    drawable.setBounds(0, 0, scaledDrawableSize, scaledDrawableHeight)
    drawable.draw(canvas)
    canvas.restore()
    canvas.translate(max(0, offsetX).toFloat(), max(0, offsetY).toFloat())
    marker.setBounds(0, 0, marker.intrinsicWidth, marker.intrinsicHeight)
    marker.draw(canvas)

    return bitmap
}

/**
 * @param drawable specifies the drawable resource for the requested icon. The icon is centered horizontally
 * @param label the label shown below the icon
 * @param width the width of the bitmap and the max requested size of the icon
 * @param textPaint the style of the label text
 * @param labelGap the requested distance or gap between icon and label
 * @param anchorY the relative vertical position of the anchor point.
 * Where the resulting bitmap height is higher because of the label, the anchor point is extended from the icon itself.
 */
fun createScaledLabeledBitmap(
    drawable: Drawable?,
    label: CharSequence,
    width: Int,
    textPaint: TextPaint,
    labelGap: Float,
    anchorY: Float = 0f
): Bitmap? {
    if (drawable == null)
        return null
    // This value would divide by zero in the offsetTop formula below.
    if (anchorY == 1f)
        throw IllegalArgumentException("AnchoreY = 1 is not allowed for labeled icons")

    // The icon is never upscaled beyond its intrinsic width.
    val drawableRealSize = min(width, drawable.intrinsicWidth)
    val drawableHeight = drawableRealSize * drawable.intrinsicHeight / drawable.intrinsicWidth

    val mLayout = StaticLayout.Builder.obtain(label, 0, label.length, textPaint, width).build()
    val bHeight = (drawableHeight + mLayout.height + labelGap).toInt()
    // The extra top space lets anchorY, applied to the icon, stay at the same relative height of
    // the whole bitmap. For example, with a 50 px icon, a 100 px total and anchorY 0.5, the top
    // offset is 50.
    val offsetTop = ((bHeight - drawableHeight) * anchorY / (1 - anchorY)).toInt()
    val bitmap = Bitmap.createBitmap(width, bHeight + offsetTop, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(bitmap)
    val horizAnchor = width / 2
    canvas.translate(0f, offsetTop.toFloat())
    canvas.save()
    canvas.translate((width - drawableRealSize) / 2f, 0f)
    drawable.setBounds(0, 0, drawableRealSize, drawableHeight)
    drawable.draw(canvas)
    canvas.restore()
    textPaint.style = Paint.Style.FILL
    // The horizontal anchor relies on textPaint having centre alignment. The baseline sits half a
    // layout height below the gap.
    canvas.drawText(
        label,
        0,
        label.length,
        horizAnchor.toFloat(),
        (labelGap + drawableHeight) + mLayout.height / 2f,
        textPaint
    )
    return bitmap
}

/**
 * Returns a bitmap for a given drawable [id].
 * Null is returned when the context is null, the drawable is not found or an error occurred.
 */
fun getBitmapOrNull(context: Context?, id: Int): Bitmap? {
    return context?.run { getDrawableOrNull(id).toBitmapOrNull() }
}

/**
 * Returns a drawable for a given drawable [name] using the package of the context.
 * Null is returned when the drawable is not found.
 */
fun Context.getDrawableByName(name: String): Drawable? {
    return getDrawableResByName(name)
        .takeIf { res -> res != 0 }
        ?.let { res -> getDrawableOrNull(res) }
}

/**
 * Returns a drawable for a given drawable [id] or null if the drawable could not be retrieved.
 */
fun Context.getDrawableOrNull(id: Int): Drawable? {
    // A resource id of 0 is never valid, so it short-circuits. Any loading failure also becomes
    // null.
    return if (id == 0)
        null
    else runCatching {
        getDrawable(id)
    }.getOrNull()
}

/**
 * Returns a drawable resource id for a given drawable [name] using the package of the context.
 * 0 is returned when the drawable is not found.
 */
@SuppressLint("DiscouragedApi")
fun Context.getDrawableResByName(name: String?): Int {
    name ?: return 0

    val cached = drawableIdCache[name]
    return cached ?: run {
        // getIdentifier returns 0 when the name is unknown. getDrawable(0) then fails, so the
        // result becomes 0.
        val id = resources.getIdentifier(name, "drawable", packageName)
        val result = runCatching {
            getDrawable(id)
        }.isSuccess

        return@run if (result) id else 0
    }.also { drawableIdCache[name] = it }
}

/**
 * Returns a resource id for a given drawable [name] using the package of the context.
 * [default] is returned when the drawable is not found.
 */
fun Context.getIconResIdByName(name: String?, default: Int = 0): Int {

    // The name is lowercased because resource names are lowercase.
    name?.takeIf { s -> s.isNotEmpty() }?.let {
        getDrawableResByName(it.lowercase())
            .takeIf { id -> id != 0 }
            ?.let { id -> return id }
    }

    return default
}

/**
 * Retrieves a scaled [Bitmap] from a [Drawable] with the given [id] or null if it could not be retrieved.
 * The scaled bitmap fits into an area of the given [width] and keeps the aspect ratio.
 */
fun Context.getScaledBitmapOrNull(id: Int, width: Int): Bitmap? {
    // Vector and scalable icons are rasterized from their intrinsic size and rescaled. The sampled
    // decode below applies only to raster resources.
    getDrawableOrNull(id).let { drawable ->

        // Apply scalable drawables
        if (drawable is ScalableIconDrawable || drawable is VectorDrawable) {
            return drawable.invalidateVectorCache<Drawable?>()
                .toBitmapOrNull()?.scale(width)
        }
    }

    val options = BitmapFactory.Options()
    // The first pass reads only the dimensions and allocates no pixels.
    options.inJustDecodeBounds = true
    options.inDensity = resources.displayMetrics.densityDpi
    BitmapFactory.decodeResource(resources, id, options)

    // Calculate inSampleSize
    var scale = 1
    // The sample size doubles while half the width still exceeds the target, so the decoded width
    // stays above the target before the final exact scale.
    var halfWidth = options.outWidth / 2
    while (halfWidth > width) {
        scale *= 2
        halfWidth /= 2
    }

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false
    options.inSampleSize = scale
    options.inScaled = false
    options.inPreferredConfig = Bitmap.Config.ARGB_8888
    return BitmapFactory.decodeResource(resources, id, options).takeIf { map ->
        map != null
    }?.let { bitmap ->
        try {
            bitmap.scale(width)
        } finally {
            // The scaled result is always a distinct bitmap because the copy is forced mutable, so
            // recycling the decoded source is allowed.
            bitmap.recycle()
        }
    }

}

/**
 * Returns true if the rectangle of the receiver intersects with another given one.
 *
 * @see [Rect.intersects]
 */
fun Rect.intersects(other: Rect): Boolean {
    return intersects(other.left, other.top, other.right, other.bottom)
}

/**
 * Forces a vector drawables to draw its vector content into the cached bitmap immediately.
 */
fun <T : Drawable?> T.invalidateVectorCache(runForBitmaps: Boolean): T {
    if (this == null)
        return this

    // Invoke only in these two cases
    if (!runForBitmaps && this !is VectorDrawable)
        return this

    // Copying bounds is on purpose
    val bounds: Rect = copyBounds()

    // Scale vector drawables to display size, so we
    // don't need to keep large cached bitmaps around.
    setTint(Color.TRANSPARENT)
    setTintMode(PorterDuff.Mode.ADD)
    // The cache is drawn at intrinsic size, and the caller's bounds are restored afterwards.
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)

    // Redraw vector content into cached bitmap surface
    synchronized(scratchCanvas) {
        scratchCanvas.save().also {
            draw(scratchCanvas)
            scratchCanvas.restoreToCount(it)
        }
    }
    setBounds(bounds)

    return this
}

/**
 * Forces a vector drawable to draw itself into the cached bitmap if possible.
 *
 * @see ImageView.invalidateVectorCache
 */
fun <T : Drawable?> T.invalidateVectorCache(): T = invalidateVectorCache(false)

/**
 * Forces a vector drawable to draw itself into the cached bitmap of an [ImageView] if possible.
 *
 * @see invalidateVectorCache
 */
fun ImageView?.invalidateVectorCache() {
    if (this == null)
        return
    // The same drawable is set again, so the view picks up the refreshed cache.
    setImageDrawable(drawable.invalidateVectorCache(runForBitmaps = true))
}

fun makeBitmapFromText(
    context: Context,
    text: String,
    size: Int,
    height: Int,
    stroke: Float
): Bitmap {
    val image =
        Bitmap.createBitmap(size, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(image)

    // The circle is anchored at the top-left with a radius of half the smaller side. A non-square
    // size leaves unused space.
    val radius = (min(size, height) / 2).toFloat()

    val paint = Paint()
    paint.style = Paint.Style.FILL

    // Key circle
    paint.color = 0xFF999999.toInt()
    canvas.drawCircle(radius, radius, radius, paint)

    // Border
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = stroke
    paint.color = MaterialColors.getColor(context, R.attr.colorPrimary, 0)
    // The stroke is inset by half its width so the border stays inside the bitmap.
    canvas.drawCircle(radius, radius, radius - stroke / 2, paint)

    // Label
    paint.style = Paint.Style.FILL
    paint.color = Color.WHITE
    paint.typeface = Typeface.DEFAULT
    paint.textSize = radius

    // Center text in key
    val bounds = Rect()
    // The clip bounds equal the whole bitmap here. The same Rect is then reused for the text
    // bounds.
    canvas.getClipBounds(bounds)
    val cHeight = bounds.height()
    val cWidth = bounds.width()
    paint.textAlign = Paint.Align.LEFT
    paint.getTextBounds(text, 0, text.length, bounds)
    // Subtracting the text bounds offsets centres the glyph ink, not the advance box.
    val x = cWidth / 2f - bounds.width() / 2f - bounds.left
    val y = cHeight / 2f + bounds.height() / 2f - bounds.bottom
    canvas.drawText(text, x, y, paint)

    return image
}

/**
 * Returns a lighter, semi-transparent version of the given [color].
 */
fun makeColorLighter(color: Int): Int {
    val hsvValues = FloatArray(3)
    Color.colorToHSV(color, hsvValues)
    // Saturation is capped at 0.1 and value is fixed at 0.9, giving a pale tone at about half
    // alpha.
    hsvValues[1] = min(0.1f, hsvValues[1])
    hsvValues[2] = 0.9f

    return Color.HSVToColor(127, hsvValues)
}

/**
 * The output takes the mask's size. The receiver's centred square crop is stretched into it, then
 * kept only where the mask is opaque.
 */
fun Bitmap.mask(maskDrawable: Drawable?): Bitmap {
    if (maskDrawable == null)
        return this

    val mask = maskDrawable.toBitmap()
    val finalBitmap = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
    finalBitmap.density = mask.density
    val canvas = Canvas(finalBitmap)

    // scale
    var size = min(width, height)
    val r1 = Rect(0, 0, mask.width, mask.height)
    // Adding 0.5 rounds the centring offset, so a 100x80 source gives an x offset of 10.
    val offset1Y = ((height - size) / 2.0 + 0.5).toInt()
    val offset1X = ((width - size) / 2.0 + 0.5).toInt()
    val r2 = Rect(offset1X, offset1Y, offset1X + size, size + offset1Y)

    canvas.drawBitmap(this, r2, r1, null)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = Color.RED
    // DST_IN keeps the destination pixels weighted by the mask alpha. The paint colour has no
    // effect.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    canvas.drawBitmap(mask, 0f, 0f, paint)

    return finalBitmap
}

/**
 * @param cl a rgb-color including an alpha channel
 * @param a a alpha value [0, 1]
 * @return a copy of the RGBA-color [cl] that has set the alpha value [a]
 */
fun rgbSetAlpha(cl: Int, a: Double): Int {
    // Alpha values outside 0 to 1 are wrapped by the 0xFF mask rather than clamped.
    return cl and 0xFFFFFF or ((a * 255).toInt() and 0xFF shl 24)
}

fun Bitmap.rotate(angle: Float): Bitmap {
    if (angle == 0f)
        return this

    val matrix = Matrix()
    matrix.postRotate(angle)
    // With filtering on, the output grows to the rotated bounding box.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

fun Bitmap?.scale(width: Int): Bitmap? {
    if (this == null)
        return null

    // Scaling is uniform, so the height follows the width ratio.
    val scale = width.toFloat() / this.width
    val matrix = Matrix()
    matrix.postScale(scale, scale)
    var bitmapOut = Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)

    // The result is always mutable. Callers may rely on this.
    if (!bitmapOut.isMutable)
        bitmapOut = bitmapOut.copy(bitmapOut.config ?: Bitmap.Config.ARGB_8888, true)

    return bitmapOut
}

/**
 * Scale a bitmap down if it exceeds the desired max height/width ratio by keeping the ratio itself
 * @see [Bitmap.createScaledBitmap]
 */
fun Bitmap.scaleDownKeepingRatio(maxWidth: Float, maxHeight: Float): Bitmap {
    // The larger ratio sets the shrink, so both limits hold. Results are truncated to whole
    // pixels.
    val downScale = max(width / maxWidth, height / maxHeight)
    //scale only if the maximal dimension exceeds the limits
    return if (downScale > 1f)
        Bitmap.createScaledBitmap(
            this,
            (width / downScale).toInt(),
            (height / downScale).toInt(),
            true
        )
    else
        this
}

fun Drawable.toBitmap(): Bitmap {

    // Try using cast
    (this as? BitmapDrawable)?.let { return bitmap }

    // Otherwise draw into a new bitmap
    val w = if (intrinsicWidth <= 0) 1 else intrinsicWidth
    val h = if (intrinsicHeight <= 0) 1 else intrinsicHeight
    return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
        val canvas = Canvas(it)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
    }
}

fun Drawable?.toBitmapOrNull(): Bitmap? = this?.toBitmap()

fun List<Drawable>.toBitmaps(): List<Bitmap> = map { it.toBitmap() }

fun Bitmap.toByteArray(): ByteArray = ByteArrayOutputStream().let {
    // PNG is lossless, so the quality value is ignored.
    compress(Bitmap.CompressFormat.PNG, 100, it)
    return it.toByteArray()
}

/**
* Converts a [Bitmap] into a [Drawable].
*
* @param context the context for accessing resources
* @param creator the creator for the resulting [Drawable]. Special care must be taken for creating [VectorDrawable]s on
* legacy platforms. Use [VectorDrawableCompat.create] for this case. Returning null falls back to [BitmapDrawable].
*/
fun Bitmap.toDrawable(
    context: Context,
    creator: ((context: Context, bitmap: Bitmap) -> Drawable?)? = null,
): Drawable {

    // Call creator if available, and return its result unless it is null
    creator?.let {
        val result = it.invoke(context, this)
        if (result != null)
            return result
    }

    // Fall back to regular bitmap
    return BitmapDrawable(context.resources, this)
}

fun Drawable.toScaledBitmap(width: Int) = this.toBitmap().scale(width)
