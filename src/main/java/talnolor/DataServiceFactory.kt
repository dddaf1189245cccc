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
}
