/*
 * Describes a serializable request made of an input string, an optional date and time window, and
 * polyline and train flags plus a polyline resolution. The date and time values are kept in
 * private backing fields. Callers reach them through public properties that route every read and
 * write through delegateShared.
 */
package talnolor

import talnolor.PropertyDelegates.delegateShared
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each private backing field carries its own serial name, so the encoded keys are date, endDate,
 * endTime and time, without the underscore.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_HimDetails")
class HCIServiceRequest_HimDetails(
   var input: String,
   @SerialName("date")
   private var _date: String? = null,
   @SerialName("endDate")
   private var _endDate: String? = null,
   @SerialName("endTime")
   private var _endTime: String? = null,
   var getPolyLine: Boolean = false,
   var getTrains: Boolean = false,
   var polyLineRes: Int = 0,
   @SerialName("time")
   private var _time: String? = null
) : BaseRequest() {
   /**
    * Each public date/time property reads and writes its private backing field through
    * delegateShared, keyed by the same two identifiers.
    */
   var date: String? by delegateShared(this::_date, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
   var endDate: String? by delegateShared(this::_endDate, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
   var endTime: String? by delegateShared(this::_endTime, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
   var time: String? by delegateShared(this::_time, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
}
