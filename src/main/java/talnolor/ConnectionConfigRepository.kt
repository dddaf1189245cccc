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
 * The per-value mutexes in loadOnce are taken before the shared mutex inside updateConfigurations
 * and never the other way round, so the two locks cannot wait on each other.
 */
@OptIn(ExperimentalCoroutinesApi::class)
abstract class ConnectionConfigRepository(
    private val dataStore: ConfigDataStore,
    versionId: String
) {

    private val versionFlow = MutableStateFlow(versionId)
    private val mutex = Mutex()
    /**
     * One lock per CachedValue, created on first use, so parallel loadOnce calls for the same
     * value run the build only once.
     */
    private val mutexes = mutableMapOf<CachedValue<*>, Mutex>()

    // server info stored for the currently selected version
    private val serverInfoFlow: Flow<ServerInfo> =
        versionFlow.flatMapLatest { dataStore.read(it) }.filterNotNull()
    private val errorFlow = MutableStateFlow<Throwable?>(null)
    val configSource = ConfigMapFlow(serverInfoFlow)

    val connectionGroupConfigs =
        CachedValue(serverInfoFlow) { it.connectionGroupConfigurations }
    val productConfigs = CachedValue(serverInfoFlow) { it.productConfigs }
    val mapConfigs = CachedValue(serverInfoFlow) { it.mapConfigs }
    val eventGroupConfigs = CachedValue(serverInfoFlow) { it.eventGroupConfiguration }
    val productFilters = CachedValue(serverInfoFlow) { it.productFilter }
    val primaryOptionConfig = CachedValue(serverInfoFlow) { it.primaryOptionConfig }
    val secondaryOptionConfig = CachedValue(serverInfoFlow) { it.secondaryOptionConfig }
    val optionConfigs = CachedValue(serverInfoFlow) { it.optionConfigs }
    val extraConfigs = CachedValue(serverInfoFlow) { it.extraConfigs }
    val optionEntries = CachedValue(serverInfoFlow) { it.optionEntries }
    val serverConfig = CachedValue(serverInfoFlow) { it.serverConfig }
    val enabledFlag = CachedValue(serverInfoFlow) { it.isEnabled }

    abstract suspend fun buildConfigurations(request: ConfigurationRequest): Result<ServerInfo>

    /**
     * This takes the same lock as updateConfigurations, so the version cannot change between the
     * write and the cleanup of other versions.
     */
    suspend fun setVersionId(versionId: String) {
        mutex.withLock {
            versionFlow.value = versionId
        }
    }

    /**
     * Returns the stored value when present. Otherwise it builds the value and returns whatever is
     * stored afterwards, which can still be null or empty if the build failed.
     */
    suspend fun loadOnce(cachedValue: CachedValue<*>): Any? {
        mutexes.getOrPut(cachedValue) { Mutex() }.withLock {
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
            // isLoading turns true for every requested value before the build. It turns false
            // again at the end even on failure, because return@run only leaves the run block.
            requestedValues.forEach { it.valueFlow.value = true }

            val includeConnectionGroupConfigs = connectionGroupConfigs in requestedValues
            val includeProductConfigs = productConfigs in requestedValues
            val includeMapConfigs = mapConfigs in requestedValues
            val includeEventGroupConfiguration = eventGroupConfigs in requestedValues
            val includeRssProductFilters = productFilters in requestedValues
            // optionEntries and primaryOptionConfig have no flag of their own and are fetched with
            // the option configs.
            val includeOptionConfigs = optionConfigs in requestedValues ||
                optionEntries in requestedValues ||
                primaryOptionConfig in requestedValues
            val includeExtraConfigs = extraConfigs in requestedValues

            run {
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
                    // The error is stored at repository level and on each requested value. A later
                    // success does not reset these errors.
                    errorFlow.value = it
                    requestedValues.forEach { cached ->
                        cached.errorFlow.value = it
                    }
                    return@run
                }

                // merge the requested parts into the data already stored for this version
                val stored = dataStore.read(versionFlow.value).first()
                val merged = if (stored != null) {
                    // A part is replaced only when it was requested and the new value is non-null.
                    // Otherwise the stored part stays.
                    stored.copy(
                        primaryOptionConfig = newConfigurations.primaryOptionConfig
                            .takeIf { includeOptionConfigs } ?: stored.primaryOptionConfig,
                        secondaryOptionConfig = newConfigurations.secondaryOptionConfig
                            .takeIf { includeOptionConfigs } ?: stored.secondaryOptionConfig,
                        connectionGroupConfigurations = newConfigurations.connectionGroupConfigurations
                            .takeIf { includeConnectionGroupConfigs } ?: stored.connectionGroupConfigurations,
                        productFilter = newConfigurations.productFilter
                            .takeIf { includeRssProductFilters } ?: stored.productFilter,
                        metadata = newConfigurations.metadata,
                        configMap = stored.configMap + newConfigurations.configMap,
                        serverConfig = newConfigurations.serverConfig ?: stored.serverConfig,
                        optionConfigs = newConfigurations.optionConfigs
                            .takeIf { includeOptionConfigs } ?: stored.optionConfigs,
                        productConfigs = newConfigurations.productConfigs
                            .takeIf { includeProductConfigs } ?: stored.productConfigs,
                        eventGroupConfiguration = newConfigurations.eventGroupConfiguration
                            .takeIf { includeEventGroupConfiguration } ?: stored.eventGroupConfiguration,
                        mapConfigs = newConfigurations.mapConfigs
                            .takeIf { includeMapConfigs } ?: stored.mapConfigs,
                        extraConfigs = newConfigurations.extraConfigs
                            .takeIf { includeExtraConfigs } ?: stored.extraConfigs
                    )
                } else {
                    newConfigurations
                }
                // Data is written before other versions are deleted, so data for the current
                // version is always present.
                dataStore.write(versionFlow.value, merged)

                // With no stored version ids, the cleanup is skipped.
                val storedVersionIds = dataStore.data
                    .mapLatest { dataStore.storedVersionIds(it) }
                    .first() ?: return@run
                // remove the data of all other versions
                dataStore.delete(storedVersionIds.filter { it != versionFlow.value })
            }

            requestedValues.forEach { it.valueFlow.value = false }
        }
    }

    /**
     * dataProvider selects one part of ServerInfo. valueFlow is the writable side of isLoading.
     */
    class CachedValue<out T>(
        serverInfo: Flow<ServerInfo>,
        dataProvider: (ServerInfo) -> T?
    ) {
        val loader = DynamicConfigFlow(serverInfo, dataProvider)
        val errorFlow = MutableStateFlow<Throwable?>(null)
        val valueFlow = MutableStateFlow(false)
        val isLoading: StateFlow<Boolean> = valueFlow
    }
}
