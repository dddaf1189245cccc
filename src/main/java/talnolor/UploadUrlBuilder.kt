/*
 * Sets the upload path on source from the stored customer language, which falls back to "en", and
 * from a hash of the client name, the mobile service API version and the route.
 */
package talnolor

internal class UploadUrlBuilder(
    private val config: EncryptedApiClient,
    private val profile: NetworkConfiguration,
    private val route: String
) : TwoArgFunction<Url, Url, Unit> {

    override fun invoke(source: Url, target: Url) {
        val customerLanguage: String =
            PreferenceStore.getString2(config.languageProvider.context, PreferenceKey.CUSTOMER_LANGUAGE, "en") ?: "en"
        val rawChecksum = with(profile.userAgentConfiguration) {
            "$clientName|$mobileServiceApiVersion|$route"
        }
        // Profiles at Version(3023, 1) or later get SHA-512, and older ones get SHA-1.
        val checksum = if (profile.version >= Version(3023, 1))
            sha512String(rawChecksum)
        else
            sha1String(rawChecksum)

        source.path("/uploads/mobile", customerLanguage, checksum)
    }
}
