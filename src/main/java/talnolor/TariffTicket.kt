/*
 * Holds a serializable tariff ticket whose fields kotlinx.serialization fills under the serial
 * names shown, while private setters leave outside code only reading them. The location ids, type
 * key, validity dates and times, and output name sit in private underscored fields. These default
 * to -1 or null, and public properties of the same names reach them through PropertyDelegates with
 * one shared key.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffTicket")
class TariffTicket {
    var extCont: ExternalContent? = null
        private set

    var price: HCITariffPrice? = null
        private set

    private var addData: String? = null

    var desc: String? = null
        private set

    /**
     * The serial name keeps the key as destLocId while the underscored Kotlin name leaves
     * destLocId free for the delegated property below, and -1 stays when the key is absent.
     */
    @SerialName("destLocId")
    private var _destLocId: Int = -1

    var dtl: String? = null
        private set

    private var fSecId: String? = null

    private var fStopRefX: Int? = null

    @SerialName("fValDate")
    private var _fValDate: String? = null

    @SerialName("fValTime")
    private var _fValTime: String? = null

    private var icoX: Int? = null

    var name: String? = null
        private set

    @SerialName("outputName")
    private var _outputName: String? = null

    @SerialName("startLocId")
    private var _startLocId: Int = -1

    private var tSecId: String? = null

    private var tStopRefX: Int? = null

    @SerialName("tValDate")
    private var _tValDate: String? = null

    @SerialName("tValTime")
    private var _tValTime: String? = null

    @SerialName("typeKey")
    private var _typeKey: Int = -1

    @SerialName("viaLocId")
    private var _viaLocId: Int = -1

    // Public views of the serialized raw values above, resolved through keyed delegates
    var destLocId: Int by PropertyDelegates.delegateWithReceiver(this::_destLocId, -1, "DYNAMO.1")

    /**
     * String fields use delegateShared with no default, while the Int fields use
     * delegateWithReceiver and pass -1, the same as their raw defaults.
     */
    var fValDate: String? by PropertyDelegates.delegateShared(this::_fValDate, "DYNAMO.1")

    var fValTime: String? by PropertyDelegates.delegateShared(this::_fValTime, "DYNAMO.1")

    var outputName: String? by PropertyDelegates.delegateShared(this::_outputName, "DYNAMO.1")

    var startLocId: Int by PropertyDelegates.delegateWithReceiver(this::_startLocId, -1, "DYNAMO.1")

    var tValDate: String? by PropertyDelegates.delegateShared(this::_tValDate, "DYNAMO.1")

    var tValTime: String? by PropertyDelegates.delegateShared(this::_tValTime, "DYNAMO.1")

    var typeKey: Int by PropertyDelegates.delegateWithReceiver(this::_typeKey, -1, "DYNAMO.1")

    var viaLocId: Int by PropertyDelegates.delegateWithReceiver(this::_viaLocId, -1, "DYNAMO.1")
}
