package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Weather information of a location ("weatherInfos"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIWeatherInformation")
class WeatherInfo
