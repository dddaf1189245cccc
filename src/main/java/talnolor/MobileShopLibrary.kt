package talnolor

import android.content.Context

/** The shop library as the app starts it (MobileShopLibraryHolder makes it once a process). */
interface MobileShopLibrary {
    fun initialize(context: Context)
}
