/*
 * Concrete subclass of MobileShopRoomDatabase that connects nineteen data-access and repository
 * interfaces to their Impl classes, each built lazily with this database as its only constructor
 * argument. Beside these accessors it supplies the migration chain from schema version 1 to 15, an
 * OpenHelper built by ShopSchemaDelegate, and an androidx.room InvalidationTracker that watches
 * nineteen tables. It also supplies a map from interface classes to empty lists. No method reads
 * state that another one sets, so they can be called in any order. Only the lazy fields persist
 * between calls, while every other override builds a new object each time.
 */
package de.rendavia.mticket.database

import androidx.room.InvalidationTracker
import androidx.room.migration.Migration
import talnolor.AsyncFetcher
import talnolor.AsyncFetcherImpl
import talnolor.AutoMigration10To11
import talnolor.AutoMigration11To12
import talnolor.AutoMigration12To13
import talnolor.AutoMigration13To14
import talnolor.AutoMigration14To15
import talnolor.AutoMigration1To2
import talnolor.AutoMigration2To3
import talnolor.AutoMigration3To4
import talnolor.AutoMigration4To5
import talnolor.AutoMigration5To6
import talnolor.AutoMigration6To7
import talnolor.AutoMigration7To8
import talnolor.AutoMigration8To9
import talnolor.AutoMigration9To10
import talnolor.CreditDao
import talnolor.CreditDaoImpl
import talnolor.CustomerStorageDao
import talnolor.CustomerStorageDaoImpl
import talnolor.FavoriteRepository2
import talnolor.FavoriteRepository2Impl
import talnolor.InvocationDao
import talnolor.InvocationDaoImpl
import talnolor.LogMessageDao
import talnolor.LogMessageDaoImpl
import talnolor.MessageDao
import talnolor.MessageDaoImpl
import talnolor.OpenHelper
import talnolor.ProductDao
import talnolor.ProductDaoImpl
import talnolor.ProductPresetDao
import talnolor.ProductPresetDaoImpl
import talnolor.ResourceDao
import talnolor.ResourceDaoImpl
import talnolor.ResultStore
import talnolor.ResultStoreImpl
import talnolor.ScheduledJobBridge
import talnolor.ScheduledJobBridgeImpl
import talnolor.ShopSchemaDelegate
import talnolor.StorageRepository
import talnolor.StorageRepositoryImpl
import talnolor.TConnectServerDao
import talnolor.TConnectServerDaoImpl
import talnolor.TicketDao
import talnolor.TicketDaoImpl
import talnolor.TicketMetaDao
import talnolor.TicketMetaDaoImpl
import talnolor.TicketUserDao
import talnolor.TicketUserDaoImpl
import talnolor.TripDao
import talnolor.TripDaoImpl
import talnolor.ViewState
import talnolor.ViewStateImpl
import kotlin.reflect.KClass

public class MobileShopRoomDatabase_Impl : MobileShopRoomDatabase() {
    /**
     * Each field below uses Kotlin's lazy, whose default mode is synchronized, so each Impl is
     * built at most once, on first request, even when threads call at the same time. Capturing
     * this in the lambda works because the lambda runs only after construction has finished.
     */
    private val _favoriteRepository: Lazy<FavoriteRepository2> = lazy {
        FavoriteRepository2Impl(this)
    }

    private val _customerStorageDao: Lazy<CustomerStorageDao> = lazy {
        CustomerStorageDaoImpl(this)
    }

    private val _productPresetDao: Lazy<ProductPresetDao> = lazy {
        ProductPresetDaoImpl(this)
    }

    private val _invocationDao: Lazy<InvocationDao> = lazy {
        InvocationDaoImpl(this)
    }

    private val _resultStore: Lazy<ResultStore> = lazy {
        ResultStoreImpl(this)
    }

    private val _logMessageDao: Lazy<LogMessageDao> = lazy {
        LogMessageDaoImpl(this)
    }

    private val _messageDao: Lazy<MessageDao> = lazy {
        MessageDaoImpl(this)
    }

    private val _productDao: Lazy<ProductDao> = lazy {
        ProductDaoImpl(this)
    }

    private val _viewState: Lazy<ViewState> = lazy {
        ViewStateImpl(this)
    }

    private val _resourceDao: Lazy<ResourceDao> = lazy {
        ResourceDaoImpl(this)
    }

    private val _asyncFetcher: Lazy<AsyncFetcher> = lazy {
        AsyncFetcherImpl(this)
    }

    private val _storageRepository: Lazy<StorageRepository> = lazy {
        StorageRepositoryImpl(this)
    }

    private val _tConnectServerDao: Lazy<TConnectServerDao> = lazy {
        TConnectServerDaoImpl(this)
    }

    private val _ticketDao: Lazy<TicketDao> = lazy {
        TicketDaoImpl(this)
    }

    private val _ticketMetaDao: Lazy<TicketMetaDao> = lazy {
        TicketMetaDaoImpl(this)
    }

    private val _ticketUserDao: Lazy<TicketUserDao> = lazy {
        TicketUserDaoImpl(this)
    }

