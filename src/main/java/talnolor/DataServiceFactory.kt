package talnolor

import android.content.Context

/**
 * Opens the app's stored collections. A collection's file may have only one store per process, so
 * each store is made once, with the options of its first call, and handed out again.
 */
object DataServiceFactory {
    private val stores = HashMap<ServiceType, ConfigDataStore>()

    @JvmStatic
    @Synchronized
    fun createDataStore(context: Context, type: ServiceType, options: StoreOptions): ConfigDataStore =
        stores.getOrPut(type) { ConfigDataStore(context, type, options) }

    private val itemStores = HashMap<ServiceType, ItemStore<*>>()

    /** The item collection of [type], made on first use with [descriptor]. */
    @JvmStatic
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> create(context: Context, type: ServiceType, descriptor: TripsDataDescriptor<T>): ItemStore<T> =
        itemStores.getOrPut(type) { ItemStore(context, type, descriptor) } as ItemStore<T>
}
