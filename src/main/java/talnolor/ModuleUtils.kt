/*
 * Holds an empty JsonConfig whose five maps are one shared empty holder. Its merge installs the
 * left config and then the right one into a fresh ModuleBuilder and builds the result.
 */
package talnolor

object ModuleUtils {

    val EMPTY: JsonConfig

    init {
        EmptyMaps.prepare()
        val empty = EmptyMapHolder
        EmptyMaps.prepare()
        EmptyMaps.prepare()
        EmptyMaps.prepare()
        EmptyMaps.prepare()
        EMPTY = JsonConfig(empty, empty, empty, empty, empty, false)
    }

    infix fun JsonConfig.merge(other: JsonConfig): JsonConfig {
        val builder = ModuleBuilder()
        this.install(builder)
        other.install(builder)
        return builder.build()
    }
}
