/*
 * Builds the data for a detail screen about one section of a connection from the two JsonParcel
 * arguments in the bundle. The section flow first replays the section passed in, then possibly a
 * resolved copy fetched through GisItemResolver. It is shared eagerly with a replay of one, so
 * every derived flow sees the latest section. Those flows supply the stops, platforms, headline,
 * duration, icon and messages. The items flow combines eleven of them into flat screen rows, and
 * title turns the headline into a string.
 */
package talnolor

import android.app.Application
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.model.GisConSection
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.StyledText
import de.talnolor.utils.arrivalPlatformText
import de.talnolor.utils.departurePlatformText
import de.talnolor.utils.formatDuration
import de.talnolor.utils.getClimuliResourceProvider
import de.talnolor.utils.messagesFlowFor
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.Json

class IndividualTransportDetailsViewModel(app: Application, bundle: Bundle) :
    BundledAndroidViewModel(app, bundle) {

    // Emits the section from the arguments first, then the resolved one if it differs
    val connectionSection = flow<GisConSection?> {
        // A missing parcel leaves the section null.
        val disposableJson = BundleCompat.getParcelable(
            bundle,
            EXTRA_CON_SECTION,
            JsonParcel::class.java
        )
        // The payload either carries the object itself, which is cast, or a JSON string that is
        // decoded with the section serializer. A null JSON string also gives null.
        val section = disposableJson?.let { parcel ->
            when (val content = parcel.content) {
                is JsonParcel.Payload.FromSerializableX<*> -> content.data as GisConSection?
                is JsonParcel.Payload.FromBundle -> content.json?.let {
                    Json.decodeFromString(GisConSection.serializer(), it)
                }
            }
        }
        // Emitting before the request lets the screen fill at once from the arguments.
        emit(section)
        // Without a section no request is made, and the shared flow keeps the single null.
        if (section == null) return@flow
        val result = runCatching {
            // Because the flow is shared eagerly, this block runs once per ViewModel and not once
            // per collector.
            val resolver = GisItemResolver(HciRequestFactory.createRequestConfig(app))
            resolver.mergeRouteResult(section)
        }
        // Only the HCI request's failures are dropped (the section from the arguments stays);
        // any other throwable is rethrown.
        result.exceptionOrNull()?.let { error ->
            if (error !is TalnolorException && error !is RequestException) throw error
            // The error is only printed, so the first emission stays the current section.
            error.printStackTrace()
        }
        result.onSuccess { resolvedSection ->
            if (resolvedSection !== section) {
                emit(resolvedSection)
            }
        }
    }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Construction fails with IllegalArgumentException when the parcel is missing or its JSON is
     * null.
     */
    val connection = BundleCompat.getParcelable(
        bundle,
        EXTRA_CONNECTION,
        JsonParcel::class.java
    )?.let { parcel ->
        when (val content = parcel.content) {
            is JsonParcel.Payload.FromSerializableX<*> -> content.data as Connection?
            is JsonParcel.Payload.FromBundle -> content.json?.let {
                Json.decodeFromString(Connection.serializer(), it)
            }
        }
    } ?: throw IllegalArgumentException("Reference connection is required")

    // Pairs each section with the reference connection in which it replaces the section of the same id
    val sectionConnectionFlow = connectionSection.filterNotNull().map { section ->
        val previousConnection = connection
        // Every section with a matching id is replaced. For example, with sections A, B, C and a
        // resolved B, the result is A, B', C. With no match, the copy equals the original.
        val updatedSections =
            previousConnection.sections.map {
                if (it.secId == section.secId) section else it
            }
        section to previousConnection.copy(sections = updatedSections)
    }

    /**
     * Stays null until the first non-null section arrives, then holds the connection with that
     * section swapped in.
     */
    val stateFlow = sectionConnectionFlow.map { it.second }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    /**
     * Reuses a process-wide instance, and the first ViewModel that finds none creates and stores
     * it.
     */
    val messageMappings = MessageMappings.instance ?: MessageMappings(app).also {
        MessageMappings.instance = it
    }

    val navigationElementsFlow = connectionSection.map {
        it?.gisData?.navigationElements
    }

    val departureLocationFlow = connectionSection.map {
        it?.firstStop
    }

    val departurePlatformFlow = connectionSection.map { section ->
        section?.firstStop?.departurePlatformText()
    }

    val arrivalLocationFlow = connectionSection.map {
        it?.lastStop
    }

    val arrivalPlatformFlow = connectionSection.map { section ->
        section?.lastStop?.arrivalPlatformText()
    }

    val headlineFlow = connectionSection.map { section ->
        val departureLocationName = section?.firstStop?.location?.name
        val arrivalLocationName = section?.lastStop?.location?.name
        // Same stop at both ends: show the two platforms instead of the stop names
        if (departureLocationName == arrivalLocationName) {
            val departurePlatform = section?.firstStop?.departurePlatformText()
            val arrivalPlatform = section?.lastStop?.arrivalPlatformText()
            if (departurePlatform != null && arrivalPlatform != null) {
                // The two platform texts fill the resource's two format arguments in departure,
                // arrival order.
                StyledText.ofResourceId(
                    ResourceId.IntResourceId(R.string.nxt_transfer_details_headline_start_and_end_stop),
                    emptyList()
                ) {
                    arg(departurePlatform.styledText)
                    arg(arrivalPlatform.styledText)
                }
            } else {
                null
            }
        } else {
            // The same resource is used, with a missing stop name replaced by an empty string.
            StyledText.ofLazy(
                ResolvableText.FromResourceId(
                    R.string.nxt_transfer_details_headline_start_and_end_stop,
                    arrayOf<Any>(
                        departureLocationName ?: "",
                        arrivalLocationName ?: ""
                    )
                ),
                emptyList()
            )
        }
    }

    val durationFlow = connectionSection.map { section ->
        val durationData = section?.formatDuration()
        // An object is emitted even for a null section, so this part is never null and always
        // becomes a row.
        DurationTimeData(
            durationElement = durationData?.durationElement,
            accessibilityText = durationData?.accessibilityText,
            rightRealTimeElement = null
        )
    }

    /**
     * Passes true here and false for the arrival time; otherwise both derive the same way from
     * their stop.
     */
    val departureTimeFlow = departureLocationFlow.map { location ->
        location?.toStopTime(true)
    }

    val arrivalTimeFlow = arrivalLocationFlow.map { location ->
        location?.toStopTime(false)
    }

    /** The icon of the section's means of transport (walk, bike, car, ...), named by the section. */
    val journeyIconFlow = connectionSection.map { section ->
        section?.let {
            JourneyIconInfo(
                iconResourceName = it.icon.iconResource,
                defaultIcon = R.drawable.nxt_prod_gen,
                name = it.name,
                backgroundColor = it.icon.backgroundRC,
            )
        }
    }

    val transferHeadlineMessages = messageMappings.getContainer("NXT_TransferDetailsHeader")
        .messagesFlowFor(connectionSection)

    /**
     * The same container is used for both stops, giving one message flow per stop.
     */
    val transferLocationMessages = messageMappings.getContainer("NXT_TransferDetailsLocation")
        .messagesFlowFor(departureLocationFlow)

    val transferLocationMessages2 = messageMappings.getContainer("NXT_TransferDetailsLocation")
        .messagesFlowFor(arrivalLocationFlow)

    /** The title of the screen: the [headlineFlow]'s text; empty while there is none. */
    val title: StateFlow<String> = headlineFlow.map { headline ->
        headline?.resolve(app.getClimuliResourceProvider())?.string.orEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * The rows of the screen, top to bottom: the duration and the messages on the section, the
     * departure stop (its time, the stop, its platform and its messages), the route's steps, then
     * the arrival stop in the same form. A part that is missing is left out; the message and step
     * lists are spread into single rows.
     */
    val items: StateFlow<List<*>> = combine(
        durationFlow,
        transferHeadlineMessages,
        departureTimeFlow,
        departureLocationFlow,
        departurePlatformFlow,
        transferLocationMessages,
        navigationElementsFlow,
        arrivalTimeFlow,
        arrivalLocationFlow,
        arrivalPlatformFlow,
        transferLocationMessages2,
    ) { parts ->
        buildList {
            // combine emits only after each of the eleven flows has emitted once, so items stays
            // the empty initial list until then. The order of parts is the order of the rows.
            for (part in parts) {
                when (part) {
                    // Missing parts are skipped, and lists are flattened without their null
                    // elements. For example, parts [duration, [m1, null], null, stop] give
                    // [duration, m1, stop].
                    null -> {}
                    is List<*> -> addAll(part.filterNotNull())
                    else -> add(part)
                }
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList<Any>())

    companion object {
        // These are the bundle keys under which callers must put the JsonParcel arguments; the
        // connection one is mandatory.
        const val EXTRA_CON_SECTION = "de.talnolor.nxt.individual.EXTRA_CON_SECTION"
        const val EXTRA_CONNECTION = "de.talnolor.nxt.individual.EXTRA_CONNECTION"
    }

}
