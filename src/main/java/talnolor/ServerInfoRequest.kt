/*
 * Describes a server-info request as a serializable BaseRequest whose constructor parameters are
 * the flags and lists it carries; every parameter has a default, so callers pass only the ones
 * they need, by name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName value, not the Kotlin class name, identifies this type when BaseRequest values
 * are serialized polymorphically. Of the Boolean flags only getEncoding and getServerDateTime
 * default to true; atReq and getInfotext default to null and getOperatorInfo to OperatorInfo.NONE.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_ServerInfo")
class ServerInfoRequest constructor
  (
  val getJnyAttributes: List<String> = emptyList(),
  val getProperties: List<String> = emptyList(),
  val getRealtimeSource: List<String> = emptyList(),
  val atReq: String? = null,
  val getAppHint: Boolean = false,
  val getClientFilter: Boolean = false,
  val getConGroups: Boolean = false,
  val getContentStyleTpl: Boolean = false,
  val getDELFIInfo: Boolean = false,
  val getEncoding: Boolean = true,
  val getEnrichmentProxyInfo: Boolean = false,
  val getEuSpiritRegions: Boolean = false,
  val getEventGroups: Boolean = false,
  val getGroupLists: Boolean = false,
  val getInfotext: String? = null,
  val getMapInstanceCs: Boolean = false,
  val getMapLayerConfig: Boolean = false,
  val getMsps: Boolean = false,
  val getNetworkMaps: Boolean = false,
  val getNewsFeed: Boolean = false,
  val getOperatorInfo: OperatorInfo = OperatorInfo.NONE,
  val getPoolInfo: Boolean = false,
  val getRAAInfo: Boolean = false,
  val getRegions: Boolean = false,
  val getReqParams: Boolean = false,
  val getServerDateTime: Boolean = true,
  val getServerInfo: Boolean = false,
  val getTariffInfo: Boolean = false,
  val getVersionInfo: Boolean = false,
  val getWeatherConfig: Boolean = false,
)
  : BaseRequest()
