package talnolor

/**
 * A server variant, as a runtime config provider under the key "de.talnolor.SELECTED_VARIANT"
 * hands it out: its name and the base URLs of the HCI, ticketing and SPF servers. Without such a
 * provider the configured URLs apply.
 */
class AppVariant(
    private val displayName: String,
    private val baseUrl: String,
    val ticketing: Ticketing? = null,
    val spfConfig: SpfServer? = null,
) {
    fun displayName(): String = displayName

    /** The HCI server's base URL. */
    fun baseUrl(): String = baseUrl

    class Ticketing(val ticketingBaseUrl: String)

    class SpfServer(val url: String)
}
