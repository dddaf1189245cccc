package talnolor

import android.content.Context

/**
 * The app's named key-value stores. Each name is kept in its own shared preferences file
 * "storage_<name>", the prefix that the data version cleanup at startup looks for.
 */
object Preferences {

    /**
     * The context the stores are opened with.
     */
    class Store(val context: Context)

    private val stores = HashMap<String, SharedPreferencesStore>()

    @JvmStatic
    var store: Store? = null
        get() {
            if (field == null) {
                field = Store(ApplicationHolder.applicationContext)
            }
            return field
        }

    @JvmStatic
    fun getStore(name: String): SharedPreferencesStore = synchronized(stores) {
        stores.getOrPut(name) {
            SharedPreferencesStore(
                store!!.context.getSharedPreferences("storage_$name", Context.MODE_PRIVATE)
            )
        }
    }

    @JvmStatic
    fun getMap(name: String): SharedPreferencesStore = getStore(name)

    /**
     * Opens the plain store of this name, so that its file and data version exist.
     */
    @JvmStatic
    fun initStore(name: String) {
        getStore(name)
    }
}
