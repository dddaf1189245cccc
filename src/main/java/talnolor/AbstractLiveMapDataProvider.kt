package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * [MapDataSource] base for [KeyedMapProvider] [androidx.lifecycle.LiveData] based map data providers
 */
abstract class AbstractLiveMapDataProvider<BaseObjectType : Any, MapDataType> : MapDataSource<MapDataType>, KeyedMapProvider<BaseObjectType, MapDataType> {

    /**
     * Cache of already loaded items keyed by source object, so objects still present in the next
     * list are reused instead of loaded again.
     */
    private var cachedItems: Map<Key<BaseObjectType?>, MapDataType> = mapOf()

    private val mutableItems = MutableLiveData<Set<MapDataType>>()
    final override val itemsLiveData: LiveData<Set<MapDataType>> = mutableItems

    private var attachJob: Job? = null
    private var itemsRemovedListener: ((Set<MapDataType>) -> Unit)? = null

    /**
     * Should return the [LiveData] which provides the [BaseObjectType] items to put on the map.
     *
     * If psoting items to this [LiveData] is delayed very long, consider posting an empty value in between to clear the map.
     *
     * @return A [LiveData] which provides the [BaseObjectType] items to put on the map.
     */
    abstract fun createSource(): LiveData<List<BaseObjectType>>

    /**
     * Decides whether [MapDataType] items are put on the map at all,
     * even if [BaseObjectType] items are delivered to us through [createSource].
     *
     * @return Whether this [AbstractLiveMapDataProvider] can show [MapDataType] items on the map. False means we just ignore [BaseObjectType] items delivered to us through [createSource].
     */
    abstract fun isAttachable(): Boolean

    init {
        checkEmptyMapValue()
    }

    final override fun BaseObjectType.identity(): BaseObjectType {
        return this
    }

    private suspend fun loadAndPublish(
        list: List<BaseObjectType>,
        context: Context,
        onItemsRemoved: (Set<MapDataType>) -> Unit,
        onItemsAdded: (Set<MapDataType>) -> Unit
    ) {
        // Keeps the order of the source list. Equal source objects collapse into one entry.
        val loadData = LinkedHashMap<BaseObjectType, MapDataType>()
        list.forEach { baseObject ->
            val item = cachedItems[Key(baseObject)]
                ?: loadItem(baseObject, context)
            loadData[baseObject] = item
        }
        // Removed means cached before but missing from the new list; added is the reverse.
        val removedItems = cachedItems.filterKeys {
            !loadData.containsKey(it.item)
        }
        val addedItems = loadData.filterKeys {
            !cachedItems.containsKey(Key(it))
        }
        // Nothing is published once the coroutine is no longer active.
        if (!coroutineContext.isActive) return

        // The cache is replaced only after the activity check, so a load cancelled midway leaves
        // the previous state for the next comparison.
        cachedItems = loadData.mapKeys { Key(it.key) }

        mutableItems.postValue(loadData.values.toSet())

        // Listeners run on the main thread, additions before removals.
        withContext(Dispatchers.Main) {
            onItemsAdded(addedItems.values.toSet())
            onItemsRemoved(removedItems.values.toSet())
        }
    }

    override fun attach(
        context: Context, lifecycleOwner: LifecycleOwner,
        onItemsAdded: (Set<MapDataType>) -> Unit, onItemsRemoved: (Set<MapDataType>) -> Unit
    ) {
        // Stored before the attachable check so that reset can still report removals.
        itemsRemovedListener = onItemsRemoved
        if (!isAttachable()) return

        attachJob = lifecycleOwner.lifecycleScope.launch {
            // Equal consecutive lists are skipped, and a new list cancels a load that is still
            // running.
            createSource().asFlow().distinctUntilChanged().collectLatest { list ->
                loadAndPublish(list, context, onItemsRemoved, onItemsAdded)
            }
        }
    }

    override fun reset() {
        // Every cached item is reported as removed before the job is cancelled and the cache
        // emptied.
        itemsRemovedListener?.invoke(cachedItems.values.toSet())
        attachJob?.cancel()
        checkEmptyMapValue()
        cachedItems = mapOf()
    }

}
