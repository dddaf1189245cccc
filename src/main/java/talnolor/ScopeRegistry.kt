package talnolor

class ScopeRegistry(
    @JvmField val scopeHolder: ScopeHolder
) : BaseViewModel() {
    /**
     * A LinkedHashMap, so iteration follows insertion order. Null keys and values are accepted.
     */
    @JvmField
    val registry = LinkedHashMap<Any?, Any?>()
}
