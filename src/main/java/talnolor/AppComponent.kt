/*
 * Builds the application's object graph by hand and hands it out. The constructor turns the two
 * modules, the Context and the ApplicationScope into a chain of provider and factory objects, each
 * built only after the ones it takes. Some providers are wrapped in DoubleCheck or SingleCheck and
 * read through get(). The create* helpers instead call DAO accessors and constructors directly, so
 * each call yields new repository objects over the one database provider. The get* methods return
 * single objects to outside callers, and the inject* methods fill fields of fragments, activities,
 * workers, receivers and services built elsewhere.
 */
package talnolor

import android.content.Context
import android.content.SharedPreferences
import de.rendavia.mticket.database.MobileShopRoomDatabase
import de.rendavia.mticket.services.log.LogWorker
import de.rendavia.mticket.services.resources.ResourceWorker
import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker
import de.rendavia.mticket.services.sync.tickets.TicketDownloadHelper
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker
import de.rendavia.mticket.services.widget.ProductsWidgetUpdateWorker
import de.rendavia.mticket.ticket.TickeosTicketActivity
import de.rendavia.mticket.ticket.pager.TicketPagerHelper
import java.util.Collections

/**
 * Implements ApplicationComponent over the four constructor arguments. Every field is a val
 * assigned once in init. The compiler rejects reading such a val before init assigns it, so a new
 * factory has to be placed after every provider or factory it takes. Otherwise the build fails
 * rather than the factory capturing an unset field.
 */
