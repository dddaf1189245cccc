/*
 * Bridges request validation results into the overview screen's view models. Both callbacks act
 * only on TalnolorRequestParams and ignore any other kind of params, including null. A valid
 * request is converted and stored, its error is cleared and a cluster search is started. A failed
 * request is converted and stored, and a formatted error message is shown.
 */
package talnolor

import de.talnolor.model.Location
import de.talnolor.utils.ErrorMessageFormatter

class ConnectionOverviewListener(val viewModel: ConnectionOverviewFragment) : RequestValidator.Listener {
    override fun onRequest(params: RequestParams) {
        val talnolorParams = params as? TalnolorRequestParams
        if (talnolorParams != null) {
            val convertedParams = RequestParamsConverter.convert(talnolorParams)
            this.viewModel.getRequestViewModel().setRequestParams(convertedParams)
            val overviewViewModel = this.viewModel.getOverviewViewModel()
            // Clears the old error before searching, so a stale message is not shown beside new
            // results.
            overviewViewModel.getErrorState().setValue(null)
            overviewViewModel.searchCluster(convertedParams)
        }
    }

    override fun onError(params: RequestParams?, error: ValidatorState?, details: Location?) {
        val talnolorParams = params as? TalnolorRequestParams
        if (talnolorParams != null) {
            val convertedParams = RequestParamsConverter.convert(talnolorParams)
            val overviewViewModel = this.viewModel.getOverviewViewModel()
            
            overviewViewModel.getRequestParamsState().postValue(convertedParams)
            // Builds the message from the application context, the validator state and the
            // location details.
            val errorMessage = ErrorMessageFormatter.formatErrorForOutput(overviewViewModel.getApplication(), error, details)
            overviewViewModel.getErrorState().setValue(errorMessage)
        }
    }
}
