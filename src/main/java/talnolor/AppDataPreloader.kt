/*
 * Holds the repositories, cart storage and dispatchers a two-step preload needs; preload runs one
 * block on the main dispatcher, then a second block on the IO dispatcher that is handed this
 * preloader.
 */
package talnolor

import android.content.Context
import kotlinx.coroutines.withContext

class AppDataPreloader(
    val context: Context,
    val storageRepository: ResponseHandler,
    val ticketMetaRepository: TicketMetaRepository,
    val ticketRepository: TicketRepository,
    val creditRepository: CreditRepository,
    val tripRepository: TripRepository,
    val topSellerRepository: TopSellerRepository,
    private val cartContextStorage: CartContextStorage,
    private val coDispatchers: CoroutineDispatchers
) {


    suspend fun preload() {
        // withContext suspends until its block completes, so the main-dispatcher step always
        // finishes before the IO step starts.
        withContext(coDispatchers.main(), CoroutineLauncher(2, null))
        withContext(coDispatchers.io(), LogoutContinuation(this, null))
    }
}
