/*
 * Returns the same captured Context on every call, ignoring scope and parameters.
 */
package talnolor

import android.content.Context

class ContextProvider3(val context: Context) : Function2<Scope, ParametersHolder, Context> {
    override fun invoke(single: Scope, it: ParametersHolder): Context {
        return context
    }
}
