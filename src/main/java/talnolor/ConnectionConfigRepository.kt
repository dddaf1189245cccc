/*
 * Keeps server configuration for one selected version in a data store and exposes each part of it
 * as a cached value that is fetched on demand. The version id in versionFlow decides which stored
 * ServerInfo feeds every CachedValue. loadOnce returns a part if it is already stored, and
 * otherwise calls updateConfigurations. That method, under a shared mutex, marks the requested
 * values as loading and asks the subclass's buildConfigurations for them. It then merges the
 * result into the stored data, writes it, and deletes the data of every other version. Loading
 * flags are cleared in a finally block, so they drop even when the fetch fails.
 */
package talnolor

import de.talnolor.model.ServerInfo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.Result

/**
 * The opt-in is needed for flatMapLatest and mapLatest.
 */
@OptIn(ExperimentalCoroutinesApi::class)
abstract class ConnectionConfigRepository(
    private val dataStore: ConfigDataStore,
    versionId: String
) {

    /**
     * Changing this value makes flatMapLatest switch serverInfoFlow, and with it every
     * CachedValue, to the data stored for the new version.
     */
    private val versionFlow = MutableStateFlow(versionId)
    /**
     * Shared by setVersionId and updateConfigurations, so the version cannot change between
     * reading, writing and pruning the store.
     */
    private val mutex = Mutex()
    /**
     * One lock per CachedValue, created on first use in loadOnce. CachedValue does not override
     * equals, so entries are keyed by instance.
     */
    private val mutexes = mutableMapOf<CachedValue<*>, Mutex>()

    // server info stored for the currently selected version
    private val serverInfoFlow: Flow<ServerInfo> =
        versionFlow.flatMapLatest { dataStore.read(it) }.filterNotNull()
    private val errorFlow = MutableStateFlow<Throwable?>(null)
    val configSource = ConfigMapFlow(serverInfoFlow)

    /**
     * Each CachedValue maps the stored ServerInfo to one part. updateConfigurations derives its
     * request flags by checking which of these instances were passed in.
     */
    val connectionGroupConfigs =
        CachedValue(serverInfoFlow) { it.connectionGroupConfigurations }
    val productConfigs = CachedValue(serverInfoFlow) { it.eventGroupConfiguration }
    val mapConfigs = CachedValue(serverInfoFlow) { it.mapConfigs }
    val eventGroupConfigs = CachedValue(serverInfoFlow) { it.eventGroupConfiguration }
    val productFilters = CachedValue(serverInfoFlow) { it.productFilters }
    val rssChannels = CachedValue(serverInfoFlow) { it.rssChannels }
    val primaryOptionConfig = CachedValue(serverInfoFlow) { it.tripSearchRequestFilter }
    val secondaryOptionConfig = CachedValue(serverInfoFlow) { it.defaultProductFilter }
    val extraConfigs = CachedValue(serverInfoFlow) { it.networkMapGroups }

    /**
     * A failed Result sets the error flows and leaves the stored data untouched.
     */
    abstract suspend fun buildConfigurations(request: ConfigurationRequest): Result<ServerInfo>

    /**
     * Suspends until any running updateConfigurations has finished.
     */
    suspend fun setVersionId(versionId: String) {
        mutex.withLock {
            versionFlow.value = versionId
        }
    }

    /**
     * A second caller for the same value waits on that value's lock and then finds it already
     * stored, so it does not fetch again. An empty list counts as missing and triggers a fetch.
     * After the fetch, whatever the loader yields is returned, even if it is still null or empty.
     */
    suspend fun loadOnce(cachedValue: CachedValue<*>): Any? {
        // The plain map is guarded by synchronized only for the lookup; the suspending work runs
        // under the per-value Mutex.
        synchronized(mutexes) { mutexes.getOrPut(cachedValue) { Mutex() } }.withLock {
            // return the stored value unless it is missing or an empty collection
            cachedValue.loader.first()?.takeUnless {
                it is Collection<*> && it.isEmpty()
            }?.let { return it }

            updateConfigurations(arrayOf(cachedValue), emptyList())
            return cachedValue.loader.first()
        }
    }

    suspend fun updateConfigurations(
        requestedValues: Array<CachedValue<*>>,
        configIds: List<String>
    ) {
        mutex.withLock {
            // isLoading turns true for every requested value before the fetch starts.
            requestedValues.forEach { it.valueFlow.value = true }

            val includeConnectionGroupConfigs = connectionGroupConfigs in requestedValues
            val includeProductConfigs = productConfigs in requestedValues
            val includeMapConfigs = mapConfigs in requestedValues
            val includeEventGroupConfiguration = eventGroupConfigs in requestedValues
            // productFilters and rssChannels share one flag, so requesting either refreshes both
            // during the merge.
            val includeRssProductFilters = productFilters in requestedValues ||
                rssChannels in requestedValues
            // Both request filters are fetched with the option configs.
            val includeOptionConfigs = primaryOptionConfig in requestedValues ||
                secondaryOptionConfig in requestedValues
            val includeExtraConfigs = extraConfigs in requestedValues

            // run provides the label that the failure and no-ids paths use to skip ahead to
            // finally.
            try { run {
                val newConfigurations = buildConfigurations(
                    ConfigurationRequest(
                        configIds,
                        includeConnectionGroupConfigs,
                        includeProductConfigs,
                        includeMapConfigs,
                        includeEventGroupConfiguration,
                        includeRssProductFilters,
                        includeOptionConfigs,
                        includeExtraConfigs
                    )
                ).getOrElse {
                    errorFlow.value = it
                    requestedValues.forEach { cached ->
                        cached.errorFlow.value = it
                    }
                    return@run
                }

                // merge the requested parts into the data already stored for this version
                val stored = dataStore.read(versionFlow.value).first()
                // A part is taken from the new result only when its flag is set and the new value
                // is non-null; otherwise the stored part is kept. For example, requesting only
                // mapConfigs replaces mapInstances, mapMarkerStyles and mapConfigs.
                // useMetricSystem is always taken from the new result.
                // myTripsSubscriptionConfiguration is taken from it whenever it is non-null.
                // properties combines both with +.
                val merged = if (stored != null) {
                    ServerInfo(
                        tripSearchRequestFilter = newConfigurations.tripSearchRequestFilter
                            .takeIf { includeOptionConfigs } ?: stored.tripSearchRequestFilter,
                        defaultProductFilter = newConfigurations.defaultProductFilter
                            .takeIf { includeOptionConfigs } ?: stored.defaultProductFilter,
                        connectionGroupConfigurations = newConfigurations.connectionGroupConfigurations
                            .takeIf { includeConnectionGroupConfigs } ?: stored.connectionGroupConfigurations,
                        mapInstances = newConfigurations.mapInstances
                            .takeIf { includeMapConfigs } ?: stored.mapInstances,
                        networkMapGroups = newConfigurations.networkMapGroups
                            .takeIf { includeExtraConfigs } ?: stored.networkMapGroups,
                        useMetricSystem = newConfigurations.useMetricSystem,
                        properties = stored.properties + newConfigurations.properties,
                        myTripsSubscriptionConfiguration = newConfigurations.myTripsSubscriptionConfiguration
                            ?: stored.myTripsSubscriptionConfiguration,
                        productFilters = newConfigurations.productFilters
                            .takeIf { includeRssProductFilters } ?: stored.productFilters,
                        eventGroupConfiguration = newConfigurations.eventGroupConfiguration
                            .takeIf { includeEventGroupConfiguration || includeProductConfigs } ?: stored.eventGroupConfiguration,
                        mapMarkerStyles = newConfigurations.mapMarkerStyles
                            .takeIf { includeMapConfigs } ?: stored.mapMarkerStyles,
                        mapConfigs = newConfigurations.mapConfigs
                            .takeIf { includeMapConfigs } ?: stored.mapConfigs,
                        rssChannels = newConfigurations.rssChannels
                            .takeIf { includeRssProductFilters } ?: stored.rssChannels
                    )
                } else {
                    // With nothing stored yet, the whole fetched result is written, including
                    // parts that were not requested.
                    newConfigurations
                }
                dataStore.write(versionFlow.value, merged)
                // The unit system of the shown lengths follows the server's info.
                UnitConfig.isMetric = merged.useMetricSystem

                // If the store yields no version id list, pruning is skipped.
                val storedVersionIds = dataStore.data
                    .mapLatest { dataStore.storedVersionIds(it) }
                    .first() ?: return@run
                // remove the data of all other versions
                dataStore.delete(storedVersionIds.filter { it != versionFlow.value })
            } } finally {
                // Runs on success, on a failed Result and on a thrown exception. An exception
                // still propagates after the flags are cleared.
                requestedValues.forEach { it.valueFlow.value = false }
            }
        }
    }

    class CachedValue<out T>(
        serverInfo: Flow<ServerInfo>,
        dataProvider: (ServerInfo) -> T?
    ) {
        /**
         * Produces this part from the current version's ServerInfo.
         */
        val loader = DynamicConfigFlow(serverInfo, dataProvider)
        val errorFlow = MutableStateFlow<Throwable?>(null)
        /**
         * True while an update covering this value runs; isLoading exposes it read-only.
         */
        val valueFlow = MutableStateFlow(false)
        val isLoading: StateFlow<Boolean> = valueFlow
    }
}
