/*
 * ViewModel holding a ScopeHolder and an insertion-ordered map of arbitrary keys.
 */
package talnolor

import androidx.lifecycle.ViewModel

class ScopeRegistry(
    @JvmField val scopeHolder: ScopeHolder
) : ViewModel() {
    @JvmField
    val registry = LinkedHashMap<Any?, Any?>()
}
