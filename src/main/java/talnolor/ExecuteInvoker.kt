/*
 * Wraps a call so that invoking this function executes the call and returns its result.
 */
package talnolor

class ExecuteInvoker : (ExecutableCall) -> Any? {
    override fun invoke(call: ExecutableCall): Any? {
        return call.execute()
    }
}
