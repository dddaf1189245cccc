/*
 * Serializable model of one stop on a route, with planned and real-time arrival and departure
 * times, platforms, status flags, delay colors, messages and display formats. Each `@JsonNames`
 * alias is an extra key accepted when decoding, alongside the property name. Getters combine each
 * time pair with the matching formats from `timeFormat` into a `StopTime`, or pick the first time
 * that is set.
 */
package de.talnolor.model

import talnolor.ConnectionListProvider
import talnolor.Coordinate
import talnolor.RelativeLocalDateTimeSerializer
import talnolor.StopTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class Stop(

	@Contextual
	@JsonNames("loc")
	val location: Location,

	@Serializable(with = RelativeLocalDateTimeSerializer::class)
	@JsonNames("arrTime")
	val arrivalTime: Coordinate? = null,

	@Serializable(with = RelativeLocalDateTimeSerializer::class)
	@JsonNames("depTime")
	val departureTime: Coordinate? = null,

	@Serializable(with = RelativeLocalDateTimeSerializer::class)
	@JsonNames("arrRT")
	val rtArrivalTime: Coordinate? = null,

	@Serializable(with = RelativeLocalDateTimeSerializer::class)
	@JsonNames("depRT")
	val rtDepartureTime: Coordinate? = null,

	@JsonNames("arrPl")
	val arrivalPlatform: Platform? = null,

	val rtArrivalPlatform: Platform? = null,

	@JsonNames("depPl")
	val departurePlatform: Platform? = null,

	val rtDeparturePlatform: Platform? = null,

	@JsonNames("arrPlCh")
	val hasArrivalPlatformChange: Boolean = false,

	@JsonNames("depPlCh")
	val hasDeparturePlatformChange: Boolean = false,

	@JsonNames("arrApprDel")
	val hasArrivalApproxDelay: Boolean = false,

	@JsonNames("depApprDel")
	val hasDepartureApproxDelay: Boolean = false,

	@JsonNames("arrCancel")
	val isArrivalCanceled: Boolean = false,

	@JsonNames("depCancel")
	val isDepartureCanceled: Boolean = false,

	@JsonNames("addStop")
	val isAdditionalStop: Boolean = false,

	val arrivalDelayColor: Color? = null,

	val departureDelayColor: Color? = null,

	@JsonNames("arrHideTime")
	val isArrivalHideTime: Boolean = false,

	@JsonNames("depHideTime")
	val isDepartureHideTime: Boolean = false,

	@Contextual
	@JsonNames("msg")
	val messages: List<Message> = emptyList(),

	val timeFormat: TimeFormat = TimeFormat()

) : ConnectionListProvider
{

	// Returns the `messages` list itself, not a copy, to `ConnectionListProvider` callers.
	override fun getConnections(): List<Message> = messages

	// Builds a new `StopTime` on every read from the planned and real-time arrival and the three
	// arrival formats. A missing time is passed on as null.
	val arrivalTimes: StopTime
		get() = StopTime(arrivalTime, timeFormat.arrivalScheduleTimeFormat, rtArrivalTime, timeFormat.arrivalRealTimeFormat, timeFormat.arrivalCountDownFormat)

	// Prefers real-time over planned arrival, falling back to the departure times
	val effectiveArrivalTime: Coordinate?
		get() = rtArrivalTime ?: arrivalTime ?: rtDepartureTime ?: departureTime

	// Prefers real-time over planned departure, falling back to the arrival times
	val effectiveDepartureTime: Coordinate?
		get() = rtDepartureTime ?: departureTime ?: rtArrivalTime ?: arrivalTime

	// Mirrors `arrivalTimes` with the departure fields and the three departure formats.
	val departureTimes: StopTime
		get() = StopTime(departureTime, timeFormat.departureScheduleTimeFormat, rtDepartureTime, timeFormat.departureRealTimeFormat, timeFormat.departureCountDownFormat)

}
