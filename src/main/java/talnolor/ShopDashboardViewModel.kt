/*
 * Turns the repositories' flows into state holders for the shop dashboard: categories, the
 * category tree filled with products, top sellers, favourites, credits paired with their products,
 * and tickets. Errors from the two category flows are posted to errorLiveData, and that flow then
 * ends. The ticket list, the trips and the xixo ticket are combined once into ticketStateFlow,
 * which both ticketState and showLoggedOutInfo read. loading watches three kinds of background
 * work by their worker class names.
 */
package talnolor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker

class ShopDashboardViewModel(
    categoryRepository: CategoryRepository,
    private val productRepository: ProductRepository,
    topSellerRepository: TopSellerRepository,
    tripRepository: TripRepository,
    private val ticketMetaRepository: TicketMetaRepository,
    private val coDispatchers: CoroutineDispatchers,
    favoriteRepository: FavoriteRepository,
    fillCategoryTreeWithProductsUseCase: FillCategoryTreeWithProductsUseCase,
    creditRepository: CreditRepository,
    workManager: WorkManagerScheduler,
    networkTimeUtils: Clock,
    mobileShopSession: MobileShopSession,
    setupTicketSecurityProviderUseCase: SetupTicketSecurityProviderUseCase
   ) : ViewModel() {

    private val _errorLiveData = MutableLiveData<Throwable>()

    override val errorLiveData: MutableLiveData<Throwable> = _errorLiveData

    val categoryList = categoryRepository.categories()
        .catch { _errorLiveData.postValue(it) }
        .toStateHolder()

    val filledCategoryTree = fillCategoryTreeWithProductsUseCase.execute()
        .catch { _errorLiveData.postValue(it) }
        .toStateHolder()

    /**
     * True while any work of the three names is RUNNING or ENQUEUED. For example, one enqueued
     * ticket sync makes it true even when the other two lists are empty. It is false when all the
     * work has succeeded, failed or been cancelled, or when no work exists.
     */
    val loading = combine(
        workManager.getWorkInfos(TicketDownloadWorker::class.java.name).asFlow(),
        workManager.getWorkInfos(ManifestSyncWorker::class.java.name).asFlow(),
        workManager.getWorkInfos(TicketSyncWorker::class.java.name).asFlow(),
    ) { ticketDownloadInfos, manifestSyncInfos, ticketSyncInfos ->
        ticketDownloadInfos.forEach { workInfo ->
            if (workInfo.state == WorkInfo.State.RUNNING || workInfo.state == WorkInfo.State.ENQUEUED) {
                // return@combine leaves the lambda at the first match, so the later lists are not
                // checked.
                return@combine true
            }
        }
        manifestSyncInfos.forEach { workInfo ->
            if (workInfo.state == WorkInfo.State.RUNNING || workInfo.state == WorkInfo.State.ENQUEUED) {
                return@combine true
            }
        }
        ticketSyncInfos.forEach { workInfo ->
            if (workInfo.state == WorkInfo.State.RUNNING || workInfo.state == WorkInfo.State.ENQUEUED) {
                return@combine true
            }
        }
        false
    }.toStateHolder()

    val setupTicketSecurity = TicketSecurityProvider(scopeOf(), setupTicketSecurityProviderUseCase)

    val loggedOutInfo: MutableLiveData<Any?> = MutableLiveData()

    /**
     * distinctUntilChanged() drops only a repeat of the latest ticket list, so a list equal to
     * one seen earlier still gets through.
     */
    val ticketMeta = ticketMetaRepository.observeTickets(includePastTicketsForLoggedOutOrPhone = false)
        .distinctUntilChanged()
        .toStateHolder()

    // Combines the ticket list with the trips: the newest ticket is shown
    // as its trip if one contains it, otherwise as the ticket itself.
    private val ticketStateFlow = combine(
        ticketMetaRepository.observeXixoTicketList(),
        tripRepository.observeTrips(networkTimeUtils.now()),
        XixoTicketFlow(null),
    ) { tickets, trips, xixoTicket ->
        val newestTicketOrTrip = tickets.firstOrNull()?.let { ticket ->
            trips.firstOrNull { it.tickets.contains(ticket.purchaseId) }
                ?.let { TicketOrTrip.NewestTrip(it) }
                ?: TicketOrTrip.NewestTicket(ticket)
        }
        // An empty ticket list gives a null newestTicketOrTrip. Only trips whose tickets contain
        // the first ticket's purchaseId turn it into NewestTrip.
        DashboardTicketState(xixoTicket, newestTicketOrTrip)
    }.stateIn(scopeOf(), WhileSubscribedStarted(0L, 0L), DashboardTicketState(null, null))

    /**
     * stateIn shares one collection of the combined flows between this holder and
     * showLoggedOutInfo. Until the first combination arrives, both see DashboardTicketState(null,
     * null).
     */
    val ticketState = ticketStateFlow.toStateHolder()

    val topSellers = topSellerRepository.topSellers()
        .toStateHolder()

    val favorites = favoriteRepository.favorites()
        .toStateHolder()

    /**
     * Each new credit list cancels the product query for the previous one. Credits without a
     * productIdentifier are left out of the lookup but stay in the emitted pair.
     */
    val creditInfoList = creditRepository.credits()
        .flatMapLatest { credits ->
            // we need the data from both flows, so we combine them using flatmap
            productRepository.getCredits(credits.mapNotNull { it.productIdentifier })
                .map { credits to it }
        }
        .toStateHolder()

    /**
     * Both fields null means there is nothing to show, which is what showLoggedOutInfo tests for.
     */
    data class DashboardTicketState(
        val xixoTicket: XixoTicket?,
        val tripOrTicket: TicketOrTrip?,
    )

    /**
     * NewestTrip wraps the trip holding the first ticket; NewestTicket covers a ticket that no
     * trip lists.
     */
    sealed class TicketOrTrip {
        data class NewestTicket(val ticket: PromptState): TicketOrTrip()
        data class NewestTrip(val trip: Trip): TicketOrTrip()
    }

    /**
     * True only when isLoggedIn is false and the dashboard has neither a xixo ticket nor a ticket
     * or trip. For example, being logged out while holding a xixo ticket gives false.
     */
    val showLoggedOutInfo = mobileShopSession.authTypeState.combine(ticketStateFlow) { isLoggedIn, ticketState ->
        !isLoggedIn && ticketState.xixoTicket == null && ticketState.tripOrTicket == null
    }.toStateHolder()
}
