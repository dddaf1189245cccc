/*
 * Forwards a ConnectionRequestParams argument, with the value 2, to the host fragment's view model
 * and returns Unit.
 */
package talnolor

class ReplyHandler(private val host: ConnectionOverviewFragment) : UnaryFunction {

    override fun invoke(key: Any?): Any {
        val result = key as ConnectionRequestParams
        val vm = host.overviewViewModel
        vm.updateRequestParams(result, 2)
        return Unit
    }
}