    private val _scheduledJobBridge: Lazy<ScheduledJobBridge> = lazy {
        ScheduledJobBridgeImpl(this)
    }

    private val _tripDao: Lazy<TripDao> = lazy {
        TripDaoImpl(this)
    }

    private val _creditDao: Lazy<CreditDao> = lazy {
        CreditDaoImpl(this)
    }

    /**
     * These nineteen overrides just unwrap their lazy field, so repeated calls on one database
     * object return the same instance.
     */
    public override fun favoriteRepository(): FavoriteRepository2 = _favoriteRepository.value

    public override fun customerStorageDao(): CustomerStorageDao = _customerStorageDao.value

    public override fun productPresetDao(): ProductPresetDao = _productPresetDao.value

    public override fun invocationDao(): InvocationDao = _invocationDao.value

    public override fun resultStore(): ResultStore = _resultStore.value

    public override fun logMessageDao(): LogMessageDao = _logMessageDao.value

    public override fun messageDao(): MessageDao = _messageDao.value

    public override fun productDao(): ProductDao = _productDao.value

    public override fun viewState(): ViewState = _viewState.value

    public override fun resourceDao(): ResourceDao = _resourceDao.value

    public override fun asyncFetcher(): AsyncFetcher = _asyncFetcher.value

    public override fun storageRepository(): StorageRepository = _storageRepository.value

    public override fun tConnectServerDao(): TConnectServerDao = _tConnectServerDao.value

    public override fun ticketDao(): TicketDao = _ticketDao.value

    public override fun ticketMetaDao(): TicketMetaDao = _ticketMetaDao.value

    public override fun ticketUserDao(): TicketUserDao = _ticketUserDao.value

    public override fun scheduledJobBridge(): ScheduledJobBridge = _scheduledJobBridge.value

    public override fun tripDao(): TripDao = _tripDao.value

    public override fun creditDao(): CreditDao = _creditDao.value

    /**
     * Builds a fresh list of fourteen single-step migrations, each from version N to N+1. A store
     * at version 3, for example, reaches 15 by running steps 3→4 through 14→15 in turn. A new
     * schema version therefore needs its own step appended here, or older stores have no path to
     * it.
     */
    public override fun d(autoMigrationSpecs: LinkedHashMap<KClass<Any>, Any>):
            List<Migration> = mutableListOf(
        AutoMigration1To2(1, 2),
        AutoMigration2To3(2, 3),
        AutoMigration3To4(3, 4),
        AutoMigration4To5(4, 5),
        AutoMigration5To6(5, 6),
        AutoMigration6To7(6, 7),
        AutoMigration7To8(7, 8),
        AutoMigration8To9(8, 9),
        AutoMigration9To10(9, 10),
        AutoMigration10To11(10, 11),
        AutoMigration11To12(11, 12),
        AutoMigration12To13(12, 13),
        AutoMigration13To14(13, 14),
        AutoMigration14To15(14, 15)
    )

    /**
     * Returns a new, empty set on every call, so no classes are declared here.
     */
    public override fun l(): Set<KClass<Any>> = LinkedHashSet()

    /**
     * Creates a new ShopSchemaDelegate bound to this database on each call and returns it as the
     * OpenHelper.
     */
    public override fun f(): OpenHelper = ShopSchemaDelegate(this)

    public override fun e(): InvalidationTracker {
        // Both maps stay empty, so the tracker is told of no shadow tables and no views, only the
        // plain table names passed below.
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        // The nineteen table names passed as varargs are the only tables this tracker knows. A
        // table added to the schema but missing from this list could not be observed through it.
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "location",
            "invocation",
            "credit",
            "htaccess",
            "product_presets",
            "resource",
            "tconnect_server",
            "semester",
            "log_message",
            "customer_storage",
            "messages",
            "ticket_user",
            "holidays",
            "favorite",
            "top_seller",
            "product",
            "trip",
            "ticket_meta",
            "ticket",
        )
    }

    public override fun n(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        // LinkedHashMap keeps insertion order, so iteration follows the order of the lines below,
        // not the order of the accessors above.
        val result = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // Every one of the nineteen interfaces exposed above gets an empty list, so no interface
        // here is paired with any other class.
        result[ResultStore::class] = emptyList()
        result[InvocationDao::class] = emptyList()
        result[CreditDao::class] = emptyList()
        result[ViewState::class] = emptyList()
        result[ProductPresetDao::class] = emptyList()
        result[ResourceDao::class] = emptyList()
        result[TConnectServerDao::class] = emptyList()
        result[AsyncFetcher::class] = emptyList()
        result[LogMessageDao::class] = emptyList()
        result[MessageDao::class] = emptyList()
        result[TicketUserDao::class] = emptyList()
        result[CustomerStorageDao::class] = emptyList()
        result[StorageRepository::class] = emptyList()
        result[FavoriteRepository2::class] = emptyList()
        result[ScheduledJobBridge::class] = emptyList()
        result[ProductDao::class] = emptyList()
        result[TripDao::class] = emptyList()
        result[TicketMetaDao::class] = emptyList()
        result[TicketDao::class] = emptyList()
        return result
    }
}
