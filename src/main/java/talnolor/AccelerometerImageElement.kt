/*
 * Wraps one MarkerImage as an ExtendedMarker2 value that has data-class equality.
 */
package talnolor

data class AccelerometerImageElement(
    val image: MarkerImage,
) : ExtendedMarker2
