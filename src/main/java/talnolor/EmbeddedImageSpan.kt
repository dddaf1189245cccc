/*
 * Draws a remote image inline in text. On the first draw it builds a request from the URI and
 * options and binds it to the holder through the renderer. It then caches the created drawable,
 * sized, tinted and tied to the attached text view. Lifecycle callbacks only toggle the holder's
 * attached flag, record the event and let the holder update.
 */
package talnolor

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.TextView
import com.facebook.react.bridge.ReadableMap

class EmbeddedImageSpan(
    resources: Resources,
    height: Int,
    width: Int,
    @JvmField val tint: Int,
    uri: Uri?,
    requestOptions: ReadableMap?,
    @JvmField val renderer: ImageRenderer,
    @JvmField val tag: Any?,
    @JvmField val scaleTypeName: String?
) : SpanRefresher() {
    @JvmField val uri: Uri
    @JvmField val requestOptions: ReadableMap?
    @JvmField var textView: TextView? = null
    /**
     * Sizes arrive in dp and are kept in pixels.
     */
    @JvmField val width: Int
    @JvmField val height: Int
    @JvmField var drawable: Drawable? = null
    @JvmField val holder: ViewHolderBinder<ImageHolder>
    override fun getDrawable(): Drawable? = drawable

    override fun getSpanHeight() = height

    /**
     * reset and onStop mark the holder attached, while onStart and onRelease mark it detached;
     * each records its event before changing the flag.
     */
    override fun reset() {
        holder.events.record(HolderEventLog.Event.ON_HOLDER_ATTACH)
        holder.isHolderAttached = true
        holder.updateAttachment()
    }

    override fun onStart() {
        holder.events.record(HolderEventLog.Event.ON_HOLDER_DETACH)
        holder.isHolderAttached = false
        holder.updateAttachment()
    }

    override fun onStop() {
        holder.events.record(HolderEventLog.Event.ON_HOLDER_ATTACH)
        holder.isHolderAttached = true
        holder.updateAttachment()
    }

    override fun onRelease() {
        holder.events.record(HolderEventLog.Event.ON_HOLDER_DETACH)
        holder.isHolderAttached = false
        holder.updateAttachment()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The drawable is built once, and later draws reuse it.
        if (drawable == null) {
            val imageRequest = NetworkImageRequest(
                UriImageRequestBuilder.fromUri(uri),
                requestOptions,
                CachePolicy.DEFAULT
            )
            val imageHolder = holder.content as ImageHolder
            val scaleType = ScaleTypeParser.parse(scaleTypeName)
            // The scale type is written only when it differs, and changing it also clears the
            // focus point and recomputes bounds.
            val scaleDrawable = imageHolder.getImage(2)
            if (!ObjectEquality.equal(scaleDrawable.scaleType, scaleType)) {
                scaleDrawable.scaleType = scaleType
                scaleDrawable.focusPoint = null
                scaleDrawable.configureBounds()
                scaleDrawable.invalidateSelf()
            }
            // The renderer is reset before it is configured and again after building, so no
            // target, tag or request carries over to its next use.
            renderer.reset()
            renderer.target = holder.binding
            renderer.tag = tag
            renderer.request = imageRequest
            holder.bind(renderer.build())
            renderer.reset()
            val created = holder.content?.create()
            drawable = created
            // Bounds use the pixel size, and a tint of 0 means no color filter is applied.
            created!!.setBounds(0, 0, width, height)
            if (tint != 0) {
                created.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
            }
            // The callback is the text view from attach, so attach must run before the first draw
            // for the drawable's invalidations to reach it.
            created.setCallback(textView)
        }
        canvas.save()
        // Centre the image vertically on the text line
        val offset = paint.descent().toInt() - (paint.descent() - paint.ascent()).toInt() / 2 - (drawable!!.bounds.bottom - drawable!!.bounds.top) / 2
        canvas.translate(x, (y + offset).toFloat())
        drawable!!.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Reserves the full image height above the baseline and nothing below it; the returned
        // width is the span's advance.
        if (fm != null) {
            fm.ascent = -height
            fm.descent = 0
            fm.top = fm.ascent
            fm.bottom = 0
        }
        return width
    }

    override fun attach(textView: TextView) {
        this.textView = textView
    }

    init {
        holder = ViewHolderBinder(ImageHolder(ImageHierarchyBuilder(resources)))
        this.uri = uri ?: Uri.EMPTY
        this.requestOptions = requestOptions
        this.width = DimensionUtil.dpToPx(width).toInt()
        this.height = DimensionUtil.dpToPx(height).toInt()
    }
}
