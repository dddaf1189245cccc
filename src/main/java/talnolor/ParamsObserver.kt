/*
 * Forwards each new ConnectionRequestParams value to updateRequestParams together with the
 * screen's connectionsViewModel.
 */
package talnolor

internal class ParamsObserver(
    private val commuterOverviewScreen: CommuterOverviewScreen
) : ValueObserver<ConnectionRequestParams> {

    override fun onChanged(params: ConnectionRequestParams) {
        updateRequestParams(commuterOverviewScreen.connectionsViewModel, params)
    }
}
