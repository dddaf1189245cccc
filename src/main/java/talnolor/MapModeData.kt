package talnolor

/**
 * Map data (a map mode, a location layer, an offline package) that is shown only within a zoom
 * range; a null bound leaves that side open.
 */
interface MapModeData {
    val minZoomlevel: Int?
    val maxZoomlevel: Int?
}
