package talnolor

import android.app.Application
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.formatViaLocations
import de.talnolor.utils.get
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import java.time.DayOfWeek
import java.time.format.TextStyle

/**
 * The view model of [CommuterOverviewScreen]: the commuter trip that the screen's arguments carry,
 * the texts of its header, and the trip's current connections.
 */
class CommuterOverviewViewModel(application: Application, bundle: Bundle) :
    BundledAndroidViewModel(application, bundle) {
    /**
     * Null when the bundle has no parcel under this key or the JSON payload is null. Every
     * state below is derived from this single source.
     */
    val commuterTripItem: LiveData<CommuterTripItem?> = MutableLiveData(
        // The payload carries either the object itself or its JSON form
        BundleCompat.getParcelable(
            bundle,
            "de.talnolor.nxt.mytrip.CommuterNotificationsConnectionOverviewScreen.MYTRIPSITEM",
            JsonParcel::class.java
        )?.unwrap(CommuterTripItem.serializer())
    )
    val singletonCache = MessageMappings.getInstance(application)

    /** The trip's route: its start and its destination. */
    val headerTitle: LiveData<String?> = commuterTripItem.map { item ->
        item?.let { "${it.from.name} – ${it.to.name}" }
    }

    /** The trip's via stops: the name of one, the count of several; null without any. */
    val subtitle: LiveData<String?> = commuterTripItem.map { item ->
        item?.formatViaLocations()?.get(application)
    }

    /**
     * The days on which the trip is taken: "daily" for all seven, else the short names of the
     * selected days (Monday first); null when no day is selected.
     */
    val validityInformation: LiveData<String?> = commuterTripItem.map { item ->
        item?.selectedDays?.let { days -> formatDays(application, days) }
    }

    /**
     * The time window of the trip's notifications: from the subscription's start time until its
     * period has passed; null for a trip without a start time.
     */
    val timeRangeText: LiveData<ResolvableText?> = commuterTripItem.map { item ->
        val settings = item?.subscriptionSettings
        settings?.startTime?.let { start ->
            val endSeconds = (start.toSecondOfDay() + (settings.period ?: 0) * 60) % SECONDS_PER_DAY
            ResolvableText.Concat(
                TimeFormatUtils.createTimeText(start),
                ResolvableText.FromString(" – "),
                TimeFormatUtils.createTimeText(LocalTime.fromSecondOfDay(endSeconds)),
            )
        }
    }

    /** The search for the trip's connections from now on: its start, destination and via stops. */
    val commuterParams: LiveData<ConnectionRequestParams?> = commuterTripItem.map { item ->
        item?.let {
            ConnectionRequestParams(
                start = it.from,
                destination = it.to,
                dateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
                viaLocations = it.viaLocations.map { via -> ConnectionViaLocation(via.location, via.durationMinutes) },
            )
        }
    }

    private val connectionsResult = MutableLiveData<kotlin.Result<List<Connection>>?>()

    /** The outcome of the last search: the connections found, or the failure; null before. */
    val connections: LiveData<kotlin.Result<List<Connection>>?> = connectionsResult

    /** Searches the connections that [params] ask for; [connections] receives the outcome. */
    fun fetchAndPrepareCurrentConnections(params: ConnectionRequestParams) {
        viewModelScope.launch {
            connectionsResult.value = HciConnectionDataSource(application).tripSearch(params)
                .map { it.getAllConnections() }
        }
    }

    private fun formatDays(application: Application, days: BooleanArray): String? {
        if (days.none { it }) return null
        if (days.all { it }) return application.getString(R.string.nxt_my_trips_text_daily_trip)
        val locale = application.resources.configuration.locales[0]
        return days.indices.filter { days[it] }
            .joinToString(", ") { DayOfWeek.of(it + 1).getDisplayName(TextStyle.SHORT, locale) }
    }

    private companion object {
        const val SECONDS_PER_DAY = 24 * 60 * 60
    }
}
