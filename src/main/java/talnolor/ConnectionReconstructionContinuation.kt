/*
 * Suspending callback that has the provider show the connection for the stored request parameters.
 */
package talnolor

import de.talnolor.android.UriParserProvider

class ConnectionReconstructionContinuation(
    private val provider: UriParserProvider,
    private val request: ConnectionRequestParams
) {
    suspend operator fun invoke() {
        provider.showConnection(request)
    }
}
