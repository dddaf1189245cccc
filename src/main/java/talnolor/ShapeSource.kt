/*
 * Sealed family of shape descriptions, each reporting bounds as a ScoreValues. NodeSource returns
 * the node it wraps, PathSource computes bounds from its PlatformPath on every read, and
 * RoundedRectSource copies its rectangle's edges into a new ScoreValues. RoundedRectSource also
 * builds a PlatformPath at construction, but only when ColorPacking.isUniform rejects the rect.
 * NodeSource and RoundedRectSource compare and hash by their one wrapped value, while PathSource
 * keeps identity equality.
 */
package talnolor

sealed class ShapeSource {

    abstract val bounds: ScoreValues

    class NodeSource(val node: ScoreValues) : ShapeSource() {
        override val bounds: ScoreValues
            get() = node

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NodeSource) {
                return false
            }
            val otherNode = other.node
            if (node != otherNode) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return node.hashCode()
        }

    }

    class PathSource(val path: PlatformPath) : ShapeSource() {
        override val bounds: ScoreValues
            get() = path.computeBounds()
    }

    class RoundedRectSource(val rect: RoundedRect) : ShapeSource() {

        /**
         * Null whenever ColorPacking.isUniform accepts the rect, so readers must handle a missing
         * path.
         */
        val path: PlatformPath?

        override val bounds: ScoreValues
            get() {
                val shape = rect
                val left = shape.left
                val right = shape.right
                val bottom = shape.bottom
                val top = shape.top
                // The constructor takes the edges in the order left, top, right, bottom, which
                // differs from the order they are read above.
                return ScoreValues(left, top, right, bottom)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is RoundedRectSource) {
                return false
            }
            val otherRect = other.rect
            if (rect != otherRect) {
                return false
            }
            return true
        }

        /**
         * Uses only rect, which matches equals; the derived path plays no part in equality.
         */
        override fun hashCode(): Int = rect.hashCode()

        init {
            // A path is only built for shapes that are not simple rounded rectangles
            val roundPath: PlatformPath?
            if (!ColorPacking.isUniform(rect)) {
                roundPath = PathFactory.create()
                PathShapes.addRoundRect(roundPath, rect)
            } else {
                roundPath = null
            }
            path = roundPath
        }
    }
}
