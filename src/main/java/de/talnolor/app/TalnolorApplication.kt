/*
 * Sets up the process-wide state of the app when it starts, and keeps locale and server
 * configuration current when the device configuration changes. The first step runs from
 * attachBaseContext through initBaseContextDependents, which creates the app config, context
 * holders, the HCI recorder and the configuration fetcher before the framework has attached the
 * base context. onCreate then calls initialize, which sets up encryption, the repositories, the
 * runtime config providers, ticketing, tracking, the menus and other services, and then starts the
 * startup coroutine. Several singletons are set again on each call. The configuration fetcher is
 * created on the first configuration pass and only updated on later passes.
 */
package de.talnolor.app

import android.app.Application
import android.content.Context
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.util.Log
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.daead.DeterministicAeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import haf.ConfigSource
import de.talnolor.android.R
import de.talnolor.app.menu.NavigationMenuProvider
import de.talnolor.app.menu.factory.XmlBasedMenuFactory
import de.talnolor.data.history.History
import de.talnolor.data.rss.RssDatabase
import de.talnolor.data.rss.RssRepository
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.data.ticketing.EntitlementsDatabase
import de.talnolor.ticketing.CredentialsService
import de.talnolor.ticketing.PaymentService
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.ticketing.web.WebTicketing
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import de.talnolor.utils.WebviewDebugUtilsKt
import de.talnolor.utils.logger.RequestFileLogger
import de.talnolor.utils.logger.RequestLogger
import de.talnolor.utils.tryGetClass
import de.talnolor.utils.tryGetValue
import de.talnolor.utils.userid.UserIdHelper
import talnolor.AppContextHolder
import talnolor.AppProperties
import talnolor.ApplicationHolder
import talnolor.Components
import talnolor.ConfigurationFetcher
import talnolor.ConfigurationUpdateCoroutine
import talnolor.ConstructorCache
import talnolor.CredentialsServiceContext
import talnolor.DataServiceFactory
import talnolor.EncryptionKeyset
import talnolor.Environment
import talnolor.EosExternalProductReceiver
import talnolor.TalnolorAppConfig
import talnolor.HciRecorder
import talnolor.HciRecordingManager
import talnolor.HciRequestFactory
import talnolor.KeyedValueSource
import talnolor.MotionListener
import talnolor.MotionOptions
import talnolor.MotionSettings
import talnolor.NavigationService
import talnolor.NavigationConnectorCallback
import talnolor.ProcessStartupCoroutine
import talnolor.RuntimeConfigProviders
import talnolor.ScopeProvider
import talnolor.ServiceType
import talnolor.SharedListHolder
import talnolor.ShopGraph
import talnolor.DynamicShortcutPredicate
import talnolor.StartupService
import talnolor.StoreOptions
import talnolor.ThemeChangeListenerCoroutine
import talnolor.TicketFetcher
import talnolor.TicketFetcherRegistry
import talnolor.TicketTrackingAdapter
import talnolor.TrmEventHandler
import talnolor.TrmLocationMapper
import talnolor.TrmServiceHolder
import java.security.GeneralSecurityException
import kotlinx.coroutines.launch
import androidx.lifecycle.map
import kotlinx.coroutines.runBlocking

open class TalnolorApplication : Application() {

    /**
     * Calls initBaseContextDependents before super, so the config and the context holder exist
     * even while this Application has no base context yet. The framework then receives the
     * locale-adjusted context rather than the raw one.
     */
    final override fun attachBaseContext(base: Context) {
        initBaseContextDependents(base)
        super.attachBaseContext(LocaleUtils.setupLocale(base))
    }

    /**
     * Runs the same locale and configuration-fetcher update as startup. Because the fetcher
     * already exists at this point, the update coroutine runs instead of a new fetcher being
     * created.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyConfigurationChanges(this@TalnolorApplication, newConfig)
    }

    /**
     * The order matters. initialize needs the config created in attachBaseContext. The theme
     * coroutine blocks the main thread until it finishes. The startup coroutine is launched
     * afterwards and does not block.
     */
    final override fun onCreate() {
        super.onCreate()
        initialize(this@TalnolorApplication)
        runBlocking(block = ThemeChangeListenerCoroutine(2, null))
        val startupService = StartupService.instance
        ScopeProvider.scopeOf(startupService).launch(block = ProcessStartupCoroutine(startupService, null))
    }

