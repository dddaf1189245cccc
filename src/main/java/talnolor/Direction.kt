package talnolor

/**
 * One routing instruction. Every field may be absent. The polyline indices give the stretch of the
 * route that the instruction covers.
 */
data class Direction(
    val manoeuvreType: ManoeuvreType?,
    val manoeuvreText: String?,
    val orientation: Orientation?,
    val startIndexOnPolyline: Int?,
    val endIndexOnPolyline: Int?,
    val distance: Int?,
    val duration: String?,
)
