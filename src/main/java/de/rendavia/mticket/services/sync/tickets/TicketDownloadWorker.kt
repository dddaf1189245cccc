/*
 * Runs as a WorkManager coroutine job that clears data of expired tickets, picks which checked-in
 * tickets to fetch, downloads them concurrently and stores the results. Each step is reported
 * through the stage dispatcher. doWork injects its dependencies first, then moves to the io
 * dispatcher and registers the worker as a session listener, removing it near the end of the
 * block. On logout the listener cancels the unique work and enqueues a new full download. The
 * nested enqueuer keys the work by this class's name, so only one unique work entry exists under
 * that name.
 */
package de.rendavia.mticket.services.sync.tickets

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import de.rendavia.mticket.services.log.LogWorker
import talnolor.ApiException
import talnolor.AppConfig
import talnolor.CoDispatchers
import talnolor.ServiceLocator
import talnolor.HttpResponseStatus
import talnolor.InitGuard
import talnolor.LibraryInternal
import talnolor.Logger
import talnolor.Clock
import talnolor.ResponseResult
import talnolor.SessionListener
import talnolor.SetupTicketSecurityProviderUseCase
import talnolor.Ticket
import talnolor.TicketData
import talnolor.TicketId
import talnolor.TicketIdentifier
import talnolor.TicketMetaRepository
import talnolor.TicketRepository
import talnolor.TicketRequestDto
import talnolor.TicketRequestHandler
import talnolor.TicketResponseDto
import talnolor.TicketStorageHelper
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.net.ssl.SSLException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TicketDownloadWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), SessionListener {

    /**
     * All injected fields are lateinit and are set only by the inject call at the start of doWork.
     * Reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var ticketMetaRepository: TicketMetaRepository
    @Inject
    lateinit var ticketRepository: TicketRepository
    @Inject
    lateinit var ticketDownloadStateReceiver: TicketSyncStageDispatcher
    @Inject
    lateinit var ticketRequestHandler: TicketRequestHandler
    @Inject
    lateinit var ticketStorageHelper: TicketStorageHelper
    @Inject
    lateinit var setupTicketSecurityProviderUseCase: SetupTicketSecurityProviderUseCase
    @Inject
    lateinit var networkTimeUtils: Clock
    @Inject
    lateinit var coDispatchers: CoDispatchers

    override suspend fun doWork(): Result {
        // Must run before anything else, because every dependency used below is an injected
        // lateinit field.
        ServiceLocator.getService(applicationContext).inject(this)

        return withContext(coDispatchers.io) {
            // While registered, a logout during the run reaches onUserLoggedOut, which cancels
            // this work and requests a fresh download.
            LibraryInternal.registerUserListener(this@TicketDownloadWorker)

            val checkedInTickets = ticketMetaRepository.getAllTickets()
            // Data is dropped only when a ticket is both expired and display-expired. A null
            // ticket list is treated as empty.
            val expiredTicketsWithData = checkedInTickets.orEmpty().filter { it.isExpired && it.isDisplayExpired(applicationContext) }
            ticketStorageHelper.deleteTicketData(expiredTicketsWithData)

            if (AppConfig.getCurrentBackend().isTicketSyncEnabled()) {
                // Repository deletion happens only when the backend enables ticket sync, and it is
                // keyed by purchaseId.
                ticketRepository.deleteTickets(expiredTicketsWithData.map { it.purchaseId })
            }

            val requestedTicketIds = inputData.getStringArray("TicketIds")
            // The device id returned here decides which tickets count as belonging to this device
            // in both filter branches below.
            val assignedDeviceId = setupTicketSecurityProviderUseCase.invoke()

            // Without requested ids all valid tickets of this device are downloaded
            val customRequestList = requestedTicketIds?.takeIf { it.isNotEmpty() }?.toList()
            // The two modes differ in the isExpired check. With ids ["A"], a ticket A that is
            // expired but not display-expired is downloaded, while full mode skips it.
            val tickets = checkedInTickets.orEmpty()
                .filter { ticket ->
                    when (customRequestList) {
                        null -> {
                            ticket.isDeviceMatching(assignedDeviceId) &&
                                !ticket.isExpired &&
                                !ticket.isDisplayExpired(applicationContext)
                        }
                        else -> {
                            ticket.isDeviceMatching(assignedDeviceId) &&
                                ticket.purchaseId in customRequestList &&
                                !ticket.isDisplayExpired(applicationContext)
                        }
                    }
                }
                .map(Ticket::getTicketIdentifier)

            // Suspends until every launched download has ended, whether it succeeded or failed.
            finishDownloads(tickets)

            InitGuard.checkInitialized()
            LibraryInternal.userListeners.remove(this@TicketDownloadWorker)
            Result.success()
        }
    }

    private suspend fun finishDownloads(tickets: List<TicketIdentifier>) {
        // coroutineScope waits for all children. downloadTicket catches every Throwable, so one
        // failing ticket does not cancel the others.
        coroutineScope {
            tickets.forEach { ticket ->
                launch { downloadTicket(ticket) }
            }
        }
        // The log upload is scheduled with zero delay, and only when at least one download was
        // attempted.
        if (tickets.isNotEmpty()) {
            LogWorker.Scheduler.schedule(applicationContext, 0L)
        }
        // Sent even when the list is empty or every ticket failed.
        ticketDownloadStateReceiver.dispatch(TicketSyncStageState.AllFinished)
    }

    private suspend fun downloadTicket(ticket: TicketIdentifier) {
        try {
            ticketDownloadStateReceiver.dispatch(TicketSyncStageState.InProgress(ticket.getTicketId()))

            // The same flag chooses the Complex id, which carries the customer code, and is passed
            // to submitRequest.
            val isComplex = ticket.hasCustomer
            val ticketIdentifier = when {
                isComplex -> TicketId.Complex(ticket.getTicketId(), ticket.getCustomerCode())
                else -> TicketId.Plain(ticket.getTicketId())
            }

            // Requests a single id. The last flag is true when the backend requires any of
            // templates, layouts, barcodes or security.
            val ticketRequest = TicketRequestDto(
                listOf(ticketIdentifier),
                true,
                AppConfig.getCurrentBackend().isTicketSyncEnabled(),
                AppConfig.getCurrentBackend().requiresTicketTemplates() || AppConfig.getCurrentBackend().requiresTicketLayouts() || AppConfig.getCurrentBackend().requiresTicketBarcodes() || AppConfig.getCurrentBackend().requiresTicketSecurity()
            )

            // A result that is not Success, or not a TicketResponseDto, fails the cast with
            // ClassCastException. The catch below reports that as status -1.
            val ticketData = ((ticketRequestHandler.submitRequest(ticketRequest, isComplex) as ResponseResult.Success<*>)
                .result as TicketResponseDto)
                .templates
                .mapValues { (_, ticket) ->
                    TicketData().apply {
                        ticketId = ticket.ticketId
                        purchaseId = ticket.purchaseId
                        backendKey = ticket.backendKey
                        // Cached metadata is stamped with the injected clock's current time.
                        cachedMeta = Ticket.fromResponse(ticket.meta, networkTimeUtils.now())
                        template = ticket.template
                        aztecContent = ticket.aztecContent
                    }
                }

            // Every returned template is stored, including entries whose purchaseId differs from
            // the requested ticket.
            ticketStorageHelper.store(ticketData)

            // Success is reported only if some stored entry's purchaseId equals the requested
            // ticket id. Otherwise the bare Exception ends in the catch with status -1.
            ticketData.values.firstOrNull { ticket.getTicketId() == it.purchaseId }
                ?: throw Exception()
            ticketDownloadStateReceiver.dispatch(
                TicketSyncStageState.Success(
                    ticket.getTicketId()
                )
            )
        } catch (t: Throwable) {
            Logger.logWithThrowable("TicketDownloadWorker", "Failed to download ticket template ${ticket.getTicketId()}", t)
            // An ApiException keeps its own status. Other errors map to fixed codes:
            // ConnectException to 2, socket timeout and SSL to 3, unknown host to 0, anything else
            // to -1.
            val status = if (t is ApiException) {
                t.error.status
            } else {
                when (t) {
                    is ConnectException -> HttpResponseStatus(2)
                    is SocketTimeoutException -> HttpResponseStatus(3)
                    is SSLException -> HttpResponseStatus(3)
                    is UnknownHostException -> HttpResponseStatus(0)
                    else -> HttpResponseStatus(-1)
                }.apply { setThrowable(t) }
            }
            // A failure is reported per ticket only. doWork still returns success.
            ticketDownloadStateReceiver.dispatch(TicketSyncStageState.Error(ticket.getTicketId(), status.getStatusCode()))
        }
    }

    /**
     * Login needs no action here.
     */
    override fun onUserLoggedIn() = Unit

    /**
     * On logout the running unique work is cancelled and, once the cancel is done, a new full
     * download is requested with an empty id list.
     */
    override fun onUserLoggedOut() {
        // result.get() blocks until the cancel is done, so the enqueue call below no longer finds
        // this run in RUNNING state.
        InitGuard.checkInitialized()
        LibraryInternal.userListeners.remove(this)
        val context = applicationContext
        WorkManager
            .getInstance(context)
            .cancelUniqueWork(TicketDownloadWorker::class.java.name)
            .result.get()

        // An empty list becomes an empty array, which doWork treats as full-download mode.
        TicketDownloadEnqueuer.enqueue(context, emptyList())
    }

    /**
     * Helper class which enqueues a unique instance of the [TicketDownloadWorker] in the queue of work manager.
     */
    class TicketDownloadEnqueuer {
        companion object {
            /**
             * Enqueues execution of the [TicketDownloadWorker].
             * If [ticketIds] is not empty only those tickets are downloaded.
             */
            fun enqueue(context: Context, ticketIds: List<String>): OneTimeWorkRequest? {
                // Blocks on the work-info query. If any entry under this name is RUNNING, nothing
                // is enqueued and the given ids are not queued.
                if (WorkManager
                        .getInstance(context)
                        .getWorkInfosForUniqueWork(TicketDownloadWorker::class.java.name)
                        .get().find {
                            it.state == WorkInfo.State.RUNNING
                        } != null
                ) {
                    return null
                }

                val workManager = WorkManager.getInstance(context)
                // The ids go in under "TicketIds" as a string array, which is the key and type
                // doWork reads.
                val workRequest = OneTimeWorkRequest.Builder(TicketDownloadWorker::class.java)
                    .setInputData(workDataOf("TicketIds" to ticketIds.toTypedArray()))
                    .build()

                // REPLACE cancels any work still pending under the same name and puts this request
                // in its place.
                workManager.enqueueUniqueWork(
                    TicketDownloadWorker::class.java.name,
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                )

                // Callers get the request back and can use it to follow the work.
                return workRequest
            }
        }
    }

}
