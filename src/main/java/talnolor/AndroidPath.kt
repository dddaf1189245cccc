/*
 * Wraps an android.graphics.Path behind the GraphicsPath interface. Drawing commands are forwarded
 * unchanged, while integer codes for fill type and boolean operations are turned into Android
 * enums, and long values that pack two floats are split back into x and y. A matrix, a rectangle
 * and a radii array are created lazily and then reused by later calls. The bounds rectangle is
 * shared by computeBounds and addRoundRect, so each of them overwrites what the other left there.
 */
package talnolor

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

class AndroidPath(
    val path: Path = Path()
) : GraphicsPath {
    /**
     * Scratch matrix, created on the first transform call and reused by every later call.
     */
    var matrix: Matrix? = null
    /**
     * Scratch rectangle shared by computeBounds and addRoundRect; its contents only mean something
     * straight after one of those calls.
     */
    var bounds: RectF? = null
    /**
     * Eight radius values, an x,y pair for each corner, filled in by addRoundRect and reused
     * between calls.
     */
    var radii: FloatArray? = null

    override fun getFillType(): Int {
        // Only EVEN_ODD maps to 1; WINDING and the inverse fill types all report 0.
        return if (this.path.getFillType() == Path.FillType.EVEN_ODD) 1 else 0
    }

    override fun setFillType(fillType: Int) {
        // Any value other than 1, including negative or unknown codes, selects WINDING.
        val targetFillType = if (fillType == 1) Path.FillType.EVEN_ODD else Path.FillType.WINDING
        this.path.setFillType(targetFillType)
    }

    override fun isConvex(): Boolean {
        return this.path.isConvex()
    }

    override fun moveTo(x: Float, y: Float) {
        this.path.moveTo(x, y)
    }

    override fun rMoveTo(x: Float, y: Float) {
        this.path.rMoveTo(x, y)
    }

    override fun lineTo(x: Float, y: Float) {
        this.path.lineTo(x, y)
    }

    override fun rLineTo(x: Float, y: Float) {
        this.path.rLineTo(x, y)
    }

    override fun quadToAbs(x1: Float, y1: Float, x2: Float, y2: Float) {
        this.path.quadTo(x1, y1, x2, y2)
    }

    override fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        this.path.quadTo(x1, y1, x2, y2)
    }

    override fun rQuadTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float) {
        this.path.rQuadTo(dx1, dy1, dx2, dy2)
    }

    override fun rQuadToAlt(dx1: Float, dy1: Float, dx2: Float, dy2: Float) {
        this.path.rQuadTo(dx1, dy1, dx2, dy2)
    }

    override fun rCubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        this.path.rCubicTo(x1, y1, x2, y2, x3, y3)
    }

    override fun cubicTo(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        x3: Float,
        y3: Float
    ) {
        this.path.cubicTo(x1, y1, x2, y2, x3, y3)
    }

    override fun close() {
        this.path.close()
    }

    override fun reset() {
        this.path.reset()
    }

    override fun transform(packedPointValue: Long) {
        // Reuses the cached matrix after resetting it, or creates one on the first call and caches
        // it.
        val matrix = matrix?.also { it.reset() } ?: Matrix().also { matrix = it }
        // The upper 32 bits are the raw float bits of the x offset and the lower 32 bits those of
        // y; the path is translated in place by that offset.
        matrix.setTranslate(Float.fromBits((packedPointValue shr 32).toInt()), Float.fromBits((packedPointValue and 0xFFFFFFFFL).toInt()))
        path.transform(matrix)
    }

    override fun rewind() {
        this.path.rewind()
    }

    fun computeBounds(): ScoreValues {
        val bounds = bounds ?: RectF().also { bounds = it }
        // The rectangle is shared, so its edges are copied into a new ScoreValues; a later call
        // that reuses the rectangle leaves the returned value unchanged.
        path.computeBounds(bounds, true)
        return ScoreValues(
            left = bounds.left,
            top = bounds.top,
            right = bounds.right,
            bottom = bounds.bottom
        )
    }

    /**
     * Replaces this path's contents with path1 combined with path2 and returns Android's success
     * flag; codes 0 to 4 select the operation, and any other code falls back to XOR.
     */
    fun op(path1: GraphicsPath, path2: GraphicsPath, operator: Int): Boolean {
        val operation = when (operator) {
            0 -> Path.Op.DIFFERENCE
            1 -> Path.Op.INTERSECT
            2 -> Path.Op.UNION
            3 -> Path.Op.XOR
            4 -> Path.Op.REVERSE_DIFFERENCE
            else -> Path.Op.XOR
        }
        // Both operands must be AndroidPath instances, because only they expose an
        // android.graphics.Path; any other GraphicsPath throws before this path is touched.
        val first = path1 as? AndroidPath ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        val second = path2 as? AndroidPath ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        return this.path.op(first.path, second.path, operation)
    }

    override fun addRoundRect(roundRect: RoundedRect) {
        val rect = bounds ?: RectF().also { bounds = it }
        rect.set(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom)
        // Each corner radius arrives as a long with x in the upper 32 bits and y in the lower 32,
        // and is unpacked into the x,y slots Android expects, going clockwise from top-left.
        val radiiArray = radii ?: FloatArray(8).also { radii = it }
        radiiArray[0] = Float.fromBits((roundRect.topLeftRadius shr 32).toInt())
        radiiArray[1] = Float.fromBits((roundRect.topLeftRadius and 0xFFFFFFFFL).toInt())
        radiiArray[2] = Float.fromBits((roundRect.topRightRadius shr 32).toInt())
        radiiArray[3] = Float.fromBits((roundRect.topRightRadius and 0xFFFFFFFFL).toInt())
        radiiArray[4] = Float.fromBits((roundRect.bottomRightRadius shr 32).toInt())
        radiiArray[5] = Float.fromBits((roundRect.bottomRightRadius and 0xFFFFFFFFL).toInt())
        radiiArray[6] = Float.fromBits((roundRect.bottomLeftRadius shr 32).toInt())
        radiiArray[7] = Float.fromBits((roundRect.bottomLeftRadius and 0xFFFFFFFFL).toInt())
        // Adds the shape counter-clockwise, using the shared rectangle and radii array filled in
        // above.
        path.addRoundRect(bounds!!, radii!!, Path.Direction.CCW)
    }
}
