package talnolor

import kotlinx.serialization.Serializable

/**
 * What the journey server said about this app version: OK, a notice to show ([message], with an
 * optional link [url]), or a denial. States are ordered from OK to DENIED.
 */
@Serializable
data class ClientInfo(val versionState: VersionState, val message: String?, val url: String?) {

    enum class VersionState {
        OK, ANNOTATED, DENIED
    }
}
