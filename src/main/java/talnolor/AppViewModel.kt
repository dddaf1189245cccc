/*
 * A ViewModel that keeps its Application and returns it cast to whatever Application subtype the
 * caller asks for.
 */
package talnolor

import android.app.Application
import androidx.lifecycle.ViewModel

open class AppViewModel(@JvmField val application: Application) : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    open fun <T : Application> getApplication() = application as T
}
