/*
 * Exposes static entry points through which a host app uses the ticketing library: checking
 * whether a product can be bought, storing a validated key-value pair, opening the product or
 * ticket list screens, and loading ticket metadata. Every method except applyActivityTheme calls
 * InitGuard.checkInitialized first, so the library must be set up before them. Work is either
 * handed to a coroutine through CoroutineLauncher or started as an activity built from
 * LaunchArguments that carries a LibraryAction. The product methods record a tracking event
 * through LibraryInternal.track, and on a RuntimeException they track the failure with the
 * serialized product and rethrow it.
 */
package de.rendavia.mticket

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonPrimitive
import de.talnolor.ticketing.tickeos.MobileShopConnector.SaveCallback
import talnolor.AppConfig
import talnolor.BindingHolder
import talnolor.BooleanCallback2
import talnolor.CoroutineLauncher
import talnolor.CoroutineScopeFactory
import talnolor.DefaultDispatcher
import talnolor.InitGuard
import talnolor.JsonBuilder
import talnolor.LabelProvider
import talnolor.LibraryInternal
import talnolor.ProductCallback
import talnolor.ProductErrorEvent
import talnolor.ProductMatcherCoroutine
import talnolor.StorageException
import talnolor.StorageItem
import talnolor.StorageJob
import talnolor.StorageScope
import talnolor.TicketLauncher
import talnolor.TicketListType
import talnolor.TicketMetaRepositoryWrapper
import talnolor.TickeosLibraryProduct
import talnolor.TrackingKind
import talnolor.UnsupportedFeatureException
import talnolor.ServiceLocator
import java.util.regex.Pattern

/**
 * Only the companion's static members exist; the class declares no instance members.
 */
abstract class TickeosLibrary {
    /**
     * Tells the launched screen what to show. In this class, showProduct uses SHOW_PRODUCT_SCREEN
     * and showTicketList uses SHOW_TICKET_LIST_SCREEN.
     */
    enum class LibraryAction {
        SHOW_DASHBOARD,
        SHOW_PRODUCT_SCREEN,
        SHOW_INFO_SCREEN,
        SHOW_PERSONAL_DATA_SCREEN,
        SHOW_PAYMENT_METHODS_SCREEN,
        SHOW_CHANGE_LOGIN_CREDENTIALS_SCREEN,
        SHOW_LOGIN,
        SHOW_LOGIN_SCREEN,
        SHOW_TCONNECTBROWSER_SCREEN,
        SHOW_PRODCUT_LIST_SCREEN,
        SHOW_TICKET_LIST_SCREEN,
        SHOW_SUBSCRIPTION_MANAGEMENT_SCREEN,
        SHOW_REQUEST_RECEIPT,
        ENTER_TAB
    }

