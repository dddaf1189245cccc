package talnolor

import de.talnolor.model.Icon
import de.talnolor.model.ResolvableColor

/**
 * A journey split into slices, together with its product's color, name and icon and its destination.
 */
data class SlicedJourney(
    val slices: List<StopSlice>,
    val productColor: ResolvableColor?,
    val productName: String,
    val productIcon: Icon?,
    val destination: String?,
)