class AppComponent(
    databaseModule: DatabaseModule,
    preferencesModule: PreferencesModule,
    context: Context,
    applicationScope: ApplicationScope,
) : ApplicationComponent {

    /**
     * Kept as a plain reference because getScope, getSyncState, getImageLoader and the device
     * registration, push registration and TConnect session injections hand this same scope object
     * out directly, while scopeProvider wraps it for factories.
     */
    val applicationScope: ApplicationScope
    /**
     * Read directly by getSessionStore, the ResourceDownloader builders and the TicketFileStore
     * builders, which take context.filesDir. Factories built in init receive the Context through
     * contextProvider instead.
     */
    val context: Context
    /**
     * Wraps the constructor's Context once. Every factory in init that needs a Context shares this
     * one wrapper rather than the raw reference.
     */
    val contextProvider: InstanceFactory<Context>
    /**
     * Wrapped in DoubleCheck.provider. Every DAO factory in init and every create* helper reaches
     * the database through this one provider, calling a DAO accessor on the result of get().
     */
    val databaseProvider: Provider<MobileShopRoomDatabase>
    /**
     * Shared by sharedPrefsWrapperFactory and clientInfoFactory in init, and read directly by
     * getSharedPreferences, injectPreferencesReceiver and createSharedPrefsWrapper.
     */
    val sharedPreferencesProvider: Provider<SharedPreferences>
    val sharedPrefsWrapperFactory: SharedPrefsWrapperFactory
    val deviceConfigFactory: DeviceConfigFactory
    /**
     * Created empty and filled late in init, so that factories built before the session factory
     * exists can already hold it. Many view model factories, storageRepositoryFactory, the
     * subscription service and a dozen inject methods all reach the session through this one
     * object.
     */
    val mobileShopSessionProvider: DelegateFactory<MobileShopSession>
    /**
     * NetworkComponentFactory receives the session only through LazySessionProvider, so this
     * provider can be built before the session exists. Every API factory and every inject method
     * that needs an apiClient or apiConfig reads it from here.
     */
    val networkComponentProvider: Provider<NetworkComponent>
    val sessionApiFactory: SessionApiFactory
    val storageDaoFactory: StorageDaoFactory
    val storageApiFactory: StorageApiFactory
    /**
     * Typed with DeviceInfoImpl. ticketDeviceMatcherFactory receives it through an unchecked cast
     * to Provider<DeviceInfo>, and getDeviceInfo returns its get() result as DeviceInfo.
     */
    val deviceInfoProvider: Provider<DeviceInfoImpl>
    val storageRepositoryFactory: StorageRepositoryFactory
    val ticketStoreFactory: TicketStoreFactory
    val ticketRepositoryWrapperFactory: TicketRepositoryWrapperFactory
    val syncStateRepositoryFactory: SyncStateRepositoryFactory
    val syncedTicketRepositoryFactory: SyncedTicketRepositoryFactory
    val daoRepositoryFactory: DaoRepositoryFactory
    val cartContextStorageProvider: Provider<CartContextStorage>
    val logoutHandlerFactory: LogoutHandlerFactory
    val storageStateFactory: StorageStateFactory
    /**
     * Wraps the same applicationScope as a provider. Only MobileShopSessionFactory and
     * SubscriptionServiceFactory take it.
     */
    val scopeProvider: InstanceFactory<ApplicationScope>
    val preferencesFactory: PreferencesFactory
    val ticketRendererFactory: TicketRendererFactory
    /**
     * Built with SingleCheck rather than DoubleCheck. Its RendererRegistryFactory reads the
     * one-entry renderer map assembled in init, and createStorageReader, storageReaderFactory and
     * the rendering component all take it.
     */
    val rendererRegistryProvider: Provider<RendererRegistry>
    val imageLoaderProvider: Provider<ImageLoader>
    val ticketRenderingComponentProvider: Provider<TicketRenderingComponent>
    val imageCacheProvider: Provider<ImageCache>
    val cacheManagerProvider: Provider<CacheManager>
    val orderCacheFactory: OrderCacheFactory
    val subscriptionServiceProvider: Provider<SubscriptionServiceImpl>
    val logMessageRepositoryFactory: LogMessageRepositoryFactory
    val ticketRepositoryFactory: TicketRepositoryFactory
    val ticketSyncHelperProvider: Provider<TicketSyncHelper>
    val clockProvider: Provider<Clock>
    val messageRepositoryFactory: MessageRepositoryFactory
    val messageApiFactory: MessageApiFactory
    val messageViewModelFactory: MessageViewModelFactory
    val buildInfoProvider: Provider<BuildInfo>
    val resourcesFactory: ResourcesFactory
    val syncViewModelFactory: SyncViewModelFactory
    val favoriteRepositoryFactory: FavoriteRepositoryFactory
    val favoriteUseCaseFactory: FavoriteUseCaseFactory
    val storageReaderFactory: StorageReaderFactory
    val favoritesViewModelFactory: FavoritesViewModelFactory
    val accountViewModelFactory: AccountViewModelFactory
    val favoriteListViewModelFactory: FavoriteListViewModelFactory
    val favoriteDetailViewModelFactory: FavoriteDetailViewModelFactory
    val receiptViewModelFactory: ReceiptViewModelFactory
    val sessionViewModelFactory: SessionViewModelFactory
    val messageListViewModelFactory: MessageListViewModelFactory
    val tConnectDaoFactory: TConnectDaoFactory
    val tConnectRepositoryFactory: TConnectRepositoryFactory
    val tConnectViewModelFactory: TConnectViewModelFactory
    val productViewModelFactory: ProductViewModelFactory
    val userApiFactory: UserApiFactory
    val userViewModelFactory: UserViewModelFactory
    val htaccessViewModelFactory: HtaccessViewModelFactory
    val linkApiFactory: LinkApiFactory
    val linkViewModelFactory: LinkViewModelFactory
    val ticketFileViewModelFactory: TicketFileViewModelFactory
    val ticketFileListViewModelFactory: TicketFileListViewModelFactory
    val notificationFactory: NotificationFactory
    val settingsViewModelFactory: SettingsViewModelFactory
    val reminderViewModelFactory: ReminderViewModelFactory
    val barcodeApiFactory: BarcodeApiFactory
    val barcodeViewModelFactory: BarcodeViewModelFactory
    val storageViewModelFactory: StorageViewModelFactory
    /**
     * Maps each of the twenty view model classes put in init to its factory.
     * ViewModelFactoryCreator and SavedStateViewModelFactoryCreator both receive this same map
     * factory, so a view model class that is absent here is absent for both.
     */
    val viewModelMapFactory: MapFactory<Class<*>, Any>
    /**
     * Like the other InstanceFactory fields below, this holds one assisted factory object built in
     * init, and inject methods read it through .instance rather than get().
     */
    val favoriteEditViewModelFactoryProvider: InstanceFactory<FavoriteEditViewModelAssistedFactory>
    val ticketDetailsLoaderFactory: TicketDetailsLoaderFactory
    val ticketTariffLoaderFactory: TicketTariffLoaderFactory
    val notificationSchedulerFactory: NotificationSchedulerFactory
    val preferenceStoreProvider: Provider<PreferenceStore>
    val userProfileViewModelFactoryProvider: InstanceFactory<UserProfileViewModelAssistedFactory>
    val tConnectLinkViewModelFactoryProvider: InstanceFactory<TConnectLinkViewModelAssistedFactory>
    val savedStateViewModelFactoryProvider: InstanceFactory<SavedStateViewModelFactoryAssistedFactory>
    val favoriteAdapterFactoryProvider: InstanceFactory<FavoriteAdapterAssistedFactory>
    /**
     * Every fragment that takes a plain viewModelFactory is given this provider's get() result,
     * including fragments that take it twice under two field names.
     */
    val viewModelFactoryProvider: Provider<ViewModelFactory>
    val ticketViewerFactoryProvider: InstanceFactory<TicketViewerFactoryImpl>
    val syncedTicketViewerFactoryProvider: InstanceFactory<SyncedTicketViewerFactoryImpl>
    val barcodeScannerFactoryProvider: InstanceFactory<BarcodeScannerFactoryImpl>

    init {
        this.applicationScope = applicationScope
        this.context = context
        // Created first because most factories below take contextProvider, and Kotlin would reject
        // using it before this assignment.
        contextProvider = InstanceFactory.create(context)
        // Must precede the first DAO factory, since every DAO factory in init takes databaseModule
        // together with this provider.
        databaseProvider = DoubleCheck.provider(DatabaseFactory(databaseModule, contextProvider))
        sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory(preferencesModule, contextProvider))
        sharedPrefsWrapperFactory = SharedPrefsWrapperFactory(sharedPreferencesProvider)
        deviceConfigFactory = DeviceConfigFactory(contextProvider)
        // The session cannot be built yet. MobileShopSessionFactory needs sessionApiFactory, which
        // needs networkComponentProvider, which in turn needs a session. This empty
        // DelegateFactory stands in for the session in that cycle, and its delegate is assigned
        // once the session provider exists further down.
        mobileShopSessionProvider = DelegateFactory()
        // Wraps the not yet filled delegate. NetworkComponentFactory gets this wrapper instead of
        // the delegate itself, closing the cycle between network component and session.
        val lazySessionProvider = LazySessionProvider(mobileShopSessionProvider)
        networkComponentProvider = DoubleCheck.provider(NetworkComponentFactory(contextProvider, deviceConfigFactory, lazySessionProvider))
        sessionApiFactory = SessionApiFactory(networkComponentProvider)
        storageDaoFactory = StorageDaoFactory(databaseModule, databaseProvider)
        storageApiFactory = StorageApiFactory(networkComponentProvider)
        deviceInfoProvider = DoubleCheck.provider(DeviceInfoFactory(deviceConfigFactory))
        // Captures mobileShopSessionProvider while its delegate is still empty. init itself calls
        // no get(), so each factory here only holds the delegate object until the assignment
        // further down.
        storageRepositoryFactory = StorageRepositoryFactory(mobileShopSessionProvider, storageDaoFactory, storageApiFactory, deviceInfoProvider, sharedPrefsWrapperFactory)
        val ticketStoreDaoFactory = TicketStoreDaoFactory(databaseModule, databaseProvider)
        @Suppress("UNCHECKED_CAST")
        val ticketDeviceMatcherFactory = TicketDeviceMatcherFactory(deviceInfoProvider as Provider<DeviceInfo>)
        // TicketStoreFactory pairs the store DAO factory with the device matcher. The ticket
        // wrapper, logout handler, renderer, clock, sync helper, favorites view model and ticket
        // viewers all take this one factory.
        ticketStoreFactory = TicketStoreFactory(ticketStoreDaoFactory, ticketDeviceMatcherFactory)
        val ticketListDaoFactory = TicketListDaoFactory(databaseModule, databaseProvider)
        ticketRepositoryWrapperFactory = TicketRepositoryWrapperFactory(ticketListDaoFactory, ticketStoreFactory)
        val syncStateDaoFactory = SyncStateDaoFactory(databaseModule, databaseProvider)
        syncStateRepositoryFactory = SyncStateRepositoryFactory(syncStateDaoFactory)
        val syncedTicketDaoFactory = SyncedTicketDaoFactory(databaseModule, databaseProvider)
        syncedTicketRepositoryFactory = SyncedTicketRepositoryFactory(syncedTicketDaoFactory)
        val metaDaoFactory = MetaDaoFactory(databaseModule, databaseProvider)
        daoRepositoryFactory = DaoRepositoryFactory(metaDaoFactory)
        cartContextStorageProvider = DoubleCheck.provider(CartContextStorageFactory(contextProvider, sharedPrefsWrapperFactory))
        // LogoutHandlerFactory takes factories for storage, ticket store, ticket lists, sync
        // state, synced tickets, meta data and cart context, all built above. Its place here lets
        // the session factory below receive it.
        logoutHandlerFactory = LogoutHandlerFactory(
            contextProvider, storageRepositoryFactory, ticketStoreFactory, ticketRepositoryWrapperFactory,
            syncStateRepositoryFactory, syncedTicketRepositoryFactory, daoRepositoryFactory, cartContextStorageProvider
        )
        storageStateFactory = StorageStateFactory(storageRepositoryFactory)
        scopeProvider = InstanceFactory.create(applicationScope)
        preferencesFactory = PreferencesFactory(sharedPrefsWrapperFactory)
        val sessionDelegate = mobileShopSessionProvider
        // The session factory takes context, prefs, session API, logout handler, storage state,
        // device config, scope and preferences. sessionApiFactory reaches back to the session only
        // through the delegate, which is why the delegate must be filled next.
        val sessionProvider = DoubleCheck.provider(
            MobileShopSessionFactory(
                contextProvider, sharedPrefsWrapperFactory, sessionApiFactory, logoutHandlerFactory,
                storageStateFactory, deviceConfigFactory, scopeProvider, preferencesFactory
            )
        )
        // the delegate may only be set once
        if (sessionDelegate.delegate != null) {
            throw IllegalStateException()
        }
        // From here on every factory that captured mobileShopSessionProvider, including the
        // network component through LazySessionProvider, reaches this DoubleCheck-wrapped session
        // provider through the delegate.
        sessionDelegate.delegate = sessionProvider
        ticketRendererFactory = TicketRendererFactory(ticketRepositoryWrapperFactory, ticketStoreFactory, contextProvider)
        // Sized for one entry: the only key is TicketElement.Block, whose value is the shared
        // BlockRendererFactory instance. Any other element class gets no renderer factory from
        // this map.
        val rendererMap = DaggerCollections.newLinkedHashMapWithExpectedSize<Class<*>, Any>(1)
        rendererMap.put(TicketElement.Block::class.java, BlockRendererFactory.InstanceHolder.INSTANCE)
        val rendererMapFactory = MapFactory<Class<*>, Any>(rendererMap)
        // The registry depends only on the renderer map, which is complete at this point, so
        // nothing else has to be built first.
        rendererRegistryProvider = SingleCheck.provider(RendererRegistryFactory(rendererMapFactory))
        imageLoaderProvider = DoubleCheck.provider(ImageLoaderFactory(contextProvider))
        // The rendering component takes the Context, device config, ticket renderer factory,
        // renderer registry and image loader. getAuthService and getUserProfile both read this
        // provider.
        ticketRenderingComponentProvider = DoubleCheck.provider(
            TicketRenderingComponentFactory(contextProvider, deviceConfigFactory, ticketRendererFactory, rendererRegistryProvider, imageLoaderProvider)
        )
        imageCacheProvider = SingleCheck.provider(ImageCacheFactory(contextProvider))
        // Capacity three matches the three add calls that follow: the database cache instance, the
        // image cache provider and the file cache instance. SetFactory receives this list plus the
        // empty list of collection providers.
        val cacheProviders = ArrayList<Any>(3)
        val cacheCollectionProviders = Collections.EMPTY_LIST
        cacheProviders.add(DatabaseCacheFactory.InstanceHolder.INSTANCE)
        cacheProviders.add(imageCacheProvider)
        cacheProviders.add(FileCacheFactory.InstanceHolder.INSTANCE)
        val cacheSetFactory = SetFactory<Any>(cacheProviders, cacheCollectionProviders)
        // CacheManager is built over that three-element set. getCacheManager returns this
        // provider's get() result.
        cacheManagerProvider = SingleCheck.provider(CacheManagerFactory(cacheSetFactory))
        val subscriptionApiFactory = SubscriptionApiFactory(networkComponentProvider)
        val orderDaoFactory = OrderDaoFactory(databaseModule, databaseProvider)
        val orderRepositoryFactory = OrderRepositoryFactory(orderDaoFactory)
        orderCacheFactory = OrderCacheFactory(contextProvider, orderRepositoryFactory)
        // The subscription service receives orderCacheFactory wrapped by
        // OrderCacheProviderFactory, while tConnectViewModelFactory further down takes
        // orderCacheFactory directly.
        val orderCacheProviderFactory = OrderCacheProviderFactory(orderCacheFactory)
        val paymentApiFactory = PaymentApiFactory(networkComponentProvider)
        // Combines the scope, subscription and payment API factories, the wrapped order cache,
        // device config and the session delegate. getViewModelFactory reads this provider.
        subscriptionServiceProvider = DoubleCheck.provider(
            SubscriptionServiceFactory(scopeProvider, subscriptionApiFactory, orderCacheProviderFactory, deviceConfigFactory, paymentApiFactory, mobileShopSessionProvider)
        )
        val logMessageDaoFactory = LogMessageDaoFactory(databaseModule, databaseProvider)
        logMessageRepositoryFactory = LogMessageRepositoryFactory(logMessageDaoFactory)
        val ticketDaoFactory = TicketDaoFactory(databaseModule, databaseProvider)
        ticketRepositoryFactory = TicketRepositoryFactory(ticketDaoFactory, deviceInfoProvider)
        // Built from the meta data, ticket store and ticket repository factories. The clock
        // factory on the next lines takes this provider, and both the manifest and ticket sync
        // workers are given its get() result.
        ticketSyncHelperProvider = SingleCheck.provider(TicketSyncHelperFactory(daoRepositoryFactory, ticketStoreFactory, ticketRepositoryFactory))
        // Besides the Context, the clock factory takes the ticket wrapper, ticket store, log
        // message repository and sync helper sources, so it has to follow all of them.
        clockProvider = DoubleCheck.provider(
            ClockFactory(contextProvider, ticketRepositoryWrapperFactory, ticketStoreFactory, logMessageRepositoryFactory, ticketSyncHelperProvider)
        )
        val messageDaoFactory = MessageDaoFactory(databaseModule, databaseProvider)
        messageRepositoryFactory = MessageRepositoryFactory(messageDaoFactory)
        messageApiFactory = MessageApiFactory(networkComponentProvider)
        messageViewModelFactory = MessageViewModelFactory(
            messageRepositoryFactory, messageApiFactory, deviceInfoProvider, clockProvider, syncStateRepositoryFactory, mobileShopSessionProvider
        )
        // BuildInfo comes from a shared factory instance that takes no inputs.
        buildInfoProvider = DoubleCheck.provider(BuildInfoFactory.InstanceHolder.INSTANCE)
        val deviceIdFactory = DeviceIdFactory(contextProvider)
        // ClientInfoFactory reads both the SharedPrefsWrapper factory and the raw
        // SharedPreferences provider, together with build info and the device id. The sync,
        // favorites and favorite use case factories take it.
        val clientInfoFactory = ClientInfoFactory(sharedPrefsWrapperFactory, buildInfoProvider, sharedPreferencesProvider, deviceIdFactory)
        resourcesFactory = ResourcesFactory(contextProvider)
        syncViewModelFactory = SyncViewModelFactory(syncStateRepositoryFactory, ticketRepositoryFactory, clientInfoFactory, resourcesFactory)
        val favoriteDaoFactory = FavoriteDaoFactory(databaseModule, databaseProvider)
        favoriteRepositoryFactory = FavoriteRepositoryFactory(favoriteDaoFactory, ticketRepositoryFactory)
        favoriteUseCaseFactory = FavoriteUseCaseFactory(clientInfoFactory, ticketRepositoryFactory, deviceInfoProvider)
        storageReaderFactory = StorageReaderFactory(rendererRegistryProvider, deviceInfoProvider)
        // Takes twelve factories and providers built above, so it has to come after all of them.
        // It is one of the twenty entries put into the view model map.
        favoritesViewModelFactory = FavoritesViewModelFactory(
            clientInfoFactory, ticketRepositoryFactory, daoRepositoryFactory, syncedTicketRepositoryFactory, ticketStoreFactory,
            favoriteRepositoryFactory, favoriteUseCaseFactory, syncStateRepositoryFactory, resourcesFactory, deviceInfoProvider,
            mobileShopSessionProvider, storageReaderFactory
        )
        val accountApiFactory = AccountApiFactory(networkComponentProvider)
        accountViewModelFactory = AccountViewModelFactory(mobileShopSessionProvider, accountApiFactory)
        favoriteListViewModelFactory = FavoriteListViewModelFactory(favoriteRepositoryFactory, ticketRepositoryFactory)
        favoriteDetailViewModelFactory = FavoriteDetailViewModelFactory(favoriteRepositoryFactory, ticketRepositoryFactory, storageReaderFactory)
        val receiptDaoFactory = ReceiptDaoFactory(databaseModule, databaseProvider)
        val receiptRepositoryFactory = ReceiptRepositoryFactory(receiptDaoFactory)
        receiptViewModelFactory = ReceiptViewModelFactory(receiptRepositoryFactory)
        sessionViewModelFactory = SessionViewModelFactory(mobileShopSessionProvider)
        messageListViewModelFactory = MessageListViewModelFactory(messageRepositoryFactory)
        tConnectDaoFactory = TConnectDaoFactory(databaseModule, databaseProvider)
        tConnectRepositoryFactory = TConnectRepositoryFactory(tConnectDaoFactory)
        val tConnectApiFactory = TConnectApiFactory(networkComponentProvider)
        tConnectViewModelFactory = TConnectViewModelFactory(
            tConnectRepositoryFactory, orderCacheFactory, tConnectApiFactory, sharedPrefsWrapperFactory, mobileShopSessionProvider
        )
        val productDaoFactory = ProductDaoFactory(databaseModule, databaseProvider)
        val productRepositoryFactory = ProductRepositoryFactory(productDaoFactory)
        productViewModelFactory = ProductViewModelFactory(productRepositoryFactory, deviceInfoProvider)
        userApiFactory = UserApiFactory(networkComponentProvider)
        userViewModelFactory = UserViewModelFactory(ticketRepositoryFactory, userApiFactory, cartContextStorageProvider, mobileShopSessionProvider)
        val htaccessDaoFactory = HtaccessDaoFactory(databaseModule, databaseProvider)
        val htaccessRepositoryFactory = HtaccessRepositoryFactory(htaccessDaoFactory)
        val htaccessApiFactory = HtaccessApiFactory(networkComponentProvider)
        htaccessViewModelFactory = HtaccessViewModelFactory(htaccessRepositoryFactory, htaccessApiFactory)
        linkApiFactory = LinkApiFactory(networkComponentProvider)
        linkViewModelFactory = LinkViewModelFactory(linkApiFactory)
        val filesDirFactory = FilesDirFactory(contextProvider)
        val ticketFileDaoFactory = TicketFileDaoFactory(databaseModule, databaseProvider)
        // Combines the app's files directory, the ticket file DAO and the favorites repository.
        // Both ticket file view model factories share this one store factory.
        val ticketFileStoreFactory = TicketFileStoreFactory(filesDirFactory, ticketFileDaoFactory, favoriteRepositoryFactory)
        ticketFileViewModelFactory = TicketFileViewModelFactory(ticketFileStoreFactory)
        ticketFileListViewModelFactory = TicketFileListViewModelFactory(ticketFileStoreFactory)
        notificationFactory = NotificationFactory(contextProvider)
        settingsViewModelFactory = SettingsViewModelFactory(
            userApiFactory, mobileShopSessionProvider, cartContextStorageProvider, notificationFactory, ticketRepositoryFactory, deviceInfoProvider
        )
        val reminderApiFactory = ReminderApiFactory(networkComponentProvider)
        reminderViewModelFactory = ReminderViewModelFactory(reminderApiFactory, cartContextStorageProvider, userApiFactory, mobileShopSessionProvider)
        barcodeApiFactory = BarcodeApiFactory(networkComponentProvider)
        barcodeViewModelFactory = BarcodeViewModelFactory(barcodeApiFactory)
        storageViewModelFactory = StorageViewModelFactory(storageReaderFactory)
        // Each put adds one view model class as key with its factory as value. The twenty keys run
        // from MessageViewModel to StorageViewModel, and the map is handed to MapFactory right
        // after.
        val builder = MapFactory.Builder<Class<*>, Any>()
        builder.put(MessageViewModel::class.java, messageViewModelFactory)
        builder.put(SyncViewModel::class.java, syncViewModelFactory)
        builder.put(FavoritesViewModel::class.java, favoritesViewModelFactory)
        builder.put(AccountViewModel::class.java, accountViewModelFactory)
        builder.put(FavoriteListViewModel::class.java, favoriteListViewModelFactory)
        builder.put(FavoriteDetailViewModel::class.java, favoriteDetailViewModelFactory)
        builder.put(ReceiptViewModel::class.java, receiptViewModelFactory)
        builder.put(SessionViewModel::class.java, sessionViewModelFactory)
        builder.put(MessageListViewModel::class.java, messageListViewModelFactory)
        builder.put(TConnectViewModel::class.java, tConnectViewModelFactory)
        builder.put(ProductViewModel::class.java, productViewModelFactory)
        builder.put(UserViewModel::class.java, userViewModelFactory)
        builder.put(HtaccessViewModel::class.java, htaccessViewModelFactory)
        builder.put(LinkViewModel::class.java, linkViewModelFactory)
        builder.put(TicketFileViewModel::class.java, ticketFileViewModelFactory)
        builder.put(TicketFileListViewModel::class.java, ticketFileListViewModelFactory)
        builder.put(SettingsViewModel::class.java, settingsViewModelFactory)
        builder.put(ReminderViewModel::class.java, reminderViewModelFactory)
        builder.put(BarcodeViewModel::class.java, barcodeViewModelFactory)
        builder.put(StorageViewModel::class.java, storageViewModelFactory)
        viewModelMapFactory = MapFactory<Class<*>, Any>(builder.map)
        // FavoriteEditViewModelFactory is not put in the plain map. It is wrapped in an assisted
        // factory and goes into the assisted map below.
        val favoriteEditViewModelFactory = FavoriteEditViewModelFactory(favoriteUseCaseFactory, storageReaderFactory)
        favoriteEditViewModelFactoryProvider = InstanceFactory.create(FavoriteEditViewModelAssistedFactory(favoriteEditViewModelFactory))
        ticketDetailsLoaderFactory = TicketDetailsLoaderFactory(ticketRepositoryFactory, storageReaderFactory)
        val tariffDaoFactory = TariffDaoFactory(databaseModule, databaseProvider)
        val tariffRepositoryFactory = TariffRepositoryFactory(tariffDaoFactory)
        ticketTariffLoaderFactory = TicketTariffLoaderFactory(ticketRepositoryFactory, tariffRepositoryFactory, deviceInfoProvider, storageReaderFactory)
        notificationSchedulerFactory = NotificationSchedulerFactory(notificationFactory)
        // PreferenceStore takes the Context, session delegate and preferences factory.
        // preferenceSyncFactory on the next line takes this provider.
        preferenceStoreProvider = DoubleCheck.provider(PreferenceStoreFactory(contextProvider, mobileShopSessionProvider, preferencesFactory))
        val preferenceSyncFactory = PreferenceSyncFactory(sharedPrefsWrapperFactory, mobileShopSessionProvider, preferenceStoreProvider)
        val messageSyncFactory = MessageSyncFactory(
            contextProvider, mobileShopSessionProvider, messageApiFactory, deviceInfoProvider, clockProvider,
            syncStateRepositoryFactory, cartContextStorageProvider
        )
        // Takes fourteen inputs, including the preference and message sync factories built just
        // above. Like the favorite edit factory, it is reachable only through its assisted
        // factory.
        val userProfileViewModelFactory = UserProfileViewModelFactory(
            syncStateRepositoryFactory, ticketRepositoryFactory, daoRepositoryFactory, favoriteRepositoryFactory,
            ticketDetailsLoaderFactory, ticketTariffLoaderFactory, cartContextStorageProvider, userApiFactory,
            mobileShopSessionProvider, sharedPrefsWrapperFactory, notificationSchedulerFactory, preferenceSyncFactory,
            messageSyncFactory, storageReaderFactory
        )
        userProfileViewModelFactoryProvider = InstanceFactory.create(UserProfileViewModelAssistedFactory(userProfileViewModelFactory))
        val tConnectLinkViewModelFactory = TConnectLinkViewModelFactory(tConnectRepositoryFactory, mobileShopSessionProvider, linkApiFactory, barcodeApiFactory)
        tConnectLinkViewModelFactoryProvider = InstanceFactory.create(TConnectLinkViewModelAssistedFactory(tConnectLinkViewModelFactory))
        // Sized for the three assisted view models: favorite edit, user profile and TConnect link.
        // Each provider is passed through Preconditions.checkNotNull with the message provider
        // before it is put.
        val assistedMap = DaggerCollections.newLinkedHashMapWithExpectedSize<Class<*>, Any>(3)
        val favoriteEditProvider = favoriteEditViewModelFactoryProvider
        Preconditions.checkNotNull(favoriteEditProvider, "provider")
        assistedMap.put(FavoriteEditViewModel::class.java, favoriteEditProvider)
        val userProfileProvider = userProfileViewModelFactoryProvider
        Preconditions.checkNotNull(userProfileProvider, "provider")
        assistedMap.put(UserProfileViewModel::class.java, userProfileProvider)
        val tConnectLinkProvider = tConnectLinkViewModelFactoryProvider
        Preconditions.checkNotNull(tConnectLinkProvider, "provider")
        assistedMap.put(TConnectLinkViewModel::class.java, tConnectLinkProvider)
        val assistedMapFactory = MapProviderFactory<Class<*>, Any>(assistedMap)
        // The saved-state creator receives both the plain view model map and the assisted map,
        // whereas ViewModelFactoryCreator below receives only the plain one.
        val savedStateViewModelFactoryCreator = SavedStateViewModelFactoryCreator(viewModelMapFactory, assistedMapFactory)
        savedStateViewModelFactoryProvider = InstanceFactory.create(SavedStateViewModelFactoryAssistedFactory(savedStateViewModelFactoryCreator))
        val favoriteItemMapperFactory = FavoriteItemMapperFactory(contextProvider, favoriteRepositoryFactory)
        val favoriteAdapterCreator = FavoriteAdapterCreator(favoriteItemMapperFactory)
        // The favorite adapter factory is built from an item mapper over the Context and favorites
        // repository, and is read through .instance by the favorite list and overview fragments.
        favoriteAdapterFactoryProvider = InstanceFactory.create(FavoriteAdapterAssistedFactory(favoriteAdapterCreator))
        // ViewModelFactoryCreator is given only the plain view model map, not the assisted one.
        viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryCreator(viewModelMapFactory))
        // TicketViewerCreator takes seven sources, from synced tickets and TConnect data to the
        // session and storage reader. The viewer fragment and activity both read the wrapping
        // InstanceFactory.
        val ticketViewerCreator = TicketViewerCreator(
            syncedTicketRepositoryFactory, tConnectRepositoryFactory, ticketStoreFactory, resourcesFactory,
            deviceInfoProvider, mobileShopSessionProvider, storageReaderFactory
        )
        ticketViewerFactoryProvider = InstanceFactory.create(TicketViewerFactoryImpl(ticketViewerCreator))
        // Synced tickets are loaded from the synced ticket repository and ticket store with device
        // info, then viewed through a creator that also takes the storage reader.
        val syncedTicketLoaderFactory = SyncedTicketLoaderFactory(syncedTicketRepositoryFactory, ticketStoreFactory, deviceInfoProvider)
        val syncedTicketViewerCreator = SyncedTicketViewerCreator(syncedTicketLoaderFactory, storageReaderFactory)
        syncedTicketViewerFactoryProvider = InstanceFactory.create(SyncedTicketViewerFactoryImpl(syncedTicketViewerCreator))
        // BarcodeScannerFactoryImpl takes no dependencies. The barcode scanner activity reads it
        // through .instance.
        barcodeScannerFactoryProvider = InstanceFactory.create(BarcodeScannerFactoryImpl())
    }

    /**
     * The rendering component provider must yield a TicketRenderingComponentImpl, since the cast
     * below throws ClassCastException for any other implementation. AuthService receives an
     * adapter over that component's ticketRenderer rather than the component itself.
     */
    override fun getAuthService(): AuthService {
        val ticketRenderingComponent = ticketRenderingComponentProvider.get()
        val componentImpl = ticketRenderingComponent as TicketRenderingComponentImpl
        return AuthService(TicketRendererAdapter(componentImpl.ticketRenderer))
    }

    /**
     * Fetches the database, takes its ticket DAO, checks it is not null and pairs it with device
     * info. Each call returns a new TicketRepository. Favorites, the session store, receivers and
     * several workers all call this.
     */
    fun createTicketRepository(): TicketRepository {
        val database = databaseProvider.get()
        val ticketDao = database.ticketDao()
        Preconditions.checkNotNullFromProvides(ticketDao)
        val deviceInfo = deviceInfoProvider.get()
        return TicketRepository(ticketDao, deviceInfo)
    }

    /**
     * Returns a new StorageReader from createStorageReader.
     */
    override fun getTicketRepository(): StorageReader {
        return createStorageReader()
    }

    /**
     * Returns a new OrderRepository over the database's order DAO on every call. The resource
     * worker, order cleanup receiver and session store use it.
     */
    fun createOrderDao(): OrderRepository {
        val database = databaseProvider.get()
        val orderDao = database.orderDao()
        Preconditions.checkNotNullFromProvides(orderDao)
        return OrderRepository(orderDao)
    }

    /**
     * The fragment gets the shared view model factory and the session from the delegate provider.
     */
    override fun injectShopFragment(fragment: ShopFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        fragment.mobileShopSession = mobileShopSessionProvider.get()
    }

    /**
     * Used by the customer data and manifest sync worker injections. Each call wraps the customer
     * DAO in a new repository.
     */
    fun createCustomerRepository(): CustomerRepository {
        val database = databaseProvider.get()
        val customerDao = database.customerDao()
        Preconditions.checkNotNullFromProvides(customerDao)
        return CustomerRepository(customerDao)
    }

    /**
     * Each call builds a new SyncStateApi and SyncStateHolder with fresh CoDispatchers. Only the
     * network component and the application scope are shared between holders.
     */
    override fun getSyncState(): SyncStateHolder {
        val networkComponent = networkComponentProvider.get()
        val apiClient = networkComponent.apiClient
        val syncStateApi = SyncStateApi(apiClient)
        val coDispatchers = CoDispatchers()
        val applicationScope = this.applicationScope
        return SyncStateHolder(syncStateApi, coDispatchers, applicationScope)
    }

    /**
     * A new reader on each call, but the renderer registry and device info inside it come from the
     * shared providers.
     */
    fun createStorageReader(): StorageReader {
        return StorageReader(rendererRegistryProvider.get(), deviceInfoProvider.get())
    }

    /**
     * The uploader gets a new log message repository and fresh CoDispatchers.
     */
    override fun injectLogUploader(logUploader: LogUploader) {
        logUploader.logMessageRepository = createLogMessageRepository()
        logUploader.coDispatchers = CoDispatchers()
    }

    /**
     * Assembles six parts: the session, the storage DAO, a StorageApi over the network apiClient,
     * device info, fresh CoDispatchers and a new SharedPrefsWrapper. Reading the session here
     * relies on the delegate assigned in init.
     */
    fun createStorageRepository(): StorageRepository {
        val mobileShopSession = mobileShopSessionProvider.get()
        val database = databaseProvider.get()
        val storageDao = database.storageDao()
        Preconditions.checkNotNullFromProvides(storageDao)
        val networkComponent = networkComponentProvider.get()
        val apiClient = networkComponent.apiClient
        val storageApi = StorageApi(apiClient)
        val deviceInfo = deviceInfoProvider.get()
        val coDispatchers = CoDispatchers()
        val sharedPrefs = createSharedPrefsWrapper()
        return StorageRepository(mobileShopSession, storageDao, storageApi, deviceInfo, coDispatchers, sharedPrefs)
    }

    /**
     * Besides the saved-state view model factory, device info and cart storage, this fragment is
     * the only one given the shared image loader.
     */
    override fun injectProductImageFragment(fragment: ProductImageFragment) {
        fragment.savedStateViewModelFactory = savedStateViewModelFactoryProvider.instance
        val mobileShopSession = mobileShopSessionProvider.get()
        fragment.deviceInfo = deviceInfoProvider.get()
        fragment.cartContextStorage = cartContextStorageProvider.get()
        fragment.imageLoader = imageLoaderProvider.get()
    }

    /**
     * Each store gets its own TicketDeviceMatcher built over the shared device info, plus fresh
     * CoDispatchers.
     */
    fun createTicketStore(): TicketStore {
        val database = databaseProvider.get()
        val ticketStoreDao = database.ticketStoreDao()
        Preconditions.checkNotNullFromProvides(ticketStoreDao)
        val coDispatchers = CoDispatchers()
        val deviceInfo = deviceInfoProvider.get()
        val ticketDeviceMatcher = TicketDeviceMatcher(deviceInfo)
        return TicketStore(ticketStoreDao, coDispatchers, ticketDeviceMatcher)
    }

    /**
     * The exporter gets a new receipt repository over the receipt DAO and fresh CoDispatchers.
     */
    override fun injectReceiptExporter(exporter: ReceiptExporter) {
        val database = databaseProvider.get()
        val receiptDao = database.receiptDao()
        Preconditions.checkNotNullFromProvides(receiptDao)
        exporter.receiptRepository = ReceiptRepository(receiptDao)
        exporter.coDispatchers = CoDispatchers()
    }

    /**
     * Pairs the ticket list DAO with a store from createTicketStore, so every wrapper owns its own
     * TicketStore object.
     */
    fun createTicketRepositoryWrapper(): TicketRepositoryWrapper {
        val database = databaseProvider.get()
        val ticketListDao = database.ticketListDao()
        Preconditions.checkNotNullFromProvides(ticketListDao)
        val ticketStore = createTicketStore()
        return TicketRepositoryWrapper(ticketListDao, ticketStore)
    }

    /**
     * The receiver gets a new order repository and fresh CoDispatchers.
     */
    override fun injectOrderCleanupReceiver(receiver: OrderCleanupReceiver) {
        receiver.orderRepository = createOrderDao()
        receiver.coDispatchers = CoDispatchers()
    }

    /**
     * The service shares the application scope and gets a DeviceRegistrationApi over the network
     * component's apiClient.
     */
    override fun injectDeviceRegistrationService(service: DeviceRegistrationService) {
        service.scope = applicationScope
        val networkComponent = networkComponentProvider.get()
        service.deviceRegistrationApi = DeviceRegistrationApi(networkComponent.apiClient)
    }

    override fun injectMessageFragment(fragment: MessageFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    /**
     * Gathers eleven parts into one SessionStore, creating each repository fresh. The favorites
     * repository carries its own TicketRepository, separate from the ticketRepository passed
     * alongside it.
     */
    override fun getSessionStore(): SessionStore {
        val database = databaseProvider.get()
        val messageDao = database.messageDao()
        Preconditions.checkNotNullFromProvides(messageDao)
        val messageRepository = MessageRepository(messageDao)
        val database1 = databaseProvider.get()
        val productDao = database1.productDao()
        Preconditions.checkNotNullFromProvides(productDao)
        val productRepository = ProductRepository(productDao)
        val favoriteRepository = createFavoriteRepository()
        val ticketRepository = createTicketRepository()
        val ticketStore = createTicketStore()
        val logMessageRepository = createLogMessageRepository()
        val orderRepository = createOrderDao()
        val networkComponent = networkComponentProvider.get()
        val mobileShopSession = mobileShopSessionProvider.get()
        val cartContextStorage = cartContextStorageProvider.get()
        val context = this.context
        return SessionStore(
            context, messageRepository, productRepository, favoriteRepository, ticketRepository, ticketStore,
            logMessageRepository, orderRepository, networkComponent, mobileShopSession, cartContextStorage
        )
    }

    /**
     * Fills the saved-state factory, device info and cart storage like the other saved-state
     * fragments, and also the plain view model factory.
     */
    override fun injectOverviewFragment(fragment: OverviewFragment) {
        fragment.savedStateViewModelFactory = savedStateViewModelFactoryProvider.instance
        val mobileShopSession = mobileShopSessionProvider.get()
        fragment.deviceInfo = deviceInfoProvider.get()
        fragment.cartContextStorage = cartContextStorageProvider.get()
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    /**
     * The receiver gets the raw SharedPreferences, not a SharedPrefsWrapper.
     */
    override fun injectPreferencesReceiver(receiver: PreferencesReceiver) {
        receiver.sharedPreferences = sharedPreferencesProvider.get()
    }

    /**
     * The loader combines a new ticket repository with a new storage reader. The receiver also
     * gets fresh CoDispatchers.
     */
    override fun injectTicketDetailsReceiver(receiver: TicketDetailsReceiver) {
        receiver.coDispatchers = CoDispatchers()
        receiver.ticketDetailsLoader = TicketDetailsLoader(createTicketRepository(), createStorageReader())
    }

    override fun injectSyncFragment(fragment: SyncFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    /**
     * The worker gets new customer and ticket meta repositories and fresh CoDispatchers.
     */
    override fun injectCustomerDataWorker(worker: CustomerDataWorker) {
        worker.customerRepository = createCustomerRepository()
        worker.ticketMetaRepository = createTicketMetaRepository()
        worker.coDispatchers = CoDispatchers()
    }

    /**
     * The fragment gets a LoginApi over the network apiClient, the session and a new prefs
     * wrapper.
     */
    override fun injectLoginFragment(fragment: LoginFragment) {
        val networkComponent = networkComponentProvider.get()
        fragment.loginApi = LoginApi(networkComponent.apiClient)
        fragment.mobileShopSession = mobileShopSessionProvider.get()
        fragment.sharedPrefs = createSharedPrefsWrapper()
    }

    /**
     * Each call wraps a new SharedPrefsWrapper in a new Preferences object.
     */
    override fun getPreferences(): Preferences {
        return Preferences(createSharedPrefsWrapper())
    }

    /**
     * worker.resourceApi and the ResourceApi inside the downloader are two objects over apiClient,
     * each from its own get(). The downloader also receives an interceptor wrapping a fresh
     * HtaccessRepository and a new log message repository.
     */
    override fun injectResourceWorker(worker: ResourceWorker) {
        val networkComponent = networkComponentProvider.get()
        val apiClient = networkComponent.apiClient
        worker.resourceApi = ResourceApi(apiClient)
        worker.orderRepository = createOrderDao()
        val htaccessRepository = createHtaccessRepository()
        val htaccessInterceptor = HtaccessInterceptor(htaccessRepository)
        val networkComponent2 = networkComponentProvider.get()
        val apiClient2 = networkComponent2.apiClient
        val resourceApi = ResourceApi(apiClient2)
        val logMessageRepository = createLogMessageRepository()
        val context = this.context
        worker.resourceDownloader = ResourceDownloader(context, htaccessInterceptor, resourceApi, logMessageRepository)
    }

    /**
     * Fills the saved-state factory, device info and cart storage.
     */
    override fun injectFavoriteEditFragment(fragment: FavoriteEditFragment) {
        fragment.savedStateViewModelFactory = savedStateViewModelFactoryProvider.instance
        val mobileShopSession = mobileShopSessionProvider.get()
        fragment.deviceInfo = deviceInfoProvider.get()
        fragment.cartContextStorage = cartContextStorageProvider.get()
    }

    /**
     * Returns the shared network component itself, not only its apiClient.
     */
    override fun getNetworkClient(): NetworkComponent {
        return networkComponentProvider.get()
    }

    /**
     * Returns the MobileShopSession obtained through the delegate provider.
     */
    override fun getTicketStore(): MobileShopSession {
        return mobileShopSessionProvider.get()
    }

    /**
     * Builds a TicketFileStore from context.filesDir, the ticket file DAO and a new favorites
     * repository, the same way injectAccountResetHandler does.
     */
    override fun injectTicketFileCleaner(cleaner: TicketFileCleaner) {
        cleaner.coDispatchers = CoDispatchers()
        val context = this.context
        val filesDir = context.filesDir
        Preconditions.checkNotNullFromProvides(filesDir)
        val database = databaseProvider.get()
        val ticketFileDao = database.ticketFileDao()
        Preconditions.checkNotNullFromProvides(ticketFileDao)
        val favoriteRepository = createFavoriteRepository()
        cleaner.ticketFileStore = TicketFileStore(filesDir, ticketFileDao, favoriteRepository)
    }

    /**
     * The tariff loader combines new ticket and tariff repositories, device info and a new storage
     * reader.
     */
    override fun injectTicketTariffReceiver(receiver: TicketTariffReceiver) {
        receiver.coDispatchers = CoDispatchers()
        val ticketRepository = createTicketRepository()
        val database = databaseProvider.get()
        val tariffDao = database.tariffDao()
        Preconditions.checkNotNullFromProvides(tariffDao)
        val tariffRepository = TariffRepository(tariffDao)
        val deviceInfo = deviceInfoProvider.get()
        val storageReader = createStorageReader()
        receiver.ticketTariffLoader = TicketTariffLoader(ticketRepository, tariffRepository, deviceInfo, storageReader)
    }

    /**
     * handler.favoriteRepository is a separate object from the favorites repository inside its
     * ticketFileStore. handler.ticketStore and the store inside ticketRepositoryWrapper are
     * separate too, since createTicketRepositoryWrapper calls createTicketStore again.
     */
    override fun injectAccountResetHandler(handler: AccountResetHandler) {
        handler.coDispatchers = CoDispatchers()
        val sharedPrefs = createSharedPrefsWrapper()
        handler.preferencesCleaner = PreferencesCleaner(sharedPrefs)
        val context = this.context
        val filesDir = context.filesDir
        Preconditions.checkNotNullFromProvides(filesDir)
        val database = databaseProvider.get()
        val ticketFileDao = database.ticketFileDao()
        Preconditions.checkNotNullFromProvides(ticketFileDao)
        val favoriteRepository = createFavoriteRepository()
        handler.ticketFileStore = TicketFileStore(filesDir, ticketFileDao, favoriteRepository)
        handler.storageRepository = createStorageRepository()
        handler.favoriteRepository = createFavoriteRepository()
        handler.ticketStore = createTicketStore()
        handler.ticketRepositoryWrapper = createTicketRepositoryWrapper()
    }

    /**
     * Returns the CacheManager built over the three-element cache set.
     */
    override fun getCacheManager(): CacheManager {
        return cacheManagerProvider.get()
    }

    /**
     * Fills the saved-state factory, device info and cart storage.
     */
    override fun injectSessionFragment(fragment: SessionFragment) {
        fragment.savedStateViewModelFactory = savedStateViewModelFactoryProvider.instance
        val mobileShopSession = mobileShopSessionProvider.get()
        fragment.deviceInfo = deviceInfoProvider.get()
        fragment.cartContextStorage = cartContextStorageProvider.get()
    }

    /**
     * The fragment ends up with the saved-state factory, device info, cart storage, the session
     * and a new prefs wrapper.
     */
    override fun injectTConnectFragment(fragment: TConnectFragment) {
        fragment.savedStateViewModelFactory = savedStateViewModelFactoryProvider.instance
        val mobileShopSession = mobileShopSessionProvider.get()
        fragment.deviceInfo = deviceInfoProvider.get()
        fragment.cartContextStorage = cartContextStorageProvider.get()
        val coDispatchers = CoDispatchers()
        val storageRepository = createStorageRepository()
        fragment.mobileShopSession = mobileShopSessionProvider.get()
        fragment.sharedPrefs = createSharedPrefsWrapper()
        val cartContextStorage = cartContextStorageProvider.get()
    }

    /**
     * Returns the clock from its DoubleCheck provider.
     */
    override fun getClock(): Clock {
        return clockProvider.get()
    }

    /**
     * The activity gets the session and the shared view model factory.
     */
    override fun injectProfileActivity(activity: ProfileActivity) {
        activity.mobileShopSession = mobileShopSessionProvider.get()
        activity.viewModelFactory = viewModelFactoryProvider.get()
    }

    /**
     * The cleaner gets a new ticket repository wrapper, with its own store, and fresh
     * CoDispatchers.
     */
    override fun injectTicketListCleaner(cleaner: TicketListCleaner) {
        cleaner.ticketRepositoryWrapper = createTicketRepositoryWrapper()
        cleaner.coDispatchers = CoDispatchers()
    }

    /**
     * Returns a new HtaccessRepository on every call.
     */
    override fun getHttpClient(): HtaccessRepository {
        return createHtaccessRepository()
    }

    /**
     * Hands out the constructor's scope typed as AppCoroutineScope.
     */
    override fun getScope(): AppCoroutineScope {
        return applicationScope
    }

    /**
     * Each call builds a new wrapper over the shared SharedPreferences with fresh CoDispatchers.
     * Two wrappers from two calls are distinct objects that read the same preferences.
     */
    override fun createSharedPrefsWrapper(): SharedPrefsWrapper {
        return SharedPrefsWrapper(sharedPreferencesProvider.get(), CoDispatchers())
    }

    /**
     * Alongside the common saved-state fields, the favorite list fragment gets both the view model
     * factory and the favorite adapter factory.
     */
    override fun injectFavoriteListFragment(fragment: FavoriteListFragment) {
        fragment.savedStateViewModelFactory = savedStateViewModelFactoryProvider.instance
        val mobileShopSession = mobileShopSessionProvider.get()
        fragment.deviceInfo = deviceInfoProvider.get()
        fragment.cartContextStorage = cartContextStorageProvider.get()
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        fragment.favoriteAdapterFactory = favoriteAdapterFactoryProvider.instance
    }

    /**
     * The fragment gets the view model factory and a new prefs wrapper.
     */
    override fun injectHtaccessFragment(fragment: HtaccessFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        val mobileShopSession = mobileShopSessionProvider.get()
        fragment.sharedPrefs = createSharedPrefsWrapper()
    }

    /**
     * The worker's htaccessInterceptor and htaccessRepository hold two separate HtaccessRepository
     * objects. The product, ticket and info APIs each take apiClient and apiConfig from their own
     * get() on the network provider. The sync helper comes from its SingleCheck provider.
     */
    override fun injectManifestSyncWorker(worker: ManifestSyncWorker) {
        val networkComponent = networkComponentProvider.get()
        val apiClient = networkComponent.apiClient
        worker.manifestApi = ManifestApi(apiClient)
        val htaccessRepository = createHtaccessRepository()
        worker.htaccessInterceptor = HtaccessInterceptor(htaccessRepository)
        worker.htaccessRepository = createHtaccessRepository()
        val database = databaseProvider.get()
        val tConnectDao = database.tConnectDao()
        Preconditions.checkNotNullFromProvides(tConnectDao)
        worker.tConnectRepository = TConnectRepository(tConnectDao)
        worker.customerRepository = createCustomerRepository()
        worker.ticketMetaRepository = createTicketMetaRepository()
        val database1 = databaseProvider.get()
        val tariffDao = database1.tariffDao()
        Preconditions.checkNotNullFromProvides(tariffDao)
        worker.tariffRepository = TariffRepository(tariffDao)
        val networkComponent2 = networkComponentProvider.get()
        val apiClient2 = networkComponent2.apiClient
        val apiConfig = networkComponent2.apiConfig
        worker.productApi = ProductApi(apiClient2, apiConfig)
        val database2 = databaseProvider.get()
        val productDao = database2.productDao()
        Preconditions.checkNotNullFromProvides(productDao)
        worker.productRepository = ProductRepository(productDao)
        worker.storageRepository = createStorageRepository()
        worker.favoriteRepository = createFavoriteRepository()
        worker.coDispatchers = CoDispatchers()
        worker.ticketRepository = createTicketRepository()
        worker.deviceInfo = deviceInfoProvider.get()
        worker.mobileShopSession = mobileShopSessionProvider.get()
        worker.sharedPrefs = createSharedPrefsWrapper()
        val networkComponent3 = networkComponentProvider.get()
        val apiClient3 = networkComponent3.apiClient
        val apiConfig2 = networkComponent3.apiConfig
        worker.ticketApi = TicketApi(apiClient3, apiConfig2)
        val networkComponent4 = networkComponentProvider.get()
        val apiClient4 = networkComponent4.apiClient
        val apiConfig3 = networkComponent4.apiConfig
        worker.infoApi = InfoApi(apiClient4, apiConfig3)
        worker.ticketSyncHelper = ticketSyncHelperProvider.get()
        worker.buildInfo = buildInfoProvider.get()
    }

    /**
     * Returns the SharedPreferences from its provider.
     */
    override fun getSharedPreferences(): SharedPreferences {
        return sharedPreferencesProvider.get()
    }

    /**
     * Each call returns a new StorageSyncHolder around fresh CoDispatchers, a new
     * StorageRepository and the application scope.
     */
    override fun getImageLoader(): StorageSyncHolder {
        return StorageSyncHolder(CoDispatchers(), createStorageRepository(), applicationScope)
    }

    /**
     * Fills the saved-state fields plus the plain view model factory.
     */
    override fun injectFavoriteDetailFragment(fragment: FavoriteDetailFragment) {
        fragment.savedStateViewModelFactory = savedStateViewModelFactoryProvider.instance
        val mobileShopSession = mobileShopSessionProvider.get()
        fragment.deviceInfo = deviceInfoProvider.get()
        fragment.cartContextStorage = cartContextStorageProvider.get()
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    /**
     * Sets the saved-state fields, the favorite adapter factory, the session and a prefs wrapper
     * from the last createSharedPrefsWrapper call.
     */
    override fun injectFavoriteOverviewFragment(fragment: FavoriteOverviewFragment) {
        fragment.savedStateViewModelFactory = savedStateViewModelFactoryProvider.instance
        val mobileShopSession = mobileShopSessionProvider.get()
        fragment.deviceInfo = deviceInfoProvider.get()
        fragment.cartContextStorage = cartContextStorageProvider.get()
        fragment.favoriteAdapterFactory = favoriteAdapterFactoryProvider.instance
        fragment.mobileShopSession = mobileShopSessionProvider.get()
        createSharedPrefsWrapper()
        fragment.sharedPrefs = createSharedPrefsWrapper()
    }

    /**
     * viewModelFactory and itemViewModelFactory both receive the result of
     * viewModelFactoryProvider.get().
     */
    override fun injectFavoritesFragment(fragment: FavoritesFragment) {
        fragment.savedStateViewModelFactory = savedStateViewModelFactoryProvider.instance
        val mobileShopSession = mobileShopSessionProvider.get()
        fragment.deviceInfo = deviceInfoProvider.get()
        fragment.cartContextStorage = cartContextStorageProvider.get()
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        fragment.itemViewModelFactory = viewModelFactoryProvider.get()
        fragment.mobileShopSession = mobileShopSessionProvider.get()
    }

    /**
     * The handler gets the session, a TConnectRepository over the TConnect DAO, fresh
     * CoDispatchers and the application scope.
     */
    override fun injectTConnectSessionHandler(w: TConnectSessionHandler) {
        w.mobileShopSession = mobileShopSessionProvider.get()
        val database = databaseProvider.get()
        val tConnectDao = database.tConnectDao()
        Preconditions.checkNotNullFromProvides(tConnectDao)
        w.tConnectRepository = TConnectRepository(tConnectDao)
        w.coDispatchers = CoDispatchers()
        w.scope = applicationScope
    }

    /**
     * Fills the saved-state fields and a new prefs wrapper.
     */
    override fun injectUserFragment(fragment: UserFragment) {
        fragment.savedStateViewModelFactory = savedStateViewModelFactoryProvider.instance
        val mobileShopSession = mobileShopSessionProvider.get()
        fragment.deviceInfo = deviceInfoProvider.get()
        fragment.cartContextStorage = cartContextStorageProvider.get()
        val mobileShopSession2 = mobileShopSessionProvider.get()
        fragment.sharedPrefs = createSharedPrefsWrapper()
    }

    /**
     * The fragment gets the shared view model factory.
     */
    override fun injectAccountFragment(fragment: AccountFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    /**
     * The receiver gets a new ticket repository and fresh CoDispatchers.
     */
    override fun injectTicketImportReceiver(receiver: TicketImportReceiver) {
        receiver.ticketRepository = createTicketRepository()
        receiver.coDispatchers = CoDispatchers()
    }

    /**
     * The receiver gets a new favorites repository and fresh CoDispatchers.
     */
    override fun injectFavoriteWidgetReceiver(receiver: FavoriteWidgetReceiver) {
        receiver.favoriteRepository = createFavoriteRepository()
        receiver.coDispatchers = CoDispatchers()
    }

    /**
     * The fragment gets the ticket viewer factory through .instance, device info and the session.
     */
    override fun injectTicketViewerFragment(fragment: TicketViewerFragment) {
        fragment.ticketViewerFactory = ticketViewerFactoryProvider.instance
        fragment.deviceInfo = deviceInfoProvider.get()
        fragment.mobileShopSession = mobileShopSessionProvider.get()
    }

    /**
     * The only field set is the saved-state view model factory.
     */
    override fun injectTConnectLinkFragment(fragment: TConnectLinkFragment) {
        fragment.savedStateViewModelFactory = savedStateViewModelFactoryProvider.instance
    }

    /**
     * savedStateViewModelFactory and dialogViewModelFactory both read
     * savedStateViewModelFactoryProvider.instance.
     */
    override fun injectFavoriteEditDialogFragment(fragment: FavoriteEditDialogFragment) {
        fragment.savedStateViewModelFactory = savedStateViewModelFactoryProvider.instance
        val mobileShopSession = mobileShopSessionProvider.get()
        fragment.deviceInfo = deviceInfoProvider.get()
        fragment.cartContextStorage = cartContextStorageProvider.get()
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        fragment.dialogViewModelFactory = savedStateViewModelFactoryProvider.instance
    }

    /**
     * Returns the cart context storage from its DoubleCheck provider.
     */
    override fun getCartContextStorage(): CartContextStorage {
        return cartContextStorageProvider.get()
    }

    /**
     * The updater gets a new HtaccessRepository and fresh CoDispatchers.
     */
    override fun injectHtaccessUpdater(v: HtaccessUpdater) {
        v.htaccessRepository = createHtaccessRepository()
        v.coDispatchers = CoDispatchers()
    }

    /**
     * The service gets a new prefs wrapper, a PushApi over the network apiClient and the
     * application scope.
     */
    override fun injectPushRegistrationService(service: PushRegistrationService) {
        service.sharedPrefs = createSharedPrefsWrapper()
        val networkComponent = networkComponentProvider.get()
        service.pushApi = PushApi(networkComponent.apiClient)
        service.scope = applicationScope
    }

    /**
     * viewModelFactory and settingsViewModelFactory both come from viewModelFactoryProvider.get(),
     * and cartContextStorage and cartStorage both from cartContextStorageProvider.get().
     */
    override fun injectSettingsFragment(fragment: SettingsFragment) {
        fragment.savedStateViewModelFactory = savedStateViewModelFactoryProvider.instance
        val mobileShopSession = mobileShopSessionProvider.get()
        fragment.deviceInfo = deviceInfoProvider.get()
        fragment.cartContextStorage = cartContextStorageProvider.get()
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        fragment.mobileShopSession = mobileShopSessionProvider.get()
        fragment.sharedPrefs = createSharedPrefsWrapper()
        fragment.settingsViewModelFactory = viewModelFactoryProvider.get()
        fragment.cartStorage = cartContextStorageProvider.get()
    }

    /**
     * The activity gets the ticket viewer factory through .instance.
     */
    override fun injectTicketViewerActivity(activity: TicketViewerActivity) {
        activity.ticketViewerFactory = ticketViewerFactoryProvider.instance
        val mobileShopSession = mobileShopSessionProvider.get()
    }

    /**
     * The layout comes from the static TicketLayoutModule.provideLayout call, not from any field
     * of this component.
     */
    override fun injectStorageFragment(fragment: StorageFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        fragment.layout = TicketLayoutModule.provideLayout()
    }

    /**
     * The cleaner gets a new ticket store and fresh CoDispatchers.
     */
    override fun injectTicketStoreCleaner(cleaner: TicketStoreCleaner) {
        cleaner.ticketStore = createTicketStore()
        cleaner.coDispatchers = CoDispatchers()
    }

    /**
     * Returns a new SubscriptionViewModelFactory on every call. The service from the
     * SubscriptionServiceImpl provider is passed as SubscriptionService, and the payment
     * appearance use case is new each time.
     */
    override fun getViewModelFactory(): SubscriptionViewModelFactory {
        val subscriptionService: SubscriptionService = subscriptionServiceProvider.get()
        val imageLoader = imageLoaderProvider.get()
        val getPaymentMethodAppearanceUseCase = GetPaymentMethodAppearanceUseCase()
        SubscriptionViewModelFactoryBuilder()
        return SubscriptionViewModelFactory(subscriptionService, getPaymentMethodAppearanceUseCase, imageLoader)
    }

    /**
     * The worker gets new favorites and ticket repositories, a WidgetRepository over the widget
     * DAO and a new prefs wrapper.
     */
    override fun injectProductsWidgetUpdateWorker(worker: ProductsWidgetUpdateWorker) {
        worker.favoriteRepository = createFavoriteRepository()
        val database = databaseProvider.get()
        val widgetDao = database.widgetDao()
        Preconditions.checkNotNullFromProvides(widgetDao)
        worker.widgetRepository = WidgetRepository(widgetDao)
        worker.sharedPrefs = createSharedPrefsWrapper()
        worker.ticketRepository = createTicketRepository()
    }

    /**
     * TicketDownloadHelper is built with no arguments. The store and the wrapper's store are
     * separate objects, since each comes from its own createTicketStore call.
     */
    override fun injectTicketDownloadWorker(worker: TicketDownloadWorker) {
        worker.coDispatchers = CoDispatchers()
        worker.ticketStore = createTicketStore()
        worker.ticketRepositoryWrapper = createTicketRepositoryWrapper()
        worker.downloadHelper = TicketDownloadHelper()
        val networkComponent = networkComponentProvider.get()
        worker.ticketDownloadApi = TicketDownloadApi(networkComponent.apiClient)
        worker.deviceInfo = deviceInfoProvider.get()
        worker.clock = clockProvider.get()
        val mobileShopSession = mobileShopSessionProvider.get()
        worker.storageReader = createStorageReader()
    }

    /**
     * Returns device info from its DoubleCheck provider, typed as DeviceInfo.
     */
    override fun getDeviceInfo(): DeviceInfo {
        return deviceInfoProvider.get()
    }

    /**
     * The activity gets the synced ticket viewer factory through .instance.
     */
    override fun injectSyncedTicketActivity(activity: SyncedTicketActivity) {
        activity.syncedTicketViewerFactory = syncedTicketViewerFactoryProvider.instance
    }

    /**
     * The activity gets the barcode scanner factory built in init.
     */
    override fun injectBarcodeScannerActivity(activity: BarcodeScannerActivity) {
        activity.barcodeScannerFactory = barcodeScannerFactoryProvider.instance
    }

    /**
     * Builds the sync state and synced ticket repositories inline from DAO calls rather than
     * through factories. The ResourceDownloader is assembled exactly as in injectResourceWorker,
     * and the sync and download APIs each take apiClient from their own get().
     */
    override fun injectTicketSyncWorker(worker: TicketSyncWorker) {
        val database = databaseProvider.get()
        val syncStateDao = database.syncStateDao()
        Preconditions.checkNotNullFromProvides(syncStateDao)
        worker.syncStateRepository = SyncStateRepository(syncStateDao)
        val database1 = databaseProvider.get()
        val syncedTicketDao = database1.syncedTicketDao()
        Preconditions.checkNotNullFromProvides(syncedTicketDao)
        worker.syncedTicketRepository = SyncedTicketRepository(syncedTicketDao)
        worker.ticketStore = createTicketStore()
        worker.ticketRepositoryWrapper = createTicketRepositoryWrapper()
        val htaccessRepository = createHtaccessRepository()
        val htaccessInterceptor = HtaccessInterceptor(htaccessRepository)
        val networkComponent = networkComponentProvider.get()
        val apiClient = networkComponent.apiClient
        val resourceApi = ResourceApi(apiClient)
        val logMessageRepository = createLogMessageRepository()
        val context = this.context
        worker.resourceDownloader = ResourceDownloader(context, htaccessInterceptor, resourceApi, logMessageRepository)
        val networkComponent2 = networkComponentProvider.get()
        val apiClient2 = networkComponent2.apiClient
        worker.ticketSyncApi = TicketSyncApi(apiClient2)
        worker.deviceInfo = deviceInfoProvider.get()
        worker.mobileShopSession = mobileShopSessionProvider.get()
        val networkComponent3 = networkComponentProvider.get()
        val apiClient3 = networkComponent3.apiClient
        worker.ticketDownloadApi = TicketDownloadApi(apiClient3)
        worker.clock = clockProvider.get()
        worker.storageReader = createStorageReader()
        worker.ticketSyncHelper = ticketSyncHelperProvider.get()
    }

    /**
     * The fragment gets the shared view model factory and the cart context storage.
     */
    override fun injectReminderFragment(fragment: ReminderFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        fragment.cartContextStorage = cartContextStorageProvider.get()
    }

    /**
     * The fragment gets the shared view model factory.
     */
    override fun injectReceiptFragment(fragment: ReceiptFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    /**
     * Each call builds a new Router over a new RouterApi and fresh CoDispatchers.
     */
    override fun getRouter(): Router {
        val networkComponent = networkComponentProvider.get()
        val apiClient = networkComponent.apiClient
        val routerApi = RouterApi(apiClient)
        val coDispatchers = CoDispatchers()
        return Router(routerApi, coDispatchers)
    }

    /**
     * The cleaner gets fresh CoDispatchers and a new ticket repository.
     */
    override fun injectTicketRepositoryCleaner(cleaner: TicketRepositoryCleaner) {
        cleaner.coDispatchers = CoDispatchers()
        cleaner.ticketRepository = createTicketRepository()
    }

    /**
     * Returns the ImageLoader from its DoubleCheck provider.
     */
    override fun getTicketRepositoryProvider(): ImageLoader {
        return imageLoaderProvider.get()
    }

    /**
     * The worker gets a new log message repository and a LogApi over the network apiClient.
     */
    override fun injectLogWorker(worker: LogWorker) {
        worker.logMessageRepository = createLogMessageRepository()
        val networkComponent = networkComponentProvider.get()
        worker.logApi = LogApi(networkComponent.apiClient)
        val deviceInfo = deviceInfoProvider.get()
    }

    /**
     * Returns the TicketRenderingComponent from the same provider that getAuthService casts.
     */
    override fun getUserProfile(): TicketRenderingComponent {
        return ticketRenderingComponentProvider.get()
    }

    /**
     * Each call also builds a new TicketRepository through createTicketRepository, so two
     * favorites repositories never share a ticket repository object.
     */
    fun createFavoriteRepository(): FavoriteRepository {
        val database = databaseProvider.get()
        val favoriteDao = database.favoriteDao()
        Preconditions.checkNotNullFromProvides(favoriteDao)
        val ticketRepository = createTicketRepository()
        return FavoriteRepository(favoriteDao, ticketRepository)
    }

    /**
     * activity.storageReader and the reader inside pagerHelper are two distinct StorageReader
     * objects, each next to its own CoDispatchers.
     */
    override fun injectTickeosTicketActivity(activity: TickeosTicketActivity) {
        activity.deviceInfo = deviceInfoProvider.get()
        activity.storageReader = createStorageReader()
        activity.coDispatchers = CoDispatchers()
        activity.pagerHelper = TicketPagerHelper(createStorageReader(), CoDispatchers())
    }

    /**
     * Used by the customer data and manifest sync worker injections.
     */
    fun createTicketMetaRepository(): TicketMetaRepository {
        val database = databaseProvider.get()
        val ticketMetaDao = database.ticketMetaDao()
        Preconditions.checkNotNullFromProvides(ticketMetaDao)
        return TicketMetaRepository(ticketMetaDao)
    }

    /**
     * The fragment gets the shared view model factory.
     */
    override fun injectTicketFileListFragment(fragment: TicketFileListFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    /**
     * Every interceptor, updater and worker that needs htaccess data receives a new repository
     * from this helper.
     */
    fun createHtaccessRepository(): HtaccessRepository {
        val database = databaseProvider.get()
        val htaccessDao = database.htaccessDao()
        Preconditions.checkNotNullFromProvides(htaccessDao)
        return HtaccessRepository(htaccessDao)
    }

    /**
     * The fragment gets the shared view model factory.
     */
    override fun injectLinkFragment(fragment: LinkFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    /**
     * Each call wraps the log message DAO in a new repository. It is used by the log uploader, log
     * worker, session store and resource downloaders.
     */
    fun createLogMessageRepository(): LogMessageRepository {
        val database = databaseProvider.get()
        val logMessageDao = database.logMessageDao()
        Preconditions.checkNotNullFromProvides(logMessageDao)
        return LogMessageRepository(logMessageDao)
    }
}
