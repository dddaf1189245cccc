/*
 * Serializable line-match request carrying journey filters, an optional input text and main or sub
 * line flags; each field defaults to empty, null or false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LineMatch")
public class LineMatchRequest(
    private var jnyFltrL: List<JourneyFilter> = emptyList(),
    private var addMainLines: Boolean = false,
    private var addSubLines: Boolean = false,
    private var input: String? = null,
    private var onlyMainLines: Boolean = false
) : BaseRequest() {
}
