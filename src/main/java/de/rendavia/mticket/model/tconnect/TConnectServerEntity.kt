/*
 * Immutable record of one server's settings: its URIs, request parameter names, logo identifier
 * and a PKCE flag.
 */
package de.rendavia.mticket.model.tconnect

/**
 * Only id, label, authUri, doneUri and hasPKCE are non-null; every other field may be null.
 */
data class TConnectServerEntity(
        val id: String,
        val label: String,
        val authUri: String,
        val doneUri: String,
        val registrationDoneUri: String?,
        val requestCodeParam: String?,
        val requestErrorParam: String?,
        val requestErrorDescriptionParam: String?,
        val logoIdentifier: String?,
        val personalDataUri: String?,
        val personalDataDoneUri: String?,
        val personalDataCancelUri: String?,
        val hasPKCE: Boolean
)
