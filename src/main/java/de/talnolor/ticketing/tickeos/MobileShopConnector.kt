/*
 * Connects the app's ticketing contract to the mobile ticket library. Data calls check the
 * session, then start a coroutine on a repository with a small holder that passes the result to
 * the caller's callback. Screen calls either hand a task to runSafely or build LaunchArguments and
 * start the library activity with requestCode. Most calls first pass InitGuard.checkInitialized,
 * and several read the active backend that initialize stores in PreferenceStore. Login listeners
 * are wrapped in adapters and mapped locally so removal can find the same adapter, and initialize
 * adds this connector's LoginStateListener to the library's shared listener set.
 */
package de.talnolor.ticketing.tickeos

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import com.google.gson.JsonPrimitive
import de.rendavia.mticket.TickeosLibrary
import de.rendavia.mticket.LaunchArguments
import de.talnolor.data.TariffProductData
import de.talnolor.ticketing.EosLoginEventListener
import de.talnolor.ticketing.EosPurchaseEventListener
import de.talnolor.ticketing.TicketEosConnector
import talnolor.AccessTokenCoroutine
import talnolor.BooleanCallback2
import talnolor.BackendRegistrationTask
import talnolor.AppConfig
import talnolor.CoroutineLauncher
import talnolor.CoroutineScopeFactory
import talnolor.CustomerDataCoroutine
import talnolor.DeleteStorageCoroutine
import talnolor.CustomerStorageGetCallback
import talnolor.CustomerStorageSaveCallback
import talnolor.ExternalProductReceiver
import talnolor.GetStorageCoroutine
import talnolor.HttpResponseStatus
import talnolor.InitGuard
import talnolor.ProductErrorEvent
import talnolor.IoDispatcher
import talnolor.LibraryException
import talnolor.LibraryInternal
import talnolor.TrackingKind
import talnolor.LoginStateListener
import talnolor.MenuFragmentConfig
import talnolor.MobileShopLibraryHolder
import talnolor.BackendLocationPickerTask
import talnolor.JourneyPlannerShortcut
import talnolor.PreferenceKey
import talnolor.PreferenceStore
import talnolor.ProductParams
import talnolor.ProductListLauncher
import talnolor.ProductRequest
import talnolor.ResultCallback4
import talnolor.CustomerStorageDeleteCallback
import talnolor.PurchaseListener
import talnolor.ServiceLocator
import talnolor.ShowLoginTask
import talnolor.ShowPersonalDataTask
import talnolor.ShowTicketsTask
import talnolor.StorageException
import talnolor.StorageItem
import talnolor.StorageResultCallback
import talnolor.TextCallback
import talnolor.TextMessage
import talnolor.TicketException
import talnolor.TicketLibraryType
import talnolor.TicketListCallback
import talnolor.TicketListCoroutine
import talnolor.TicketListLoader
import talnolor.TicketMeta
import talnolor.TrackingBridge
import talnolor.JsonBuilder
import talnolor.TrackingHandler
import talnolor.SessionListener
import java.util.Collections
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MobileShopConnector : TicketEosConnector() {

    companion object {

        /**
         * Writes the same tag into both the manager and the dispatcher, each only if it exists.
         * initialize creates them only when the matching fragment flag is true, so if both flags
         * were false this call changes nothing.
         */
        @JvmStatic
        fun setMenuTag(menuTag: String?) {
            InitGuard.checkInitialized()
            LibraryInternal.manager?.type = menuTag
            InitGuard.checkInitialized()
            LibraryInternal.dispatcher?.type = menuTag
        }

        /**
         * Runs the task on the current thread and discards any LibraryException, so a failing show
         * or registration task returns silently to the caller. Other exception types still
         * propagate.
         */
        private fun runSafely(runnable: Runnable) {
            try {
                runnable.run()
            } catch (e: LibraryException) { }
        }
    }

    /**
     * Passed to startActivityForResult in showProduct and showSettingsScreen and returned by
     * getRequestCode, so the host activity can match the result to these launches.
     */
    private val requestCode = 8425
    private val backPressResultCode = 3
    /**
     * A plain ArrayList, so adding the same receiver twice keeps two entries, and remove drops
     * only the first equal one.
     */
    private val externalProductReceivers: MutableList<ExternalProductReceiver> = ArrayList()

    private val loginStateListener = LoginStateListener(this)
    /**
     * Maps each caller listener to the adapter registered with the library, so removal can
     * unregister that exact adapter object. Adding the same listener again replaces its entry with
     * the newer adapter.
     */
    private val loginListeners: MutableMap<EosLoginEventListener, SessionListener> = LinkedHashMap()

    /**
     * Forwards the library's session events to the app listener unchanged.
     */
    class LoginEventAdapter(private val listener: EosLoginEventListener) : SessionListener {
        override fun onUserLoggedIn() {
            listener.onUserLoggedIn()
        }

        override fun onUserLoggedOut() {
            listener.onUserLoggedOut()
        }
    }

    class PurchaseEventAdapter(private val listener: EosPurchaseEventListener) : PurchaseListener {

        /**
         * Both library flags are ignored: every completion, whatever its flags, becomes a single
         * onPurchaseFinished.
         */
        override fun onPurchaseCompleted(p0: Boolean, p1: Boolean) {
            listener.onPurchaseFinished()
        }
    }

    override fun addExternalProductReceiver(listener: ExternalProductReceiver) {
        externalProductReceivers.add(listener)
    }

    override fun addLoginEventListener(listener: EosLoginEventListener) {
        val adapter = LoginEventAdapter(listener)
        // The pair is kept only when the library accepts the adapter. If it refuses, nothing is
        // stored and a later remove for this listener does nothing.
        if (LibraryInternal.registerUserListener(adapter)) {
            loginListeners[listener] = adapter
        }
    }

    override fun addPurchaseEventListener(listener: EosPurchaseEventListener) {
        // No reference to the adapter is kept here, unlike login listeners.
        LibraryInternal.registerPurchaseListener(PurchaseEventAdapter(listener))
    }

    class DeleteCallbackHolder(private val callback: CustomerStorageDeleteCallback)

    override fun deleteFromCustomerStorage(context: Context, name: String, key: String,
            callback: CustomerStorageDeleteCallback) {
        /**
         * The coroutine runs in the storage repository's own scope on the IO dispatcher and
         * reports through the holder.
         */
        val holder = DeleteCallbackHolder(callback)
        InitGuard.checkInitialized()
        val storage = ServiceLocator.getService(context).storageRepository()
        val item = StorageItem(key, "")
        CoroutineLauncher.launch(storage.scope, IoDispatcher.instance, null,
            DeleteStorageCoroutine(storage, name, item, holder, null), 2)
    }

    override fun getBackPressResultCode(): Int = backPressResultCode

    override fun getCurrentUser(context: Context): String {
        InitGuard.checkInitialized()
        // A session without a username yields an empty string instead of null.
        return ServiceLocator.getService(context).mobileShopSession.getUsername().orEmpty()
    }

    class CustomerDataCallbackHolder(
        private val callback: ResultCallback4
    ) {
        /**
         * The status is not passed on: every HTTP error reaches the caller as a bare onError.
         */
        fun reportHttpError(httpResponseStatus: HttpResponseStatus) {
            callback.onError()
        }
    }

    override fun getCustomerData(context: Context, callback: ResultCallback4) {
        val callbackHolder =
            CustomerDataCallbackHolder(callback)
        InitGuard.checkInitialized()
        // A logged-out user gets an immediate error carrying status 401 on the calling thread, and
        // no request is started.
        if (!ServiceLocator.getService(context).mobileShopSession.isLoggedIn()) {
            callbackHolder.reportHttpError(HttpResponseStatus(401))
            return
        }
        val repository = ServiceLocator.getService(context).customerDataRepository()
        // A new IO scope is created for each call. The storage calls instead reuse the
        // repository's scope.
        CoroutineLauncher.launch(CoroutineScopeFactory.create(IoDispatcher.instance), null, null,
            CustomerDataCoroutine(repository, callbackHolder, null), 3)
    }

    override fun getFromCustomerStorage(context: Context, name: String, key: String,
            callback: CustomerStorageGetCallback) {
        // StorageResultCallback converts the coroutine's result into calls on the caller's get
        // callback.
        val callbackHolder = StorageResultCallback(callback)
        InitGuard.checkInitialized()
        val storage = ServiceLocator.getService(context).storageRepository()
        CoroutineLauncher.launch(storage.scope, IoDispatcher.instance, null,
            GetStorageCoroutine(storage, name, key, callbackHolder, null), 2)
    }

    override fun getRequestCode(): Int = requestCode

    override fun getSelectedBackend(context: Context): String? {
        // Attaches the library lifecycle handler the first time any of these backend queries, or
        // initialize, runs.
        if (LibraryInternal.lifecycleHandler == null) {
            LibraryInternal.lifecycleHandler = MobileShopLibraryHolder.getLibrary(context)
        }
        // The first read, with a null default, only checks whether any backend was stored. The
        // second read uses AppConfig.defaultBackendId as its fallback, but that fallback is
        // reached only after the check passed, so a missing preference returns null.
        return if (PreferenceStore.getString2(context, PreferenceKey.ACTIVE_BACKEND, null) != null) {
            PreferenceStore.getString2(context, PreferenceKey.ACTIVE_BACKEND,
                AppConfig.defaultBackendId)
        } else {
            null
        }
    }

    /**
     * Resumes the suspended getValidTicketsList with the loaded list. A Kotlin continuation may be
     * resumed only once, so the loader must report a single result.
     */
    class ContinuationHolder(private val continuation: Continuation<List<TicketMeta>>) {
        fun onResult(tickets: List<TicketMeta>) {
            continuation.resume(tickets)
        }
    }

    override suspend fun getValidTicketsList(context: Context): List<String> {
        // The time is taken once before loading, so every ticket is compared against the same
        // instant.
        val currentDate = System.currentTimeMillis()
        // Suspends until TicketListCallback delivers the list. The filter then keeps only tickets
        // strictly inside their window: with a time of 1000, a ticket valid from 999 to 1001 is
        // kept, but one valid from 1000 is dropped. Only the ids are returned.
        return suspendCoroutine<List<TicketMeta>> {
            val callbackHolder = ContinuationHolder(it)
            InitGuard.checkInitialized()
            val loader = TicketListLoader(context)
            val callback = TicketListCallback(callbackHolder)
            loader.repository()
            CoroutineLauncher.launch(CoroutineScopeFactory.create(IoDispatcher.instance), null, null,
                TicketListCoroutine(loader, callback, null), 3)
        }.filter { ticket ->
            ticket.validFrom() < currentDate && ticket.validUntil() > currentDate
        }.map { ticket ->
            ticket.ticketId()
        }
    }

    override fun hasFeatureBackendSelectableByUser(): Boolean {
        // Always false for this connector.
        return false
    }

    override fun initTracking(context: Context,
                              trackingListener: TrackingHandler, backendKey: String) {
        val tracker = TrackingBridge()
        tracker.tracker = trackingListener
        // A given backendKey limits registration to that one backend. Otherwise every backend is
        // registered after loading the configuration.
        val backends = backendKey?.let {
            setOf(it)
        } ?: run {
            AppConfig.loadBackends(context)
            Collections.unmodifiableSet(AppConfig.backends.keys)
        }

        // Each backend registers on its own. A LibraryException for one is swallowed and the loop
        // continues with the next.
        for (backend in backends) {
            runSafely(BackendRegistrationTask(context, backend, tracker))
        }
    }

    override fun initialize(context: Context, backendKey: String?, clientName: String,
            appKey: String,
                            useNewUser: Boolean, ticketEosFragmentEnabled: Boolean,
                            menuEosFragmentEnabled: Boolean, initialMenuTag: String) {
        var backends: Set<String>? = null
        // With an explicit key, the backend is configured, checked and saved as active, and only
        // it is used below. Without a key, all configured backends are used.
        if (backendKey != null) {
            if (clientName != null && appKey != null) {
                val setupBackend = AppConfig.getBackend(context, backendKey)
                // An unknown key fails here with IllegalArgumentException before any credentials
                // are written.
                requireNotNull(setupBackend) { "no such backend: $backendKey" }
                setupBackend.setClientName(clientName)
                setupBackend.setApplicationKey(appKey)
            }
            if (LibraryInternal.lifecycleHandler == null) {
                LibraryInternal.lifecycleHandler = MobileShopLibraryHolder.getLibrary(context)
            }
            AppConfig.loadBackends(context)
            // Loading the configuration again makes the key check see the current backends. The
            // preference stores the backend's identifier, not the key, in the application
            // context's store.
            if (AppConfig.backends.containsKey(backendKey)) {
                Log.w("TickeosLibraryInternal", "setBackend $backendKey")
                val applicationContext = context.applicationContext
                PreferenceStore.putString2(applicationContext, PreferenceKey.ACTIVE_BACKEND,
                    AppConfig.getBackend(context, backendKey)!!.identifier)
            } else {
                throw IllegalArgumentException("Invalid backendKey $backendKey")
            }
            backends = setOf(backendKey)
        }

        // Either a set holding just the given key or an unmodifiable view over all loaded backend
        // keys.
        val backendKeys: Set<String> = backends ?: run {
            AppConfig.loadBackends(context)
            Collections.unmodifiableSet(AppConfig.backends.keys)
        }

        LibraryInternal.initialize(context)

        LibraryInternal.syncManifest(context, true, false)
        LibraryInternal.syncTickets(context, true, true, false)

        // Location picker tasks run only for new users, one per backend, with failures swallowed.
        if (useNewUser) {
            for (backend in backendKeys) {
                runSafely(BackendLocationPickerTask(context, backend))
            }
        }

        // A journey planner shortcut is registered for every backend whatever useNewUser is, and
        // receives this connector.
        for (backend in backendKeys) {
            runSafely(JourneyPlannerShortcut(context, backend, this))
        }

        InitGuard.checkInitialized()
        // The shared set is created lazily as a CopyOnWriteArraySet, so listeners can be added
        // while others iterate it. Because it is a set, calling initialize twice on one connector
        // does not add its listener object twice.
        if (LibraryInternal.activeListeners == null) {
            LibraryInternal.activeListeners = CopyOnWriteArraySet()
        }
        LibraryInternal.activeListeners!!.add(this.loginStateListener)

        // The manager and dispatcher exist only when their fragment flags are on, and both start
        // with initialMenuTag. setMenuTag later updates whichever of them exists.
        if (ticketEosFragmentEnabled) {
            val manager = TextMessage(initialMenuTag)
            InitGuard.checkInitialized()
            LibraryInternal.manager = manager
        }

        if (menuEosFragmentEnabled) {
            val dispatcher = MenuFragmentConfig(initialMenuTag)
            InitGuard.checkInitialized()
            LibraryInternal.dispatcher = dispatcher
        }
    }

    override fun isBackendSelectionRequired(context: Context): Boolean {
        // Same lazy attachment of the lifecycle handler as in getSelectedBackend.
        if (LibraryInternal.lifecycleHandler == null) {
            LibraryInternal.lifecycleHandler = MobileShopLibraryHolder.getLibrary(context)
        }
        AppConfig.loadBackends(context)
        // True only when no backend is stored and more than one is configured. For example, two
        // backends and no preference give true, while a single backend gives false.
        return PreferenceStore.getString2(context, PreferenceKey.ACTIVE_BACKEND,
            null) == null && AppConfig.backends.size > 1
    }

    override suspend fun isTicketAvailable(context: Context, tariffProductData: TariffProductData): Boolean {
        val ticketData = tariffProductData.getService()
        // Products that do not need the EOS library are reported unavailable without calling the
        // library.
        return if (tariffProductData.requiredLibrary() == TicketLibraryType.EOS) {
            suspendCoroutine<Boolean> {
                val arguments = ProductRequest()
                arguments.tariffProductData = tariffProductData
                arguments.service = ticketData
                // The library's boolean answer resumes the coroutine through LibraryCallback.
                TickeosLibrary.purchaseProduct(arguments, context, LibraryCallback(it))
            }
        } else {
            false
        }
    }

    class LibraryCallback(private val continuation: Continuation<Boolean>) : BooleanCallback2 {
        override fun onResult(p0: Boolean) {
            continuation.resume(p0)
        }
    }

    override fun isUserLoggedIn(context: Context): Boolean {
        // No InitGuard check is made here, unlike in getCurrentUser.
        return ServiceLocator.getService(context).mobileShopSession.isLoggedIn()
    }

    override fun removeExternalProductReceiver(listener: ExternalProductReceiver) {
        externalProductReceivers.remove(listener)
    }

    override fun removeLoginEventListener(listener: EosLoginEventListener) {
        // An unknown listener is ignored. The map entry is removed only if the library's set
        // really held the adapter.
        val adapter = loginListeners[listener]
        adapter?.let {
            InitGuard.checkInitialized()
            if (LibraryInternal.userListeners.remove(it)) {
                loginListeners.remove(listener)
            }
        }
    }

    class AccessTokenCallbackHolder(
        private val callback: TextCallback,
        private val clientId: String) {
        fun reportError(i: Int) {
            callback.onText(clientId)
        }
    }

    override fun requestAccessToken(context: Context, clientId: String, callback: TextCallback) {
        val callbackHolder =
            AccessTokenCallbackHolder(callback, clientId)
        InitGuard.checkInitialized()
        // Like getCustomerData, a logged-out user is reported as error -2 and no token request is
        // launched.
        if (!ServiceLocator.getService(context).mobileShopSession.isLoggedIn()) {
            callbackHolder.reportError(-2)
            return
        }
        val repository = ServiceLocator.getService(context).accessTokenRepository()
        // No dispatcher is passed here, unlike the other launches, so the coroutine runs on
        // whatever the repository scope provides.
        CoroutineLauncher.launch(repository.scope, null, null,
            AccessTokenCoroutine(repository, clientId, callbackHolder, null), 3)
    }

    class SaveCallback(private val callback: CustomerStorageSaveCallback)

    override fun saveIntoCustomerStorage(context: Context, name: String, key: String,
            value: String, callback: CustomerStorageSaveCallback) {
        /**
         * A StorageException thrown synchronously becomes callback.onError. Other exception types
         * propagate to the caller.
         */
        try {
            TickeosLibrary.storeValue(context, name, key, value, SaveCallback(callback))
        } catch (e: StorageException) {
            callback.onError()
        }
    }

    override fun showBackendSelectionDialog(context: Context, alwaysShow: Boolean,
            listener: DialogInterface.OnDismissListener?): Boolean {
        try {
            TickeosLibrary.applyActivityTheme(context)
            throw NullPointerException()
        } catch (e: LibraryException) {
            return false
        }
    }

    override fun showLoginScreen(activity: Activity, standaloneScreen: Boolean,
            menuTag: String?) {
        // Login and personal data screens are opened by tasks run through runSafely, so library
        // failures there are silent.
        runSafely(
            ShowLoginTask(this, menuTag, activity, standaloneScreen))
    }

    override fun showPersonalDataScreen(activity: Activity, standaloneScreen: Boolean,
            menuTag: String?) {
        runSafely(ShowPersonalDataTask(this, menuTag, activity, standaloneScreen))
    }

    override fun showProduct(activity: Activity, tariffProductData: TariffProductData, standaloneScreen: Boolean,
            menuTag: String?) {
        val ticketData = tariffProductData.getService()
        // Only EOS products build a ProductRequest. For any other product, arguments stays null
        // and the method does nothing at all, not even the transition override.
        val arguments = if (tariffProductData.requiredLibrary() == TicketLibraryType.EOS) {
            val result = ProductRequest()
            result.tariffProductData = tariffProductData
            result.service = ticketData
            result
        } else {
            null
        }
        arguments?.let {
            setMenuTag(menuTag)
            // Flat-fare products go straight to the library's own screen. Other products are
            // launched as a relation product, and the launch is tracked.
            if (arguments.tariffProductData.isFlatFare) {
                TickeosLibrary.showProduct(activity, arguments, standaloneScreen)
            } else {
                var resultCode = TrackingKind.Level.RESULT_FAIL
                val kind = TrackingKind.Category.KIND_ACTIVITY
                InitGuard.checkInitialized()
                var exception: RuntimeException? = null
                var pathIdent: ProductParams? = null
                try {
                    // A null or empty service id falls back to the default backend's external
                    // product service.
                    val relationServiceId = arguments.service.let { id ->
                        if (id.isNullOrEmpty()) {
                            AppConfig.defaultBackend().externalProductServiceFallback
                        } else {
                            id
                        }
                    }
                    pathIdent = ProductParams(arguments.tariffProductData.reconstructionKey,
                        arguments.tariffProductData.path, relationServiceId)
                    val launchArguments = LaunchArguments()
                    // A standalone launch also sets the tab entry action to the product screen.
                    if (standaloneScreen) {
                        launchArguments.setTabEnterAction(
                            TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN)
                    }
                    launchArguments.setRelationProduct(pathIdent)
                    activity.startActivityForResult(launchArguments.createIntent(activity), requestCode)
                    resultCode = TrackingKind.Level.RESULT_SUCCESS
                } catch (e: RuntimeException) {
                    exception = e
                    resultCode = TrackingKind.Level.RESULT_EXCEPTION
                    throw e
                } finally {
                    val obj = JsonBuilder.forActivity(activity)
                    if (pathIdent != null) {
                        obj.add("prodIdent", JsonBuilder.serializer.toJsonTree(pathIdent, ProductParams::class.java))
                    }
                    obj.add("relationData", JsonBuilder.relationData(arguments))
                    obj.add("standaloneScreen", JsonPrimitive(standaloneScreen))
                    LibraryInternal.track(activity, ProductErrorEvent(kind,
                        "showProduct", obj, resultCode, exception))
                }
            }
            // Zero animations make the library screen appear without a transition.
            activity.overridePendingTransition(0, 0)
        }
    }

    override fun showProductListScreenByCategoryId(activity: Activity,
            standaloneScreen: Boolean, categoryType: String,
            categoryIdentifier: String, menuTag: String?) {
        // The category type and identifier travel together to ProductListLauncher, which runs
        // through runSafely.
        val categorySelection = CategorySelection(categoryType, categoryIdentifier)
        runSafely(
            ProductListLauncher(this, menuTag, activity, standaloneScreen, categorySelection))

    }

    override fun showPurchasedTicket(context: Context, ticketID: String, menuTag: String) {
        try {
            // The menu tag is set before loading. A TicketException is printed and swallowed, so
            // the caller gets no signal.
            setMenuTag(menuTag)
            TickeosLibrary.loadData(context, ticketID)
        } catch (e: TicketException) {
            e.printStackTrace()
        }
    }

    override fun showSettingsScreen(activity: Activity, standaloneScreen: Boolean,
            menuTag: String?) {
        setMenuTag(menuTag)
        InitGuard.checkInitialized()
        // SHOW_INFO_SCREEN is always the library action, and for a standalone launch it is also
        // the tab entry action.
        val launchArguments = LaunchArguments()
        if (standaloneScreen) {
            launchArguments.setTabEnterAction(
                TickeosLibrary.LibraryAction.SHOW_INFO_SCREEN)
        }
        launchArguments.setLibraryAction(TickeosLibrary.LibraryAction.SHOW_INFO_SCREEN)
        activity.startActivityForResult(launchArguments.createIntent(activity), requestCode)
        activity.overridePendingTransition(0, 0)
    }

    class CategorySelection(private val type: String, private val identifier: String)

    override fun showTicketListScreen(activity: Activity, standaloneScreen: Boolean,
            menuTag: String?) {
        setMenuTag(menuTag)
        /**
         * The menu tag is applied before the library opens the ticket list, so the list shows the
         * given tag.
         */
        LibraryInternal.showTicketList(activity, standaloneScreen)
        activity.overridePendingTransition(0, 0)
    }

    override fun showTicketsScreen(activity: Activity, ticketScreenType: Int, menuTag: String) {
        // The ticket screen type is passed to the task unchanged, and failures are swallowed by
        // runSafely.
        runSafely(ShowTicketsTask(this, menuTag, ticketScreenType, activity))

    }

    override fun showXiXoDashboard(context: Context, menuTag: String) {
        // Only updates the menu tag in the shared manager and dispatcher and checks the guard.
        setMenuTag(menuTag)
        InitGuard.checkInitialized()
    }
}
