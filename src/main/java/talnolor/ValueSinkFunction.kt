/*
 * Routes a result to one of two hosts, chosen by kind. The casts throw when host or result does
 * not match that kind.
 */
package talnolor

class ValueSinkFunction(
    private val host: EventHost,
    private val kind: Int,
) : UnaryFunction<Any?, Any?> {
    override fun invoke(result: Any?): Any {
        // kind 0 sets the search state. Any other value, not only 1, updates the location
        // provider, which accepts a null result.
        when (kind) {
            0 -> {
                (host as ComponentDemoFragment).searchStateHolder.value = result as ConnectionSearchState
                return Unit
            }
            else -> {
                (host as StationTableRequestFragment).locationProvider.update(result as JourneyRequestConfig?)
                return Unit
            }
        }
    }
}
