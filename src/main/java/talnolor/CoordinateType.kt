package talnolor

/**
 * Coordinate system of a view: the server's own geo grid, a planar plan, or WGS 84.
 */
enum class CoordinateType {
    HAFASGEO,
    PLANAR,
    WGS_84
}
