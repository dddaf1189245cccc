/*
 * Wraps a save lambda as fxe, forwarding a's arguments to it.
 */
package talnolor

class FunctionPair(
    private val save: (ixe, Any) -> Any,
    private val restore: (Any) -> Any,
) : fxe<Any, Any> {

    override fun a(scope: ixe, value: Any): Any {
        return save.invoke(scope, value)
    }

}
