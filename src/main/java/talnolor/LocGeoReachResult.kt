package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the class name, identifies this type when HCIServiceResult subclasses are
 * decoded, so renaming the class leaves the wire format unchanged.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocGeoReach")
class LocGeoReachResult(

	private var common: CommonBlock? = null,

	private var posL: List<GeoPosition> = emptyList(),

	private var techMsgL: List<String> = emptyList(),

	private var mapLayX: Int? = null,

) : HCIServiceResult()
