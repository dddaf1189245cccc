package talnolor

/**
 * The part of a [GoogleMapObject] that holds its drawing values; the map component reads its
 * z-index to free it when the object is removed.
 */
interface MapObjectComponent {
    val zIndex: Float
}
