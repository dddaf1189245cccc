/*
 * Fetches a manifest from the current backend in a background coroutine worker, stores the
 * reference data it carries, and then refreshes messages, products and product presets. Each of
 * those three syncs runs only when its hash in the manifest differs from the one saved in shared
 * preferences, or when a complete refresh is forced. doWork injects the dependencies first and
 * then runs everything on the IO dispatcher. Any exception that reaches doWork becomes a failure
 * Result holding a JSON HTTP status under "http_response_status". The companion Scheduler skips
 * enqueueing within 20 minutes of the last successful sync unless forced, and a successful run
 * ends by enqueueing ResourceWorker with the manifest.
 */
package de.rendavia.mticket.services.sync.manifest

import android.content.Context
import android.os.SystemClock
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import de.rendavia.mticket.services.resources.ResourceWorker
import talnolor.AppConfig
import talnolor.BasicAuthFetcher
import talnolor.CartProduct
import talnolor.CoroutineDispatchers
import talnolor.CustomerLanguageKey
import talnolor.CustomerStorageRepository
import talnolor.FavoriteRepository
import talnolor.HolidayRepository
import talnolor.HtaccessEntry
import talnolor.HtaccessRepository
import talnolor.HttpErrorResponseException
import talnolor.HttpResponseStatus
import talnolor.HttpStatusException
import talnolor.InvalidDataException
import talnolor.Logger
import talnolor.ManifestRequest
import talnolor.ManifestRequestHandler
import talnolor.ManifestResponse
import talnolor.MapUtils
import talnolor.MessageDto
import talnolor.MessageRepositoryImpl
import talnolor.MessagesRemoteSource
import talnolor.MessagesRequest
import talnolor.MobileShopSession
import talnolor.Clock
import talnolor.ProductIdentifier
import talnolor.ProductPresetModel
import talnolor.ProductPresetRepositoryImpl
import talnolor.ProductPresetsRequestHandler
import talnolor.ProductRepositoryImpl
import talnolor.ProductRequest
import talnolor.ProductRequestHandler
import talnolor.ProductsResponse
import talnolor.SemesterRepository
import talnolor.ServerRepositoryImpl
import talnolor.ServiceException
import talnolor.ServiceLocator
import talnolor.SharedPrefsWrapper
import talnolor.TopSellerHelper
import talnolor.WorkManagerProvider
import talnolor.WorkRequest
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.net.ssl.SSLException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ManifestSyncWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var json: Json

    @Inject
    lateinit var productPresetsRequestHandler: ProductPresetsRequestHandler

    @Inject
    lateinit var htaccessHeaderUseCase: BasicAuthFetcher

    /**
     * Holds the second element of the pair returned by the basic-auth fetcher. It stays null until
     * doWork sets it, and the manifest and product requests read it from here.
     */
    private var serverAddress: String? = null

    @Inject
    lateinit var htaccessRepository: HtaccessRepository

    @Inject
    lateinit var tConnectRepository: ServerRepositoryImpl

    @Inject
    lateinit var semesterRepository: SemesterRepository

    @Inject
    lateinit var holidayRepository: HolidayRepository

    @Inject
    lateinit var productPresetRepository: ProductPresetRepositoryImpl

    @Inject
    lateinit var messagesRequestHandler: MessagesRemoteSource

    @Inject
    lateinit var messagesRepository: MessageRepositoryImpl

    @Inject
    lateinit var customerStorageRepository: CustomerStorageRepository

    @Inject
    lateinit var favoriteRepository: FavoriteRepository

    @Inject
    lateinit var coDispatchers: CoroutineDispatchers

    @Inject
    lateinit var productRepository: ProductRepositoryImpl

    @Inject
    lateinit var networkTimeUtils: Clock

    @Inject
    lateinit var mobileShopSession: MobileShopSession

    @Inject
    lateinit var sharedPrefs: SharedPrefsWrapper

    @Inject
    lateinit var productRequestHandler: ProductRequestHandler

    @Inject
    lateinit var manifestRequestHandler: ManifestRequestHandler

    @Inject
    lateinit var topSellerHelper: TopSellerHelper

    override suspend fun doWork(): Result {
        // This must run first, because every lateinit field is filled here and reading one earlier
        // throws UninitializedPropertyAccessException.
        ServiceLocator.getService(applicationContext).inject(this)

        val backend = AppConfig.getCurrentBackend()
        // The port falls back to 443 when the current backend defines none.
        val authHeader = htaccessHeaderUseCase.fetch(
            "https",
            backend.port?.value ?: 443,
            backend.host
        )
        serverAddress = authHeader.second

        return withContext(coDispatchers.io) {
            System.currentTimeMillis()
            val activeBackend = AppConfig.getCurrentBackend()
            try {
                // The dynamic manifest is requested only when the user is logged in and
                // DYNAMIC_CONTENT_REQUIRED is true. Otherwise the plain manifest request is built
                // with serverAddress.
                val response = if (mobileShopSession.isLoggedIn() &&
                    mobileShopSession.prefs.getBoolean(CustomerLanguageKey.DYNAMIC_CONTENT_REQUIRED, false)
                ) {
                    manifestRequestHandler.requestDynamicManifest()
                } else {
                    manifestRequestHandler.requestManifest(ManifestRequest(serverAddress))
                }
                val manifest = response.data

                // Reference data is saved before any hash check, so an exception here skips every
                // later sync and ends in a failure Result.
                saveReferenceData(manifest)

                // The flag comes from the input data that Scheduler.enqueue sets, and it reads as
                // false when absent.
                val forceCompleteRefresh = inputData.getBoolean("force_complete_refresh", false)

                val messagesHash = manifest.messagesHash
                if (messagesHash != null) {
                    val lastMessagesHash = sharedPrefs.getString(CustomerLanguageKey.MESSAGES_HASH, "")
                    // The comparison ignores case, so a stored "ab12" matches a manifest "AB12",
                    // the sync is skipped and progress 22 is reported. The default "" differs from
                    // any non-empty hash, so that case always syncs.
                    if (!forceCompleteRefresh && lastMessagesHash.equals(messagesHash, ignoreCase = true)) {
                        setProgress(workDataOf("WorkerProgress" to 22))
                    } else {
                        // syncMessages catches ServiceException, IOException and
                        // InvalidDataException itself, so those do not fail the run. It stores the
                        // new hash only on success, so a failed sync is retried on the next run.
                        syncMessages(this@ManifestSyncWorker, messagesHash)
                    }
                } else {
                    // A manifest without a messages hash clears all stored messages. The stored
                    // MESSAGES_HASH is cleared too.
                    messagesRepository.deleteAll()
                    sharedPrefs.putString(CustomerLanguageKey.MESSAGES_HASH, "")
                }

                val productsHash = manifest.productsHash
                // Unlike the messages check, hasProductsChanged compares case-sensitively. A null
                // productsHash skips the product sync entirely and leaves the stored products and
                // PRODUCT_HASH as they are.
                if (productsHash != null && (forceCompleteRefresh || hasProductsChanged(productsHash))) {
                    // syncProducts catches every Throwable except cancellation, so a product failure never fails the
                    // run. PRODUCT_HASH is then not updated and the next run tries again.
                    syncProducts(this@ManifestSyncWorker, productsHash)
                }

                // Favorites are refreshed whether or not products were synced.
                favoriteRepository.refresh()

                val presetsHash = manifest.productPresetsHash
                if (presetsHash != null && (forceCompleteRefresh || hasProductPresetsChanged(presetsHash))) {
                    // syncProductPresets has no try/catch of its own, so any exception from it
                    // reaches the catch blocks below. That fails the whole run and skips the
                    // ResourceWorker enqueue and the LAST_MANIFEST_SYNC update.
                    syncProductPresets(this@ManifestSyncWorker, presetsHash)
                }

                // Progress publishes the UUID of the ResourceWorker request as a string, so an
                // observer of this worker can follow that request.
                setProgress(
                    workDataOf(
                        "WorkerProgress" to 23,
                        "ResourceServiceUUID" to ResourceWorker.enqueue(applicationContext, manifest).toString()
                    )
                )

                // Remember when the backend API version last changed
                if (activeBackend.mobileServiceAPIVersion != sharedPrefs.getString(CustomerLanguageKey.TICKEOS_VERSION, null)) {
                    // TICKEOS_VERSION_DATE is taken from the injected Clock, whereas
                    // LAST_MANIFEST_SYNC below uses uptime since boot.
                    sharedPrefs.putString(CustomerLanguageKey.TICKEOS_VERSION, activeBackend.mobileServiceAPIVersion)
                    sharedPrefs.putLong(CustomerLanguageKey.TICKEOS_VERSION_DATE, networkTimeUtils.currentTimeMillis())
                }
                // This is written only on the success path. Because elapsedRealtime restarts at
                // boot, enqueue also checks that the stored value is not above the current uptime.
                sharedPrefs.putLong(CustomerLanguageKey.LAST_MANIFEST_SYNC, SystemClock.elapsedRealtime())
                customerStorageRepository.refresh()

                Result.success()
            } catch (exception: ServiceException) {
                // A ServiceException without a response status is reported with status -1.
                val status = exception.responseStatus
                if (status != null) {
                    Result.failure(workDataOf("http_response_status" to HttpResponseStatus.toJson(status)))
                } else {
                    Result.failure(workDataOf("http_response_status" to HttpResponseStatus.toJson(HttpResponseStatus(-1))))
                }
            } catch (exception: HttpStatusException) {
                Logger.error("WorkerUtils", exception)
                // The HTTP code becomes the status, and for HttpErrorResponseException the error
                // from the parsed error response is attached as well.
                val status = HttpResponseStatus(exception.code)
                if (exception is HttpErrorResponseException) {
                    status.setError(exception.errorResponse.error)
                }
                Result.failure(workDataOf("http_response_status" to HttpResponseStatus.toJson(status)))
            } catch (exception: Throwable) {
                val status = if (exception is ServiceException) {
                    exception.response.status
                } else {
                    // Connection failures map to 2, timeouts and SSL errors both map to 3, unknown
                    // hosts map to 0 and anything else maps to -1. The exception itself is
                    // attached to the status in every case.
                    when (exception) {
                        is ConnectException -> HttpResponseStatus(2)
                        is SocketTimeoutException -> HttpResponseStatus(3)
                        is SSLException -> HttpResponseStatus(3)
                        is UnknownHostException -> HttpResponseStatus(0)
                        else -> HttpResponseStatus(-1)
                    }.also { it.setThrowable(exception) }
                }
                Result.failure(workDataOf("http_response_status" to HttpResponseStatus.toJson(status)))
            }
        }
    }

    /**
     * This method fetches the auth pair again, requests the messages, inserts them, stores the
     * hash and reports progress 20. On the three caught exception types it logs and reports 21
     * instead, leaving the hash unchanged, while any other exception propagates to doWork.
     */
    private suspend fun syncMessages(worker: ManifestSyncWorker, messagesHash: String) {
        try {
            val messagesRequest = worker.messagesRequestHandler
            val htaccessHeaderUseCase = worker.htaccessHeaderUseCase

            val backend = AppConfig.getCurrentBackend()

            val authHeader = htaccessHeaderUseCase.fetch(
                "https",
                backend.port?.value ?: 443,
                backend.host
            )
            val authHeaderValue = authHeader.second
            val response = messagesRequest.requestMessages(MessagesRequest(authHeaderValue), true)
            val messages: List<MessageDto> = response.data.messages
            // Existing messages are not deleted first. Only the null-hash branch in doWork calls
            // deleteAll.
            worker.messagesRepository.insert(messages)
            worker.sharedPrefs.putString(CustomerLanguageKey.MESSAGES_HASH, messagesHash)
            worker.setProgress(workDataOf("WorkerProgress" to 20))
        } catch (e: ServiceException) {
            Logger.error("de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker", e)
            worker.setProgress(workDataOf("WorkerProgress" to 21))
        } catch (e: IOException) {
            Logger.error("de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker", e)
            worker.setProgress(workDataOf("WorkerProgress" to 21))
        } catch (e: InvalidDataException) {
            Logger.error("de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker", e)
            worker.setProgress(workDataOf("WorkerProgress" to 21))
        }
    }

    /**
     * This is an exact, case-sensitive comparison against the stored value, which defaults to "".
     * On a first run any non-empty hash therefore counts as changed.
     */
    private fun hasProductPresetsChanged(presetsHash: String): Boolean {
        val lastPresetsHash = sharedPrefs.getString(CustomerLanguageKey.PRODUCT_PRESETS_HASH, "")
        return lastPresetsHash != presetsHash
    }

    /**
     * The stored presets are replaced as a whole: deleteAll, then insert, and the hash is written
     * only after insert returns. If anything before that throws, the old hash remains and the next
     * run tries again.
     */
    private suspend fun syncProductPresets(worker: ManifestSyncWorker, presetsHash: String) {
        val response = worker.productPresetsRequestHandler.requestPresets()
        // Each entry becomes one model. For example, id "p1" with product X and subProducts {"a":
        // Y} becomes identifier "p1" with a CartProduct for X whose subProducts are {"a":
        // CartProduct(Y)}, keeping the keys of the map.
        val presets = response.data.map { (id, preset) ->
            ProductPresetModel().apply {
                setIdentifier(id)
                setCartProduct(
                    CartProduct(
                        product = ProductIdentifier.from(preset.product),
                        subProducts = preset.subProducts.mapValues { (_, productDto) ->
                            CartProduct(product = ProductIdentifier.from(productDto.product))
                        }
                    )
                )
            }
        }
        worker.productPresetRepository.deleteAll()
        worker.productPresetRepository.insert(presets)
        worker.sharedPrefs.putString(
            CustomerLanguageKey.PRODUCT_PRESETS_HASH,
            presetsHash
        )
    }

    /**
     * Works like hasProductPresetsChanged, using PRODUCT_HASH with a default of "".
     */
    private fun hasProductsChanged(productsHash: String): Boolean {
        val lastProductsHash = sharedPrefs.getString(CustomerLanguageKey.PRODUCT_HASH, "")
        return lastProductsHash != productsHash
    }

    private suspend fun syncProducts(worker: ManifestSyncWorker, productsHash: String) {
        try {
            // This checks isAuthenticated, whereas doWork uses isLoggedIn for the same
            // DYNAMIC_CONTENT_REQUIRED choice of manifest.
            val dcValidityEnabled = worker.mobileShopSession.isAuthenticated() &&
                worker.mobileShopSession.prefs.getBoolean(CustomerLanguageKey.DYNAMIC_CONTENT_REQUIRED, false)

            val response = if (dcValidityEnabled) {
                worker.productRequestHandler.requestDynamicProducts()
            } else {
                worker.productRequestHandler.requestProducts(ProductRequest(worker.serverAddress), true)
            }
            SystemClock.elapsedRealtime()
            SystemClock.elapsedRealtime()
            worker.saveProducts(response.data, productsHash)
            SystemClock.elapsedRealtime()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.error("de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker", e)
        }
    }

    /**
     * This writes products, then the category tree, then the top sellers, and stores the hash
     * last. A failure in any earlier step leaves the old hash, so the products are fetched again
     * on the next run.
     */
    suspend fun saveProducts(productsResponse: ProductsResponse, productsHash: String) {
        productRepository.insert(productsResponse.products)
        // The categories are stored as a JSON string encoded with the injected Json instance.
        sharedPrefs.putString(CustomerLanguageKey.CATEGORIES_TREE, json.encodeToString(productsResponse.categories))
        if (AppConfig.getCurrentBackend().hasTopSellers()) {
            topSellerHelper.update(applicationContext)
        }
        sharedPrefs.putString(CustomerLanguageKey.PRODUCT_HASH, productsHash)
    }

    private suspend fun saveReferenceData(response: ManifestResponse) {
        // Semesters are cleared even when the manifest has none. Each key is paired with every
        // item in its list, so {"k": [a, b]} leads to one insert of [(k, a), (k, b)], one insert
        // call per key.
        semesterRepository.deleteAll()
        response.semesters?.let { semesters ->
            for ((key, value) in semesters) {
                semesterRepository.insert(value.map { key to it })
            }
        }
        // Holidays are also cleared unconditionally, so a null list leaves the table empty.
        holidayRepository.deleteAll()
        response.holidays?.let { holidayRepository.insert(it) }
        // Unlike semesters and holidays, htaccess entries are replaced only when the list is
        // present, and a null list keeps the previous entries. A definition with ports {"x": 443,
        // "y": 8443} yields two entries keyed "x" and "y", while one with null ports yields none.
        response.htaccess?.let { htaccessList ->
            // One entry per configured port of every htaccess definition
            val storageData = buildList {
                for (htaccess in htaccessList) {
                    addAll(
                        htaccess.ports?.entries?.map { (key, port) ->
                            HtaccessEntry(htaccess.host, port, htaccess.username, htaccess.password, htaccess.realm, key)
                        }?.toList() ?: emptyList()
                    )
                }
            }
            htaccessRepository.deleteAll()
            htaccessRepository.insert(storageData)
        }
        // A null server list results in an insert of an empty list, and no deleteAll is called
        // beforehand.
        tConnectRepository.insert(response.tConnectServers ?: emptyList())
        // ANONYMOUS_TYPE is written only when present, whereas ACCOUNT_DELETION_POSSIBLE is
        // written on every call.
        response.anonymousType?.let {
            sharedPrefs.putString(CustomerLanguageKey.ANONYMOUS_TYPE, it)
        }
        sharedPrefs.putBoolean(CustomerLanguageKey.ACCOUNT_DELETION_POSSIBLE, response.accountDeletionPossible)
    }

    companion object Scheduler {
        fun enqueue(context: Context, appLanguage: String, forceCompleteRefresh: Boolean): WorkRequest? {
            // The language is set even when the call returns null below.
            AppConfig.setLanguage(context, appLanguage)

            if (!forceCompleteRefresh) {
                val uptime = SystemClock.elapsedRealtime()
                val elapsedLastTime = MapUtils.getLong(context, CustomerLanguageKey.LAST_MANIFEST_SYNC, -1L)
                // Skip when the last sync ran less than 20 minutes ago
                if (elapsedLastTime <= uptime && elapsedLastTime >= 0 && uptime <= elapsedLastTime + 1000L * 60 * 20) {
                    return null
                }
            }

            val workManager = WorkManagerProvider.getInstance(context)
            val builder = WorkRequest.Builder(ManifestSyncWorker::class.java)
            // The worker reads this key in doWork under the same name, "force_complete_refresh".
            val inputData = Data.Builder().putBoolean("force_complete_refresh", forceCompleteRefresh).build()
            val request = builder.setInputData(inputData)
                .addTag("de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker")
                .build()
            // Every call shares the class name as its unique work name, so the requests from all
            // callers compete for that single name.
            workManager.enqueueUnique(ManifestSyncWorker::class.java.name, request)
            return request
        }
    }
}
