package talnolor

import kotlin.Unit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementStore
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.Text
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * ViewModel for the ticket overview.
 */
class TicketOverviewViewModel(application: Application) : AndroidViewModel(application) {

    private val entitlementStore = EntitlementStore.instance
    val useRemoteStorage = TalnolorAppConfig.getInstance().getBoolean("USE_REMOTE_ENTITLEMENT_STORAGE", false)
    private val client = TicketingUtils.createSpfService(application)
    val entitlementLoader = EntitlementSynchronizer(application)

    private val storedEntitlements: Flow<List<EntitlementMeta>> = entitlementStore.dao.entitlementFlow()
    private val repository = object : Flow<List<EntitlementMeta>> {
        override suspend fun collect(collector: FlowCollector<List<EntitlementMeta>>) {
            storedEntitlements.collect { list ->
                val expiredTickets = list.filter { it.isExpired }
                // Removing by set drops every equal element, so a non-expired entry equal to an
                // expired one would also be dropped.
                val nonExpiredTickets = list - expiredTickets.toSet()
                // entitlements from remote storage keep their order, local ones are sorted by validity start
                val orderedTickets = if (useRemoteStorage) expiredTickets to nonExpiredTickets else
                    expiredTickets.sortedByDescending { it.validFrom } to nonExpiredTickets.sortedBy { it.validFrom }
                // Non-expired tickets come first, expired ones last; locally, current tickets run
                // oldest validity start first and expired ones newest first.
                collector.emit(orderedTickets.second + orderedTickets.first)
            }
        }
    }.toStateFlow()

    val userNotifications = flow {
        val response = client.fetch(
            UserNotificationsRequest(client, "${client.baseUrl}/user-notifications", DefaultRequestOptions)
        )
        // Any non-success result, or a success without items, yields an empty list instead of
        // failing the flow.
        emit((response as? SpfService.Result.Success<UserNotifications>)?.payload?.notifications.orEmpty())
    }
    val entitlements: LiveData<List<EntitlementMeta>> = repository.asLiveData()
    val footerText = entitlements.mapLiveData { TicketFooterFunction(this).invoke(it) as Text? }

    val updateRunner = ControlledRunner<Unit>()

    private val loadingState = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = loadingState
    private val errorEvent = MutableLiveData<Event<Throwable?>>()
    val error: LiveData<Event<Throwable?>> = errorEvent

    init {
        // Cancels any earlier refresh on the same runner before starting this one.
        viewModelScope.launch { updateRunner.cancelPreviousThenRun { refreshEntitlements() } }
    }

    private suspend fun refreshEntitlements() {
        if (useRemoteStorage) {
            loadingState.value = true
            errorEvent.setEvent(null)
            val result = entitlementLoader.load()
            // The error event is reset before loading, so a failure from an earlier run is not
            // shown again.
            result.exceptionOrNull()?.also(errorEvent::setEvent)
            // Loading is cleared before the items are written, so the indicator can turn off while
            // the update is still running.
            loadingState.value = false
            result.getOrNull()?.also { items ->
                entitlementLoader.updateEntitlements(items)
            }
        }
    }

    /**
     * Synchronizes the entitlements every 10 seconds while remote storage is used.
     */
    suspend fun updateLoop() {
        if (!useRemoteStorage) return
        // Joining a running synchronization instead of starting another keeps at most one in
        // flight per runner.
        updateRunner.joinPreviousOrRun { entitlementLoader.sync() }
        while (true) {
            // The loop only ends when the calling coroutine is cancelled.
            delay(10.seconds)
            updateRunner.joinPreviousOrRun { entitlementLoader.sync() }
        }
    }
}
