/*
 * Callable that returns Unit for kind 0 and otherwise reads productSource from a
 * StationTableFacade argument.
 */
package talnolor

internal class DispatchFunction4(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> Unit
            else -> (value as StationTableFacade).productSource
        }
    }
}
