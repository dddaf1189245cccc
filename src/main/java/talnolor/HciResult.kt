/*
 * Serializable result envelope written under the serial name de.talnolor.hci.model.HCIResult.
 * Every field except ver has a default, so absent JSON keys decode as null, an empty list or
 * HciErrorCode.OK.
 */
package talnolor

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIResult")
public class HciResult(
    private val ver: Version,
    public val cInfo: HciCInfo? = null,
    private val graph: HCIGraph? = null,
    private val subGraph: SubGraph? = null,
    public val svcResL: List<@Contextual TripSearchResponse> = emptyList(),
    private val techMsgL: List<String> = emptyList(),
    private val view: HciView? = null,
    public val country: String? = null,
    public val err: HciErrorCode = HciErrorCode.OK,
    private val errTxt: String? = null,
    private val ext: ExtInfo? = null,
    private val get: String? = null,
    private val hammError: String? = null,
    private val id: String? = null,
    private val lang: String? = null
)