    companion object {
        /**
         * Is written only by initialize, which may store null, and is cleared by shutdown. Outside
         * code can read it but cannot set it.
         */
        @get:JvmName(name = "getExternalMenuProvider")
        @set:JvmName(name = "setExternalMenuProvider")
        @JvmStatic
        var externalMenuProvider: NavigationMenuProvider? = null
            private set

        /**
         * Same as the two-argument form, with no external menu provider, so externalMenuProvider
         * ends up null.
         */
        @JvmStatic
        fun initialize(context: Context) {
            initialize(
                context,
                null)
        }

        @JvmStatic
        fun initialize(
            context: Context,
            navigationMenuProvider: NavigationMenuProvider?
        ) {
            // Passing true forces the map style's attributes over any values the theme already
            // has.
            context.applicationContext.theme.applyStyle(R.style.mapDefaultStyle, true)
            // The lookup can return null, and shortcut cleanup is then skipped. Only shortcuts
            // that match DynamicShortcutPredicate are removed.
            val shortcutManager: ShortcutManager? = context.getSystemService(ShortcutManager::class.java)
            if (shortcutManager != null) {
                AppUtils.removeShortcuts(shortcutManager, DynamicShortcutPredicate())
            }
            try {
                // Builds a deterministic AEAD keyset that is kept in shared preferences and
                // protected by an Android Keystore master key. Only GeneralSecurityException is
                // caught here. On that exception, isAvailable becomes false and keysetHandle keeps
                // whatever value it had before.
                DeterministicAeadConfig.register()
                val builder = AndroidKeysetManager.Builder()
                builder.withSharedPref(context.applicationContext,
                    "haf_keyset",
                    "haf_keyset_pref")
                builder.withKeyTemplate(KeyTemplates.get("AES256_SIV"))
                builder.withMasterKeyUri("android-keystore://haf_enc_storage_main")
                EncryptionKeyset.keysetHandle = builder.build().keysetHandle
                EncryptionKeyset.isAvailable = true
            } catch (e: GeneralSecurityException) {
                EncryptionKeyset.isAvailable = false
            }
            // Each repository singleton is replaced under its companion's lock, so calling
            // initialize again swaps in a new instance that uses the same database accessor.
            synchronized(RssRepository.Companion) {
                RssRepository.instance = RssRepository(RssDatabase.getInstance(context).rssDao())
            }
            synchronized(EntitlementRepository.Companion) {
                EntitlementRepository.instance = EntitlementRepository(EntitlementsDatabase.getInstance(context).getEntitlementDao())
            }
            // Calling this again here only refreshes the parts that are not guarded. The config
            // and the context holder stay as they were. applicationContext, the configuration
            // fetcher update and HciRecordingManager are set again.
            initBaseContextDependents(context)
            // Runtime config providers are declared as class names in string resources
            R.string::class.java.fields
                .filter { field -> field.name.startsWith("haf_class_name_runtime_config_provider_") }
                .mapNotNull { field -> tryGetClass(context.getString((field.tryGetValue(null) ?: 0) as Int)) }
                .filter { providerClass ->
                    providerClass.interfaces.any { it.name == KeyedValueSource::class.java.name }
                }
                .forEach { providerClass ->
                    val constructors = providerClass.constructors
                    // A constructor with one parameter is used when the runtime class of the
                    // context can be passed to it, for example a parameter of type Context or
                    // Application. Otherwise the no-argument constructor is used. A listed class
                    // needs one of the two, because a null instance makes the cast that follows
                    // throw.
                    val contextConstructor = constructors.firstOrNull {
                        it.parameterCount == 1 && it.parameterTypes.first().isAssignableFrom(context.javaClass)
                    }
                    val instance = contextConstructor?.newInstance(context)
                        ?: constructors.firstOrNull { it.parameterCount == 0 }?.newInstance()
                    val provider = instance as KeyedValueSource<*>
                    // Providers are keyed by their own key. If two classes report the same key,
                    // the one handled later replaces the earlier one, and the order of fields from
                    // reflection is not guaranteed. Classes that implement KeyedValueSource only
                    // through a superclass are skipped, because interfaces lists only the
                    // interfaces a class declares directly.
                    RuntimeConfigProviders.providers[provider.key] = provider
                }
            externalMenuProvider = navigationMenuProvider
            Webbug.tryEnableTracking(context.applicationContext)
            // The shop's object graph answers ServiceLocator.getService from here on.
            ShopGraph.register()
            // The connector is initialized only when the EOS feature is available and a connector
            // component exists.
            if (Components.isAvailable(Components.Feature.EOS)) {
                val eosConnector: TicketEosConnector? = Components.get(TicketEosConnector::class.java)
                if (eosConnector != null) {
                    eosConnector.initialize(context,
                        if (eosConnector.hasFeatureBackendSelectableByUser()) {
                            null
                        } else {
                            TalnolorAppConfig.instance.getString("EOS_BACKENDKEY")
                        },
                        TalnolorAppConfig.instance.getString("EOS_CLIENTNAME"),
                        TalnolorAppConfig.instance.getString("EOS_APIKEY"),
                        TalnolorAppConfig.instance.getBoolean("TICKETING_STATIONFINDER_ENABLED",
                        false),
                        TalnolorAppConfig.instance.getBoolean("USE_NAVIGATION_DRAWER", true),
                        TalnolorAppConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false),
                        "ticket_shop")
                    eosConnector.addExternalProductReceiver(EosExternalProductReceiver())
                    // Any exception from initTracking is swallowed, and a message is logged only
                    // in debug builds, so an EOS library without tracking support does not stop
                    // startup.
                    try {
                        eosConnector.initTracking(context,
                            TicketTrackingAdapter(),
                            TalnolorAppConfig.instance.getString("EOS_BACKENDKEY"))
                    } catch (e: Exception) {
                        if (AppUtils.isDebug()) {
                            Log.i("TalnolorApp", "Tracking not supported with this eos library.")
                        }
                    }
                }
            }
            // The drawer menu is always built. The bottom menu is built only when the
            // USE_BOTTOM_NAVIGATION flag is set. The providers returned here are not kept.
            XmlBasedMenuFactory(context, "drawer").createNavigationMenuProvider()
            if (MainConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false)) {
                XmlBasedMenuFactory(context, "bottom").createNavigationMenuProvider()
            }
            // When web ticketing is off, the fetcher, payment-service and credentials registries
            // are left unchanged.
            if (WebTicketing.isEnabled()) {
                // Uses the same string-resource discovery and constructor choice as the runtime
                // config providers. The result replaces the whole fetcher list.
                TicketFetcherRegistry.fetchers = R.string::class.java.fields
                    .filter { field -> field.name.startsWith("haf_class_name_ticket_fetcher_") }
                    .mapNotNull { field -> tryGetClass(context.getString((field.tryGetValue(null) ?: 0) as Int)) }
                    .filter { fetcherClass ->
                        fetcherClass.interfaces.any { it.name == TicketFetcher::class.java.name }
                    }
                    .map { fetcherClass ->
                        val constructors = fetcherClass.constructors
                        val contextConstructor = constructors.firstOrNull {
                            it.parameterCount == 1 && it.parameterTypes.first().isAssignableFrom(context.javaClass)
                        }
                        val instance = contextConstructor?.newInstance(context)
                            ?: constructors.firstOrNull { it.parameterCount == 0 }?.newInstance()
                        instance as TicketFetcher
                    }
                // Unlike the fetchers, payment services are always created through the no-argument
                // constructor. Any instance that is not a PaymentService is dropped, and each one
                // that is kept gets onCreate(context) before it is stored.
                SharedListHolder.paymentServices = R.string::class.java.fields
                    .filter { field -> field.name.startsWith("haf_class_name_payment_service_") }
                    .map { field -> tryGetClass(context.getString((field.tryGetValue(null) ?: 0) as Int)) }
                    .filter { serviceClass ->
                        serviceClass?.interfaces?.any { it.name == PaymentService::class.java.name } == true
                    }
                    .mapNotNull { serviceClass ->
                        (serviceClass?.newInstance() as? PaymentService)?.apply { onCreate(context) }
                    }
                // Only the first matching credentials service class is used. Its constructor that
                // takes a CredentialsServiceContext is cached, and getConstructor throws if that
                // class does not have one. When no class matches, constructorRef becomes null.
                val credentialsServiceClass = R.string::class.java.fields
                    .filter { field -> field.name.startsWith("haf_class_name_credentials_service_") }
                    .map { field -> tryGetClass(context.getString((field.tryGetValue(null) ?: 0) as Int)) }
                    .firstOrNull { serviceClass ->
                        serviceClass?.interfaces?.any { it.name == CredentialsService::class.java.name } == true
                    }
                ConstructorCache.constructorRef =
                    credentialsServiceClass?.getConstructor(CredentialsServiceContext::class.java)
            }
            // Looked up again without the EOS feature check, so it may be null when passed to the
            // TRM service.
            val eosConnector2: TicketEosConnector? = Components.get(TicketEosConnector::class.java)
            // The installation-specific UUID is passed to TRM only when TRM_USE_DEVICE_ID is set.
            // Otherwise deviceId is null.
            val deviceId: String? = if (MainConfig.instance.getBoolean("TRM_USE_DEVICE_ID", false)) {
                UserIdHelper.getInstallationSpecificUUID()
            } else {
                null
            }
            val trmService = TrmServiceHolder.getService()
            if (trmService != null) {
                // TRM gets the location history in two forms: a live stream mapped through
                // TrmLocationMapper, and a snapshot of the items at this moment.
                trmService.init(context.applicationContext,
                    eosConnector2,
                    History.getLocationHistory().liveItems.map(TrmLocationMapper()),
                    TrmServiceHolder.toLocationList(History.getLocationHistory().items),
                    TrmEventHandler(),
                    deviceId)
            }
            if (AppUtils.isDebug()) {
                WebviewDebugUtilsKt.enableWebviewDebugging()
            }
            val properties: ConfigSource = TalnolorAppConfig.instance.properties
            // These Motion values default to empty strings when absent.
            val domain = properties.getString("MOTION_DOMAIN", "")
            val apiKey = properties.getString("MOTION_API_KEY", "")
            val tenant = properties.getString("MOTION_TENANT", "")
            // The Motion options are always built, even when the values are empty strings.
            MotionSettings.initialize(context,
                MotionOptions.Custom(domain, apiKey, tenant),
                MotionListener())
            val navigationConnector = NavigationService.Instance.getInstance()
            // The navigation connector is initialized only when one is provided.
            if (navigationConnector != null) {
                navigationConnector.init(context,
                    NavigationConnectorCallback(context, null))
            }
        }

        /**
         * Clears only externalMenuProvider. The singletons set by initialize are left as they are.
         */
        @JvmStatic
        fun shutdown(context: Context?) {
            externalMenuProvider = null
        }

        @JvmStatic
        fun initBaseContextDependents(base: Context) {
            // The config and the request logger are created only on the first call, so the first
            // context passed here, usually the raw base context from attachBaseContext, is the one
            // they keep.
            if (!TalnolorAppConfig.isInitialized) {
                TalnolorAppConfig.instance = TalnolorAppConfig(base,
                    AppProperties(base))
                RequestLogger.init(RequestFileLogger(base))
            }
            if (Environment.contextHolder == null) {
                Environment.contextHolder = AppContextHolder(base)
            }
            // Unlike the guarded fields above, this is overwritten on every call. After initialize
            // it holds the context that initialize was given.
            ApplicationHolder.applicationContext = base
            applyConfigurationChanges(base,
                base.resources.configuration)
            val hciRecorder = HciRecorder(base)
            // valueOf needs the property to match a Mode constant name exactly and throws
            // otherwise. When the property is missing, the mode is OFF.
            val mode = HciRecordingManager.Mode.valueOf(MainConfig.instance.properties.getString("HCI_RECORDER_MODE", "OFF"))
            val namePattern = MainConfig.instance.properties.getString("HCI_RECORDER_NAME_PATTERN",
                "hci_%R_%h")
            val uniqueNames = MainConfig.instance.getBoolean("HCI_RECORDER_UNIQUE_NAMES", false)
            val nameProvider = HciRecordingManager.NameProvider(namePattern,
                ".json",
                uniqueNames)
            // A new recorder and manager replace the previous ones on each call.
            HciRecordingManager.instance = HciRecordingManager(mode,
                nameProvider,
                hciRecorder)
        }

        @JvmStatic
        fun applyConfigurationChanges(
            context: Context,
            newConfig: Configuration
        ) {
            // The system languages are read from the new configuration before the locale is
            // applied to the context.
            LocaleUtils.initSystemLanguages(newConfig)
            LocaleUtils.setupLocale(context)
            val hciConfiguration = HciRequestFactory.createRequestConfig(context)
            val dataStore = DataServiceFactory.createDataStore(context,
                ServiceType.Info,
                StoreOptions.DEFAULT)
            // On the first pass there is no fetcher yet, so one is created from a new data store,
            // named from the request config's hash code, and stored as the singleton. On later
            // passes the update coroutine runs with the new request config and blocks the calling
            // thread until it finishes.
            val configurationFetcher = ConfigurationFetcher.instance
            if (configurationFetcher != null) {
                runBlocking(block = ConfigurationUpdateCoroutine(configurationFetcher, hciConfiguration))
                return
            }
            val configurationFetcher2 = ConfigurationFetcher(dataStore, hciConfiguration.hashCode().toString())
            configurationFetcher2.configuration = hciConfiguration
            ConfigurationFetcher.instance = configurationFetcher2
        }
    }
}
