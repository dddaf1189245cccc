/*
 * Serializable product status record in which every field has a default, so absent keys decode to
 * empty lists, zeros or nulls; only cncl, cnt, ont, himIcoX and rtIcoX are public.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name, not the Kotlin class name, identifies the type in serialized data.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIProductStatus")
class HciProductStatus(
    private val delCntL: List<Int> = emptyList(),
    private val delGrpL: List<Int> = emptyList(),
    private val aCncl: Int = 0,
    private val aDel: Int = 0,
    private val aOnt: Int = 0,
    private val aPartCncl: Int = 0,
    val cncl: Int = 0,
    val cnt: Int = 0,
    private val code: Int = 0,
    private val him: Int = 0,
    val himIcoX: Int? = null,
    private val icoX: Int? = null,
    val ont: Int = 0,
    private val rt: Int = 0,
    val rtIcoX: Int? = null,
    private val txt: String? = null
)
