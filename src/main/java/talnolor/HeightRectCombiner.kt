/*
 * Pairs a height with a bounding box, height first.
 */
package talnolor

import de.talnolor.model.BoundingBox

class HeightRectCombiner {
    suspend operator fun invoke(height: Int, rect: BoundingBox) = height to rect
}
