/*
 * Holds a stop note; type defaults to UNKNOWN, other fields nullable.
 */
package talnolor

data class Note(
    val key: String?,
    val type: StopInfoType = StopInfoType.UNKNOWN,
    val startStopIndex: Int?,
    val endStopIndex: Int?,
    val text: String?,
    val shortText: String?,
)
