/*
 * Holds a serializable graph input reference: kotlinx.serialization reads and writes the private
 * backing fields under the short names given by SerialName. The open properties reach those same
 * fields through delegates from PropertyDelegates. Each delegate receives a reference to its
 * backing field and the same four SMARTVMS keys.
 */
package talnolor

import talnolor.PropertyDelegates.delegateShared
import talnolor.PropertyDelegates.delegateWithReceiver
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName below sets the type's serialized name independently of its Kotlin package and
 * class name.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIStructGraphInputReference")
public class HciInputReference(
    @SerialName("arrLoc") private var _arrLoc: HciLocation? = null,
    @SerialName("depLoc") private var _depLoc: HciLocation? = null,
    @SerialName("date") private var _date: String? = null,
    @SerialName("jid") private var _jid: String? = null,
    @SerialName("method") private var _method: HciStructGraphMethod = HciStructGraphMethod.JOURNEY_COURSE,
    @SerialName("time") private var _time: String? = null
) {
    public open var arrLoc: HciLocation? by delegateShared(
        this::_arrLoc, "SMARTVMS.1" , "SMARTVMS.2" , "SMARTVMS.3" , "SMARTVMS.4"
    )
    public open var depLoc: HciLocation? by delegateShared(
        this::_depLoc, "SMARTVMS.1" , "SMARTVMS.2" , "SMARTVMS.3" , "SMARTVMS.4"
    )
    public open var date: String? by delegateShared(
        this::_date, "SMARTVMS.1" , "SMARTVMS.2" , "SMARTVMS.3" , "SMARTVMS.4"
    )
    public open var jid: String? by delegateShared(
        this::_jid, "SMARTVMS.1" , "SMARTVMS.2" , "SMARTVMS.3" , "SMARTVMS.4"
    )
    /**
     * Unlike the other properties, method is non-null and uses delegateWithReceiver with
     * JOURNEY_COURSE, which matches the constructor default.
     */
    protected open var method: HciStructGraphMethod by delegateWithReceiver(
        this::_method, HciStructGraphMethod.JOURNEY_COURSE, "SMARTVMS.1" , "SMARTVMS.2" , "SMARTVMS.3" , "SMARTVMS.4"
    )
    public open var time: String? by delegateShared(
        this::_time, "SMARTVMS.1" , "SMARTVMS.2" , "SMARTVMS.3" , "SMARTVMS.4"
    )

    public companion object
}
