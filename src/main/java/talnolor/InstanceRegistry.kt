/*
 * Holds factories, types, objects and items under a random key; equals and hashCode use only that
 * key.
 */
package talnolor

internal class InstanceRegistry() {
    val key: String = UniqueId.random().toString()
    val typeSet = LinkedHashSet<TypedInstance<*>>()
    val factories = LinkedHashMap<String, InstanceFactory<*>>()
    val objects = LinkedHashSet<Any>()
    val items = ArrayList<Any?>()

    fun register(instanceFactory: InstanceFactory<*>) {
        // The key joins type name, qualifier value (empty when null) and scope qualifier with
        // colons; registering the same key replaces the earlier factory.
        factories["${ClassNames.fullName(instanceFactory.definition.primaryType)}:${instanceFactory.definition.qualifier?.value ?: ""}:${instanceFactory.definition.scopeQualifier}"] =
            instanceFactory
    }

    override fun equals(other: Any?): Boolean {
        if (other !is InstanceRegistry) return false
        return this.key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
