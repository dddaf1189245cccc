/*
 * Carries a deserialized journey-match response, and every field has a default, so keys missing
 * from the JSON become null, empty lists or an OK status.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only constructor properties are serialized; the delegated lineXml has no backing field of its
 * own, so it reaches the JSON only through _lineXml.
 */
@Serializable
public class JourneyMatchResult(
    public val common: CommonBlock? = null,
    private val groups: List<JourneyMatchGroup> = emptyList(),
    public val jnyL: List<Journey> = emptyList(),
    private val techMsgL: List<String> = emptyList(),
    public val fpB: String? = null,
    public val fpE: String? = null,
    @SerialName("lineXml")
    private var _lineXml: String? = null,
    private val planrtTS: String? = null,
    private val resultStatus: ResultStatus = ResultStatus.OK,
) : HCIServiceResult() {
    // Reads and writes the serialized lineXml through a delegate registered under the key "DYNAMO.1"
    private var lineXml by PropertyDelegates.delegateShared(this::_lineXml, "DYNAMO.1")
}
