/*
 * Anchor set backed by a map from keys to positions; every query scans the map, a missing anchor
 * or an empty map yields NaN, and equality and hash depend only on the map.
 */
package talnolor

import kotlin.math.abs

class MapDraggableAnchors<T>(val anchors: Map<T, Float>) : AnchorPositions<T> {

    override val size: Int
        get() = anchors.size

    override fun closestAnchor(from: Float, direction: Boolean): T? {
        return anchors.entries.minByOrNull {
            // Anchors on the wrong side score infinity; e.g. from 10 with direction true, anchors
            // 5 and 20 give 20. With all anchors behind, the first entry wins.
            val target = if (direction) it.value - from else from - it.value
            if (target < 0f) Float.POSITIVE_INFINITY else target
        }?.key
    }

    override fun closestAnchor(position: Float): T? {
        // Ties keep the first entry.
        return anchors.entries.minByOrNull { (_, anchor) ->
            abs(position - anchor)
        }?.key
    }

    override fun hasAnchorFor(anchor: T): Boolean = anchors.containsKey(anchor)

    override val minAnchor: Float
        get() = anchors.values.minOrNull() ?: Float.NaN

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors<*>) return false
        return anchors == other.anchors
    }

    override fun positionOf(anchor: T): Float {
        return anchors.getOrElse(anchor) { Float.NaN }
    }

    override val maxAnchor: Float
        get() = anchors.values.maxOrNull() ?: Float.NaN

    override fun hashCode(): Int {
        return anchors.hashCode() * 31
    }

    override fun toString(): String {
        return "MapDraggableAnchors($anchors)"
    }
}
