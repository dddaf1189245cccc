/*
 * Serializable record for a line, written under the serial name shown. It holds lists of direction
 * journeys, journeys and product graphs, several integer reference lists, and nullable id, integer
 * and string fields. Every property defaults to empty or null, so any of them may be absent from
 * the input.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILine")
class LineInfo(
    var dirJnyL: List<DirectionJourney> = emptyList(),
    var dirRefL: List<Int> = emptyList(),
    var jnyL: List<Journey> = emptyList(),
    var locStartEndRefL: List<Int> = emptyList(),
    var locStopRefL: List<Int> = emptyList(),
    var prodGraphL: List<ProductGraph> = emptyList(),
    var lineId: String? = null,
    var locX: Int? = null,
    var prodX: Int? = null,
    var regS: String? = null,
)
