/*
 * Builds a coroutine scope, then passes itself to inject on the service found for context.
 */
package talnolor

import android.content.Context

class ContextBinder(context: Context) {
    @JvmField
    var dispatchers: CoroutineDispatchers? = null
    @JvmField
    var viewModelHolder: ViewModelHolder? = null
    val scope: op2

    init {
        scope = ju2.a(zlg.a())
        ServiceLocator.getService(context).inject(this)
    }
}
