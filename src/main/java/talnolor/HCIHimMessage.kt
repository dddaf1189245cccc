package talnolor

import talnolor.PropertyDelegates.delegateWithReceiver
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contains information about operations news.
 * @param text Message text
 * @param head Headline
 * @param lead (Introductory) lead
 * @param displayHead Indicates whether the head is to be displayed.
 * @param hid Hash over message content
 * @param sDate Starting date of message
 * @param eDate Ending date of message
 * @param sTime Starting time of message
 * @param eTime Ending time of message
 * @param lModDate Modification date
 * @param lModTime Modification time
 * @param sDaily Starting date of daily message
 * @param eDaily Ending date of daily message
 * @param act Specifies whether the message is still active.
 * @param prio Message priority
 * @param output Output
 * @param uic Index of the stop used.
 * @param fLocX Index of the departing stop
 * @param tLocX Index of the arrival stop
 * @param vDays Validity period
 * @param icoX Index of the icon
 * @param gTagXL List of indices of the grouping elements
 * @param catRefL Category list
 * @param affJnyL Affected journeys
 * @param edgeRefL Index of the affected paths
 * @param parMsgRefX Index of the parent message
 * @param childMsgRefL List of indices of the child messages
 * @param pubChL Channels for which the message is released.
 * @param eventRefL Indices of the event series
 * @param tckr News bar text
 * @param altStart Alternative starting period.
 * @param altEnd Alternative ending period.
 * @param altSection Alternative track section
 * @param regionRefL Indices of the regions affected
 * @param rRefL Index of the next messages
 * @param baseType Message base type
 * @param _impactL List of impact messages
 * @param polyG Filter area or geographic polygon
 * @param extInfo Additional information
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessage")
class HCIHimMessage(
        var affJnyL: List<Journey> = listOf(),
        var affProdRefL: List<Int> = listOf(),
        var cDays: Days? = null,
        var catRefL: List<Int> = listOf(),
        var childMsgRefL: List<Int> = listOf(),
        var edgeRefL: List<Int> = listOf(),
        var eventRefL: List<Int> = listOf(),
        var extInfo: HCIHimMessageExternalInfo? = null,
        var gTagXL: List<Int> = listOf(),
        @SerialName("impactL")
        private var _impactL: List<Impact> = listOf(),
        var polyG: PolylineGroup? = null,
        var pubChL: List<HimMessageChannel> = listOf(),
        var rRefL: List<Int> = listOf(),
        var regionRefL: List<Int> = listOf(),
        var texts: List<HCIHimMessageText> = listOf(),
        var uicL: List<Int> = listOf(),
        var vDays: Days? = null,
        var act: Boolean = true,
        var altEnd: String? = null,
        var altSection: String? = null,
        var altStart: String? = null,
        var baseType: HimBaseType? = null,
        var comp: String? = null,
        var cstm: String? = null,
        var displayHead: Boolean = false,
        var eDaily: String? = null,
        var eDate: String? = null,
        var eTime: String? = null,
        var fIdx: Int? = null,
        var fLocX: Int? = null,
        var head: String? = null,
        var hid: String? = null,
        var icoX: Int? = null,
        var lModDate: String? = null,
        var lModTime: String? = null,
        var lead: String? = null,
        var matchGeoDataX: Int? = null,
        var output: String? = null,
        var parMsgRefX: Int? = null,
        var prio: Int = 100,
        var prod: Int = 0,
        var sDaily: String? = null,
        var sDate: String? = null,
        var sTime: String? = null,
        var src: Int? = null,
        var tIdx: Int? = null,
        var tLocX: Int? = null,
        var tckr: String? = null,
        var text: String? = null,
        var textInternal: String? = null,
        var uic: Int? = null
) {

    // Reads _impactL through a delegate with an empty default and the given keys
    val impactL: List<Impact> by PropertyDelegates.delegateWithReceiver(
            this::_impactL,
            listOf(),
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2",
            "HCSS.1.11",
            "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9",
            "OEBB.2", "OEBB.3", "OEBB.4", "OEBB.5", "OEBB.6", "OEBB.7", "OEBB.8", "OEBB.9", "OEBB.10", "OEBB.11", "OEBB.12", "OEBB.13", "OEBB.14"
    )
}
