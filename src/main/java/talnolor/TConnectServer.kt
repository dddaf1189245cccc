package talnolor

/**
 * Holds one server's auth settings: its id, label and logo, the authorization and completion URIs,
 * optional parameter names and personal-data URIs, and whether PKCE is used.
 */
public data class TConnectServer(
    public val id: String,
    public val authUri: String,
    public val doneUri: String,
    public val registrationDoneUri: String?,
    public val requestCodeParameter: String?,
    public val requestErrorParameter: String?,
    public val requestErrorDescriptionParameter: String?,
    public val label: String,
    public val logoResourceIdentifier: String?,
    public val personalDataUri: String?,
    public val personalDataDoneUri: String?,
    public val personalDataCancelUri: String?,
    public val hasPKCE: Boolean
)
