/*
 * A serializable record of one usage operation holding timestamps, identifiers, source, state,
 * payload and error text. Every property is nullable and defaults to null, so absent fields decode
 * to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.UsageOperationDto")
public data class UsageOperationDto(
    private val createdAt: String? = null,
    private val modifiedAt: String? = null,
    private val acceptedAt: String? = null,
    private val failedAt: String? = null,
    private val failReason: String? = null,
    private val operationUid: String? = null,
    private val source: String? = null,
    private val operationState: OperationState? = null,
    private val operation: String? = null,
    private val payload: UsagePayload? = null,
    private val displayErrorMessage: String? = null
) {
    /**
     * Only the state and the display error message have public getters.
     */
    public fun getOperationState(): OperationState? = operationState

    public fun getDisplayErrorMessage(): String? = displayErrorMessage
}
