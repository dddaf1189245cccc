/*
 * Holds connection settings and parses the user agent's service API version as major.minor;
 * require fails unless there are exactly two parts.
 */
package talnolor

data class NetworkConfiguration(
    val host: String,
    val port: Int,
    val userAgentConfiguration: UserAgentConfiguration,
    val deviceIdentifier: String,
    val apiKey: String,
) {

    val version: ApiVersion =
        userAgentConfiguration.mobileServiceApiVersion.split(".").let { parts ->
            require(parts.size == 2)
            ApiVersion(parts[0].toInt(), parts[1].toInt())
        }

    /**
     * At exactly version 2025.1, both flags are true.
     */
    val isAtOrBeforeCutoff: Boolean = version <= ApiVersion(2025, 1)
    val isAtOrAfterCutoff: Boolean = version >= ApiVersion(2025, 1)
}
