/*
 * Lazily creates one shared MobileShopLibrary, using double-checked locking, and initializes it
 * with the context from the first call; later calls ignore their context.
 */
package talnolor

import android.content.Context

object MobileShopLibraryHolder {

    @Volatile
    private var initialized = false
    private val libraryFactory: () -> MobileShopLibrary = { MobileShopLibraryImpl() }
    private val lock = Any()

    private lateinit var mobileShopLibrary: MobileShopLibrary

    fun getLibrary(context: Context): MobileShopLibrary {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    libraryFactory()
                        .also { mobileShopLibrary = it }
                        .initialize(context)
                    // The flag is set only after initialize returns. If initialize throws, a later
                    // call builds and initializes a fresh instance.
                    initialized = true
                }
            }
        }

        return mobileShopLibrary
    }
}
