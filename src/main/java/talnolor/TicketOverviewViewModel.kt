/*
 * Feeds the ticket overview screen. Entitlements stored in the local database are split into
 * expired and current ones, reordered, and exposed as LiveData together with a footer summary.
 * When the remote-storage config flag is set, a refresh runs on creation and updateLoop syncs
 * every ten seconds through the shared ControlledRunner; without the flag both do nothing. Loading
 * state and errors are published as LiveData, errors as one-shot events. A separate flow fetches
 * user notifications each time it is collected.
 */
package talnolor

import kotlin.Unit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementsDatabase
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.android.R
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.Text
import de.talnolor.utils.getSystemDateText
import de.talnolor.utils.getSystemTimeText
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import io.ktor.http.HttpMethod
import kotlin.time.Duration.Companion.seconds

/**
 * ViewModel for the ticket overview.
 */
class TicketOverviewViewModel(application: Application) : AndroidViewModel(application) {

    private val entitlementStore = EntitlementsDatabase.getInstance(application).getEntitlementDao()
    /**
     * Read once at construction; switching the config later does not affect this instance.
     */
    val useRemoteStorage = TalnolorAppConfig.instance.getBoolean("USE_REMOTE_ENTITLEMENT_STORAGE", false)
    private val client = createSpfService(application)
    val entitlementLoader = EntitlementSynchronizer(application)

    private val storedEntitlements: Flow<List<EntitlementMeta>> =
        entitlementStore.entitlementsFlow.map { list -> list.map { it.metadata } }
    /**
     * A cold wrapper over the database flow, turned into a StateFlow that starts with an empty
     * list and runs only while it has subscribers.
     */
    private val repository = object : Flow<List<EntitlementMeta>> {
        override suspend fun collect(collector: FlowCollector<List<EntitlementMeta>>) {
            storedEntitlements.collect { list ->
                val expiredTickets = list.filter { it.isExpired }
                // List minus a set removes every entry equal to an expired one, so an equal
                // duplicate is dropped as well.
                val nonExpiredTickets = list - expiredTickets.toSet()
                // entitlements from remote storage keep their order, local ones are sorted by validity start
                val orderedTickets = if (useRemoteStorage) expiredTickets to nonExpiredTickets else
                    expiredTickets.sortedByDescending { it.validFrom } to nonExpiredTickets.sortedBy { it.validFrom }
                // Current tickets come first, then expired ones. For example, local tickets with
                // validFrom 5 and 3 (current) and 1 and 2 (expired) come out as 3, 5, 2, 1.
                collector.emit(orderedTickets.second + orderedTickets.first)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    val userNotifications = flow {
        val response = client.withErrorHandling(
            SpfRequest(client, "${client.baseUrl}/user-notifications", HttpMethod.Get)
        )
        // Any non-success result becomes an empty list rather than an error.
        emit((response as? SpfService.Result.Success<UserNotifications>)?.payload?.notifications.orEmpty())
    }
    val entitlements: LiveData<List<EntitlementMeta>> = repository.asLiveData()
    val footerText = entitlements.map { footerText(it) }

    val updateRunner = ControlledRunner<Unit>()

    private val loadingState = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = loadingState
    private val errorEvent = MutableLiveData<Event<Throwable?>>()
    val error: LiveData<Event<Throwable?>> = errorEvent

    init {
        // Runs in viewModelScope, so the first refresh is cancelled when the ViewModel is cleared.
        viewModelScope.launch { updateRunner.cancelPreviousThenRun { refreshEntitlements() } }
    }

    /**
     * Sets MutableLiveData.value, which must happen on the main thread.
     */
    internal suspend fun refreshEntitlements() {
        if (useRemoteStorage) {
            loadingState.value = true
            // Clears any earlier error by posting a null event before loading.
            errorEvent.setEvent(null)
            val result = entitlementLoader.load()
            result.exceptionOrNull()?.also(errorEvent::setEvent)
            // The loading flag drops before the results are stored, so storing them is not shown
            // as loading.
            loadingState.value = false
            result.getOrNull()?.also { items ->
                entitlementLoader.updateEntitlements(items)
            }
        }
    }

    /**
     * Removes the entitlement that the user chose to delete (and confirmed) from the stored ones.
     */
    fun onEntitlementSelected(meta: EntitlementMeta) {
        // Deletion runs asynchronously, and the list refreshes through the database flow rather
        // than here.
        viewModelScope.launch { entitlementStore.deleteById(meta.id) }
    }

    /**
     * The overview's footer: how many of the tickets are still valid, and when the last one was
     * bought. An empty list has no footer.
     */
    private fun footerText(tickets: List<EntitlementMeta>): Text? {
        if (tickets.isEmpty()) return null

        val now = DateTimeUtils.getCurrentTimeMillis()
        // Only tickets ending strictly after now count, so one that expires exactly now is not
        // valid.
        val validTickets = tickets.count { it.validUntil > now }

        // A linear scan for the largest purchasedAt; the early return above ensures that index 0
        // exists.
        var latestPurchaseDate = tickets[0].purchasedAt
        for (i in 1 until tickets.size) {
            val date = tickets[i].purchasedAt
            if (latestPurchaseDate < date) {
                latestPurchaseDate = date
            }
        }

        val purchaseTime = Instant.fromEpochMilliseconds(latestPurchaseDate)
        val formatted = purchaseTime.getSystemDateText(DateFormatType.SHORT_NODAY, true, false)
        val time = purchaseTime.getSystemTimeText()

        // validTickets is passed twice, once to choose the plural form and once as a format
        // argument.
        return Text.FromPlurals(R.plurals.haf_ticket_footer_text, validTickets, validTickets, formatted, time)
    }

    /**
     * Synchronizes the entitlements every 10 seconds while remote storage is used.
     */
    suspend fun updateLoop() {
        if (!useRemoteStorage) return
        // Syncs once at once, then waits ten seconds after each sync finishes. The loop never
        // returns and ends only when the caller's coroutine is cancelled, which the cancellable
        // delay honours.
        updateRunner.joinPreviousOrRun { entitlementLoader.sync() }
        while (true) {
            delay(10.seconds)
            updateRunner.joinPreviousOrRun { entitlementLoader.sync() }
        }
    }
}
