package talnolor

/**
 * Names a resource either by its generated id or by its name, which is looked up at runtime.
 * [key] is what a lookup that finds nothing shows in the resource's place.
 */
sealed class ResourceId {
    abstract val key: Any

    data class IntResourceId(val id: Int) : ResourceId() {
        override val key: Any get() = id
    }

    data class NameResourceId(val name: String) : ResourceId() {
        override val key: Any get() = name
    }
}
