/*
 * Adapts the Canvas2 drawing calls onto an android.graphics.Canvas held in a mutable field, so
 * callers assign the target canvas and then issue drawing calls. Each operation forwards to that
 * canvas, unwrapping PaintWrapper to its paint and AndroidPath to its path. Points and sizes
 * arrive packed into a Long, with x or width in the high 32 bits and y or height in the low 32.
 * drawLine and drawCircle pack them as float bits, and drawImageRect packs them as plain ints.
 * save, saveLayer and restore forward directly, so pairing them is the caller's job.
 */
package talnolor

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Region

/**
 * Essentially wraps the [Canvas] and is accessible through the [canvas] field. Many APIs start
 * with "draw" or "clip" to match the naming in [Canvas].
 */
class AndroidCanvasWrapper : Canvas2 {
    /**
     * Defaults to EmptyCanvas.canvas instead of null; assign the real target before drawing.
     */
    @JvmField
    var canvas: Canvas = EmptyCanvas.canvas
    override fun drawRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        paint: PaintWrapper
    ) {
        canvas.drawRect(left, top, right, bottom, paint.paint)
    }

    override fun scale(x: Float, y: Float) {
        canvas.scale(x, y)
    }

    override fun drawArc(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        paint: PaintWrapper
    ) {
        // useCenter is false, so the arc is drawn without wedge edges to the oval's center.
        canvas.drawArc(
            left, top, right, bottom, startAngle, sweepAngle, false,
            paint.paint
        )
    }

    override fun clipPath(path: Path) {
        // Only AndroidPath exposes an android.graphics.Path; any other Path implementation throws
        // here instead of being converted.
        if (path !is AndroidPath) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        canvas.clipPath(path.path, Region.Op.INTERSECT)
    }

    override fun drawPath(path: Path, paint: PaintWrapper) {
        if (path !is AndroidPath) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        canvas.drawPath(path.path, paint.paint)
    }

    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, op: Int) {
        // op 0 clips with Difference, any other value with Intersect
        canvas.clipRect(
            left,
            top,
            right,
            bottom,
            if (op == 0) Region.Op.DIFFERENCE else Region.Op.INTERSECT
        )
    }

    override fun translate(x: Float, y: Float) {
        canvas.translate(x, y)
    }

    override fun restore() {
        canvas.restore()
    }

    override fun enableZ() {
        canvas.z = true
    }

    override fun drawLine(p1: Long, p2: Long, paint: PaintWrapper) {
        // Example: if p1 holds the float bits of 3f in its high word and 4f in its low word, the
        // line starts at (3, 4).
        canvas.drawLine(
            Float.fromBits((p1 shr 32).toInt()),
            Float.fromBits((p1.toInt())),
            Float.fromBits((p2 shr 32).toInt()),
            Float.fromBits((p2.toInt())),
            paint.paint
        )
    }

    override fun rotate(degrees: Float) {
        canvas.rotate(degrees)
    }

    override fun drawRoundRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radiusX: Float,
        radiusY: Float,
        paint: PaintWrapper
    ) {
        canvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, paint.paint)
    }

    override fun save() {
        canvas.save()
    }

    override fun drawCircle(radius: Float, center: Long, paint: PaintWrapper) {
        // The center is packed like drawLine's points, but the radius comes first, unlike Canvas's
        // argument order.
        canvas.drawCircle(
            Float.fromBits((center shr 32).toInt()),
            Float.fromBits((center.toInt())),
            radius,
            paint.paint
        )
    }

    override fun disableZ() {
        canvas.z = false
    }

    @JvmField
    var srcRect: Rect? = null
    @JvmField
    var dstRect: Rect? = null
    override fun drawImageRect(
        image: WidthProvider,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        paint: PaintWrapper
    ) {
        // Both rects are allocated together on the first call and overwritten on later calls, so
        // repeated draws create no new Rect.
        if (srcRect == null) {
            srcRect = Rect()
            dstRect = Rect()
        }
        val bitmap = BitmapUtils.toBitmap(image)
        // Offsets and sizes are ints, not float bits. srcOffset (10, 20) with srcSize (30, 40)
        // gives left 10, top 20, right 40, bottom 60.
        srcRect!!.left = (srcOffset shr 32).toInt()
        srcRect!!.top = (srcOffset.toInt())
        srcRect!!.right = (srcRect!!.left + (srcSize shr 32)).toInt()
        srcRect!!.bottom = (srcRect!!.top + (srcSize.toInt()))
        dstRect!!.left = (dstOffset shr 32).toInt()
        dstRect!!.top = (dstOffset.toInt())
        dstRect!!.right = (dstRect!!.left + (dstSize shr 32)).toInt()
        dstRect!!.bottom = (dstRect!!.top + (dstSize.toInt()))
        canvas.drawBitmap(bitmap, srcRect!!, dstRect!!, paint.paint)
    }

    override fun transform(values: FloatArray) {
        // Identity matrices are skipped; any other array becomes a new Matrix that is
        // preconcatenated onto the canvas's current transform.
        if (!MatrixUtils.isIdentity(values)) {
            val matrix = Matrix()
            MatrixUtils.setValues(matrix, values)
            canvas.concat(matrix)
        }
    }

    override fun drawImage(image: WidthProvider, paint: PaintWrapper) {
        // Draws the bitmap unscaled, with its top-left corner at the origin of the current
        // transform.
        canvas.drawBitmap(BitmapUtils.toBitmap(image), Float.fromBits(0), Float.fromBits(0), paint.paint)
    }

    override fun saveLayer(bounds: ScoreValues, paint: PaintWrapper) {
        // Opens an offscreen layer limited to bounds, which the matching restore composites back
        // using paint.
        @Suppress("DEPRECATION") // ALL_SAVE_FLAG is 31
        canvas.saveLayer(
            bounds.left,
            bounds.top,
            bounds.right,
            bounds.bottom,
            paint.paint,
            Canvas.ALL_SAVE_FLAG
        )
    }
}
