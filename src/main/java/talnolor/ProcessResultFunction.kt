/*
 * Rethrows the exception inside a CaughtException result and returns any other result unchanged.
 */
package talnolor

object ProcessResultFunction : Function3<SessionHandle, Any?, Any?, Any?> {
    override fun invoke(handle: SessionHandle, ignoredParam: Any?, result: Any?): Any? {
        if (result is CaughtException) {
            throw result.exception
        }
        return result
    }
}
