package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Service result of a location match
 *
 * @property match the wrapped [LocationMatch]
 * @property common the [CommonBlock] of the result
 * @property techMsgL an optional list of technical messages
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocMatch")
class LocMatchResult private constructor(
    val match: LocationMatch,
    val common: CommonBlock? = null,
    private val techMsgL: List<String> = emptyList()
) : HCIServiceResult()