    companion object {
        @JvmStatic
        fun applyActivityTheme(context: Context) {
            // NameNotFoundException from the theme lookup is ignored, so the throw below is
            // reached whether or not TickeosActivity is declared.
            try {
                val actInfo: ActivityInfo = context.getPackageManager().getActivityInfo(
                    ComponentName.createRelative(context, TickeosActivity::class.java.canonicalName), 0
                )
                ContextThemeWrapper(context, actInfo.theme)
            } catch (e: PackageManager.NameNotFoundException) {
            }
            LibraryInternal.userListeners
            // always fails: a backend selectable by the user is not available
            throw UnsupportedFeatureException("Backend Selectable By User")
        }

        /**
         * Checks whether a product can be purchased in the app.
         * The result is passed to the callback.
         */
        @JvmStatic
        fun purchaseProduct(
            labelProvider: LabelProvider,
            context: Context,
            callback: BooleanCallback2
        ) {
            LibraryInternal.userListeners
            InitGuard.checkInitialized()
            var libraryProduct: TickeosLibraryProduct? = null
            try {
                libraryProduct = TickeosLibraryProduct(labelProvider)
                // When the current backend skips the check, the callback gets true synchronously
                // and no coroutine is started.
                if (AppConfig.getCurrentBackend().isPurchaseCheckSkipped()) {
                    callback.onResult(true)
                    return
                }
                // The matcher's dependencies are injected into a fresh BindingHolder from the
                // service graph for this context.
                val binder = BindingHolder()
                ServiceLocator.getService(context).inject(binder)
                val productMatcherCallback = ProductCallback(
                    callback,
                    context,
                    libraryProduct,
                    labelProvider
                )
                binder.coDispatchers
                // The check runs on a scope with the default dispatcher, and its outcome reaches
                // the caller only through ProductCallback, so purchaseProduct returns before any
                // result.
                CoroutineLauncher.launch(
                    CoroutineScopeFactory.create(DefaultDispatcher.instance),
                    null,
                    null,
                    ProductMatcherCoroutine(
                        binder,
                        libraryProduct,
                        productMatcherCallback,
                        null
                    ),
                    3
                )
            } catch (exception: RuntimeException) {
                val productErrorData =
                    JsonBuilder.forContext(context)
                // libraryProduct is null only when its constructor threw, and only then is it left
                // out of the error data. The caller still gets the original exception.
                if (libraryProduct != null) {
                    productErrorData.add("libraryProduct", JsonBuilder.serializer.toJsonTree(libraryProduct, TickeosLibraryProduct::class.java))
                }
                productErrorData.add("productData", JsonBuilder.serializeProductData(labelProvider))
                LibraryInternal.track(
                    context, ProductErrorEvent(
                        TrackingKind.Category.KIND_TEST,
                        "purchaseableProduct",
                        productErrorData,
                        TrackingKind.Level.RESULT_EXCEPTION,
                        exception
                    )
                )
                throw exception
            }
        }

        @JvmStatic
        @Throws(StorageException::class)
        fun storeValue(
            context: Context?,
            storageName: String?,
            key: String?,
            value: String?,
            callback: SaveCallback?
        ) {
            LibraryInternal.userListeners
            InitGuard.checkInitialized()
            // Example: my_store passes. ab is too short, my__store fails on the doubled underscore
            // and Store fails on the capital letter. A null name, key or value throws
            // NullPointerException through !! before any check.
            val storagePattern = Pattern.compile("^[a-z]+(_[a-z]+)*$")
            if (storageName!!.length < 3 || storageName!!.length > 50 || !storagePattern.matcher(
                    storageName
                ).matches()
            ) {
                throw StorageException("The Storage name has a minimum length of 3 characters and a maximum length of 50 characters. The name has to match the following pattern: " + storagePattern.pattern())
            }
            // Keys are lowercase letters and digits in groups split by any run of _ or -, with a
            // length of 3 to 50. user-id_2 and a1--b2 pass; _abc and abc- fail.
            val keyPattern = Pattern.compile("^[a-z0-9]+(?:[_-]+[a-z0-9]+)*$")
            if (key!!.length < 3 || key!!.length > 50 || !keyPattern.matcher(key)
                    .matches()
            ) {
                throw StorageException("The Storage key has a minimum length of 3 characters and a maximum length of 50 characters.The key has to match the following pattern: " + keyPattern.pattern())
            }
            // A value of exactly 1024 characters is accepted and 1025 throws; an empty value
            // passes.
            val maxValueLength = 1024
            if (value!!.length > maxValueLength) {
                throw StorageException("The value has a maximum length of " + maxValueLength + " characters. The provided value is " + value!!.length + " long.")
            }
            // Validation errors are thrown synchronously. The save itself runs later on the
            // storage's own scope, and callback is handed to the StorageJob.
            val service = ServiceLocator.getService(context)
            val storage: StorageScope = service.getStorage()
            val item = StorageItem(key, value)
            CoroutineLauncher.launch(
                storage.scope,
                DefaultDispatcher.instance,
                null,
                StorageJob(storage, storageName, item, callback, null),
                2
            )
        }

        @JvmStatic
        fun showProduct(
            activity: Activity,
            labelProvider: LabelProvider,
            standaloneScreen: Boolean
        ) {
            LibraryInternal.userListeners
            val action = TrackingKind.Category.KIND_ACTIVITY
            InitGuard.checkInitialized()
            var libraryProduct: TickeosLibraryProduct? = null
            try {
                libraryProduct = TickeosLibraryProduct(labelProvider)
                val launchArguments =
                    LaunchArguments()
                // A standalone screen also sets the tab enter action; the library action is set to
                // SHOW_PRODUCT_SCREEN either way.
                if (standaloneScreen) {
                    launchArguments.setTabEnterAction(LibraryAction.SHOW_PRODUCT_SCREEN)
                }
                launchArguments.ensureExtras().putParcelable(
                    "de.rendavia.mticket.TickeosLibrary.PRODUCT",
                    libraryProduct
                )
                launchArguments.ensureExtras().putString("origin", "timetable")
                launchArguments.setLibraryAction(LibraryAction.SHOW_PRODUCT_SCREEN)
                // The activity is started for a result with request code 8425, and that code is
                // what the calling activity's onActivityResult receives.
                activity.startActivityForResult(
                    launchArguments.createIntent(activity),
                    8425
                )
                // The success event is built only after startActivityForResult returns, so a start
                // that throws is tracked only by the exception branch.
                val showRequestData =
                    JsonBuilder.forActivity(activity)
                showRequestData.add("libraryProduct", JsonBuilder.serializer.toJsonTree(libraryProduct, TickeosLibraryProduct::class.java))
                showRequestData.add("productData", JsonBuilder.serializeProductData(labelProvider))
                showRequestData.add("standaloneScreen", JsonPrimitive(standaloneScreen))
                LibraryInternal.track(
                    activity, ProductErrorEvent(
                        action,
                        "showProduct",
                        showRequestData,
                        TrackingKind.Level.RESULT_SUCCESS,
                        null
                    )
                )
            } catch (exception: RuntimeException) {
                val showRequestData2 =
                    JsonBuilder.forActivity(activity)
                if (libraryProduct != null) {
                    showRequestData2.add("libraryProduct", JsonBuilder.serializer.toJsonTree(libraryProduct, TickeosLibraryProduct::class.java))
                }
                showRequestData2.add("productData", JsonBuilder.serializeProductData(labelProvider))
                showRequestData2.add("standaloneScreen", JsonPrimitive(standaloneScreen))
                LibraryInternal.track(
                    activity, ProductErrorEvent(
                        action,
                        "showProduct",
                        showRequestData2,
                        TrackingKind.Level.RESULT_EXCEPTION,
                        exception
                    )
                )
                throw exception
            }
        }

        @JvmStatic
        fun loadData(context: Context?, codeSpace: String?) {
            LibraryInternal.userListeners
            InitGuard.checkInitialized()
            // Loading is delegated to TicketMetaRepositoryWrapper, which is given a TicketLauncher
            // for the same context and code space.
            TicketMetaRepositoryWrapper(context).load(
                codeSpace,
                TicketLauncher(context, codeSpace)
            )
        }

        @JvmStatic
        fun showTicketList(context: FragmentActivity?, listType: TicketListType?) {
            LibraryInternal.userListeners
            InitGuard.checkInitialized()
            val arguments =
                LaunchArguments()
            // listType must be non-null; its index selects which ticket list tab the screen opens
            // on.
            arguments.ensureExtras().putInt("de.rendavia.mticket.TickeosLibrary.TICKETLIST_TAB", listType!!.index)
            arguments.setLibraryAction(LibraryAction.SHOW_TICKET_LIST_SCREEN)
            val bundle = arguments.extras
            // extrasShared records whether an extras bundle exists before that bundle is passed to
            // startWithArguments.
            arguments.extrasShared = bundle != null
            LibraryInternal.startWithArguments(context, bundle)
        }
    }
}
