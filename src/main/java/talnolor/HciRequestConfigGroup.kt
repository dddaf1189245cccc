/*
 * Holds one group of request flags and journey filters as a kotlinx.serialization model. Private
 * fields carry the wire names, and each public property of the same name without the underscore is
 * built by a PropertyDelegates helper. Each helper call gets a bound reference to its field and
 * the same two key strings. The Boolean, Int and list properties also get a default equal to their
 * field's initializer, while the two nullable String properties use delegateShared without one.
 */
package talnolor

import talnolor.PropertyDelegates.delegateShared
import talnolor.PropertyDelegates.delegateWithReceiver
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer reads and writes the annotated private fields, so when decoding, any
 * key missing from the input leaves that field at its initializer.
 */
@Serializable
class HciRequestConfigGroup {
    // Serialized state; the public properties below read and write it through keyed delegates.
    @SerialName("jnyFltrL")
    private var _jnyFltrL: List<JourneyFilter> = emptyList<JourneyFilter>()
    @SerialName("details")
    private var _details: Boolean = false
    @SerialName("historical")
    private var _historical: Boolean = false
    @SerialName("id")
    private var _id: Int = -1
    @SerialName("realTrainname")
    private var _realTrainname: Boolean = false
    @SerialName("realtime")
    private var _realtime: Boolean = false
    @SerialName("reqJourneyDetails")
    private var _reqJourneyDetails: Boolean = false
    @SerialName("reqJourneyMatch")
    private var _reqJourneyMatch: Boolean = false
    @SerialName("reqStationBoard")
    private var _reqStationBoard: Boolean = false
    @SerialName("show")
    private var _show: Boolean = false
    @SerialName("showConst")
    private var _showConst: Boolean = false
    @SerialName("showDist")
    private var _showDist: Boolean = false
    @SerialName("showDowntime")
    private var _showDowntime: Boolean = false
    @SerialName("showForeignTrains")
    private var _showForeignTrains: Boolean = false
    @SerialName("showLongTermConst")
    private var _showLongTermConst: Boolean = false
    /**
     * trainDelays and trainNameMode are the only nullable fields and start as null, so code
     * reading them has to handle the absent case.
     */
    @SerialName("trainDelays")
    private var _trainDelays: String? = null
    @SerialName("trainNameMode")
    private var _trainNameMode: String? = null
    @SerialName("trainname")
    private var _trainname: Boolean = false

    public var jnyFltrL: List<JourneyFilter> by delegateWithReceiver(this::_jnyFltrL, emptyList<JourneyFilter>(), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public var details: Boolean by delegateWithReceiver(this::_details, false, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public var historical: Boolean by delegateWithReceiver(this::_historical, false, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    /**
     * Unlike the other properties here, which start false or empty, id starts at -1, and the same
     * -1 is passed to the delegate, so the initializer and this argument must be changed together.
     */
    public var id: Int by delegateWithReceiver(this::_id, -1, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public var realTrainname: Boolean by delegateWithReceiver(this::_realTrainname, false, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public var realtime: Boolean by delegateWithReceiver(this::_realtime, false, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public var reqJourneyDetails: Boolean by delegateWithReceiver(this::_reqJourneyDetails, false, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public var reqJourneyMatch: Boolean by delegateWithReceiver(this::_reqJourneyMatch, false, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public var reqStationBoard: Boolean by delegateWithReceiver(this::_reqStationBoard, false, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public var show: Boolean by delegateWithReceiver(this::_show, false, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public var showConst: Boolean by delegateWithReceiver(this::_showConst, false, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public var showDist: Boolean by delegateWithReceiver(this::_showDist, false, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public var showDowntime: Boolean by delegateWithReceiver(this::_showDowntime, false, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public var showForeignTrains: Boolean by delegateWithReceiver(this::_showForeignTrains, false, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public var showLongTermConst: Boolean by delegateWithReceiver(this::_showLongTermConst, false, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    /**
     * delegateShared receives no default argument, so the field's null initializer is the only
     * starting value given for this property.
     */
    public var trainDelays: String? by delegateShared(this::_trainDelays, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public var trainNameMode: String? by delegateShared(this::_trainNameMode, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    /**
     * trainname, realTrainname and trainNameMode are each bound to their own field and wire key,
     * so renaming one must leave the other two untouched.
     */
    public var trainname: Boolean by delegateWithReceiver(this::_trainname, false, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
}
