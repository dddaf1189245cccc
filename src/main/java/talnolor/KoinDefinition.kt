/*
 * Holds an ifb module and an mmf factory; R appears in no field.
 */
package talnolor

data class KoinDefinition<R>(
    val module: ifb,
    val factory: mmf,
)
