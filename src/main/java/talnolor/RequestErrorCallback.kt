/*
 * When invoked, converts the stored Throwable into a request error and passes it to the search
 * action's onError.
 */
package talnolor

import de.talnolor.utils.toRequestError

internal class RequestErrorCallback(private val error: Throwable) : (ConnectionSearchRepository.SearchAction) -> Unit {
	override fun invoke(onSearchAction: ConnectionSearchRepository.SearchAction) {
		val requestError = error.toRequestError()
		onSearchAction.onError(requestError)
	}
}
