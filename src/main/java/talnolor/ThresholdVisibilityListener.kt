package talnolor

import androidx.compose.runtime.MutableState

/**
 * Sets visible to whether the y coordinate of the parent origin in local space lies below the
 * threshold.
 */
class ThresholdVisibilityListener(val threshold: Float, val visible: MutableState<Boolean>) : Function1<CoordinateSpace, Unit> {

    override fun invoke(layoutCoordinates: CoordinateSpace) {
        // the low 32 bits of the packed offset hold the y coordinate
        visible.value = Float.fromBits(((layoutCoordinates.parentToLocal(0L) and 0xFFFFFFFFL).toInt())) < threshold
    }
}
