/*
 * Loads a certificate through the view model and throws when one is found. Any failure is logged
 * rather than rethrown, so certificateState is always set to null at the end.
 */
package talnolor

class FetchCertificateJob(private val viewModel: AppInfoViewModel) {

    suspend operator fun invoke() {
        val accessLiveData = viewModel.certificateState
        try {
            val certificate = viewModel.loadCertificateSource().getCertificate()
            if (certificate != null) {
                throw UnsupportedOperationException("motics feature is disabled")
            }
        } catch (e: Throwable) {
            Logger.error(AppInfoViewModel::class.java.simpleName, e)
        }
        accessLiveData.setValue(null)
    }
}
