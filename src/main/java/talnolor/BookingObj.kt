package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model class to encapsulate booking information
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingObj")
public class BookingObj(
    private val CLD: List<ClDItem> = listOf(),
    public val FP: FpInfo? = null,
    public val PRC: PrcInfo? = null,
    public val SV: SvInfo? = null,
    private val TK: TkInfo? = null,
    public val TV: TvInfo? = null,
    private val CS: String? = null,
    public val CT: Int? = null,
    private val DV: Int? = null,
    private val FD: Int = -1,
    public val FF: Boolean = true,
    private val FO: Int? = null,
    public val FS: String? = null,
    public val LVL: Int? = null,
    private val NUM: Int = 1,
    public val P: String? = null,
    private val PCR: String? = null,
    public val PRD: Int? = null,
    private val VT: String? = null,
)
