/*
 * View state for one ticket list tab, built once in init from repositories and work queries and
 * exposed mostly as LiveData. loadingState watches the ticket download and sync workers. The tab
 * decides which ticket source and which trip source are used. The ticket stream is derived from
 * the shop auth type and is shared by mobileShopState and tripsAndTicketsFlow. The trip and ticket
 * streams are merged into one sorted list.
 */
package talnolor

import kotlinx.coroutines.flow.Flow

import androidx.lifecycle.MutableLiveData
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker
import androidx.work.WorkInfo

class StateHolder4(tripRepository: ScheduleSource,
                   private val tConnectRepository: AsyncRequestHandler,
                   private val ticketMetaRepository: SessionApi,
                   workManager: WorkEnqueuer,
                   private val tabId: TicketListType = TicketListType.VALID,
                   networkTimeUtils: Clock,
                   mobileShopSession: MobileShopSession,
                   setupTicketSecurityProviderUseCase: SetupTicketSecurityProviderUseCase) : ViewModelCloseables() {
    
    private val filterState = MutableLiveData<String>()
    /**
     * True while any download or sync work info is RUNNING or ENQUEUED, false once all have other
     * states or none exist.
     */
    val loadingState: ConfigFlow
    val ticketSecurityProvider: ValueHolder5
    val mobileShopState: ConfigFlow
    val tripsAndTicketsFlow: ConfigFlow
    val validTicketsState: Any
    val tripsFlow: Flow<List<TicketValidity>>
    val ticketMetaFlow: ConfigFlow

    init {
        val refreshFlow =
            workManager.getWorkInfos(TicketDownloadWorker::class.java.name).asFlow()
        val syncFlow =
            workManager.getWorkInfos(TicketSyncWorker::class.java.name).asFlow()
        loadingState = CombineFlows(
            refreshFlow, syncFlow
        ) { refreshInfos, syncInfos ->
            val running = WorkInfo.State.RUNNING
            val enqueued = WorkInfo.State.ENQUEUED
            // Returns as soon as one matching state is found, so the remaining infos are not
            // checked.
            if (refreshInfos.isNotEmpty()) {
                for (info in refreshInfos) {
                    if (info.state == running || info.state == enqueued) {
                        return@CombineFlows true
                    }
                }
            }
            if (syncInfos.isNotEmpty()) {
                for (info in syncInfos) {
                    if (info.state == running || info.state == enqueued) {
                        return@CombineFlows true
                    }
                }
            }
            false
        }.asLiveData()
        ticketSecurityProvider = ValueHolder5(viewModelScope, setupTicketSecurityProviderUseCase)
        // stateIn starts from false and shares the auth mapping among collectors while any are
        // subscribed. flatMapLatest then switches to a new ticket source each time the Boolean
        // changes.
        val ticketFlow = MobileShopFlow(mobileShopSession.authTypeFlow)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
            .flatMapLatest { guestAuth: Boolean ->
                when (tabId) {
                    // VALID tabs observe updates and OTHER tabs observe status; any other tab gets
                    // an empty list.
                    TicketListType.VALID -> ticketMetaRepository.observeUpdates(guestAuth)
                    TicketListType.OTHER -> ticketMetaRepository.observeStatus(guestAuth)
                    else -> ConstantFlow(listOf())
                }
            }
        mobileShopState = ticketFlow.asLiveData()
        tripsFlow = when (tabId) {
            // The current time is read once here, so the trip query stays fixed to the moment the
            // holder was built.
            TicketListType.VALID -> tripRepository.getDepartures(networkTimeUtils.currentTimeMillis())
            TicketListType.OTHER -> tripRepository.getArrivals(networkTimeUtils.currentTimeMillis())
            else -> {
                ConstantFlow(listOf())
            }
        }

        // Both branches start with a null value, but only the non-VALID branch is a
        // MutableLiveData that can be set later.
        validTicketsState  = if (tabId == TicketListType.VALID) {
            ConstantFlow(null).asLiveData()
        } else {
            MutableLiveData<String>(null)
        }
        tripsAndTicketsFlow = CombineFlows(
            tripsFlow, ticketFlow
        ) { trips, tickets ->
            val ticketList = tickets as List<Ticket>
            // Trips come first and tickets after them, before sorting reorders the whole list.
            val merged = ArrayList<Any?>()
            merged.addAll(trips)
            merged.addAll(ticketList)
            // Tickets already belonging to a trip are not listed on their own
            for (trip in trips) {
                for (ticket in ticketList) {
                    if (trip.ticketIds.contains(ticket.ticketId)) {
                        // remove drops the first equal ticket; for example, a trip with ticketIds
                        // [A] and tickets A and B leave the trip and B.
                        merged.remove(ticket)
                    }
                }
            }
            // Final order comes from TicketListComparator, regardless of insertion order.
            merged.sortWith(TicketListComparator(TicketListOrder()))
            merged
        }.asLiveData()
        ticketMetaFlow = ticketMetaRepository.getDispatcher().asLiveData()
    }

    /**
     * Flow that maps each auth type to true when it is QuickCheckoutMode.NONE and to false
     * otherwise, collecting the source anew for each collector.
     */
    class MobileShopFlow(private val authTypeFlow: MobileShopSession.AuthTypeFlow) : Flow<Boolean> {
        
        override suspend fun collect(collector: FlowCollector2<Boolean>) {
            authTypeFlow.collect(MobileShopMapper(collector))
        }

        class MobileShopMapper(private val downstream: FlowCollector2<Boolean>) :
            FlowCollector2<QuickCheckoutMode> {

            override suspend fun emit(value: QuickCheckoutMode) {
                downstream.emit(value == QuickCheckoutMode.NONE)
            }
        }
    }
    
}
