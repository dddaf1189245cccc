/*
 * Drives a usage operation against the API: executeUsage asks the requirement checker about the
 * spec's requirements, then reads the device position if a parameter asks for one, posts the
 * operation and waits for it. postOperation and awaitOperation build their URLs from the client's
 * baseUrl, and they turn error and failure responses into an OperationException. The
 * requirementChecker field is shared mutable state, so replacing it changes the checks made by
 * every later call.
 */
package talnolor

import android.content.Context
import de.talnolor.positioning.CurrentPositionUtils
import de.talnolor.positioning.GeoPositioning
import de.talnolor.spf.R
import kotlinx.coroutines.delay

/**
 * Executes a usage operation: checks the spec's requirements via the
 * [requirementChecker], posts the operation (with the current location if a
 * `LOCATION` parameter is requested) and polls its state until it is accepted.
 */
object UsageLocationFetcher {

    /**
     * Exposed as a plain field to Java, and read afresh on each requirement check.
     */
    @JvmField
    var requirementChecker: RequirementChecker = DefaultRequirementChecker()

    /** Polls the operation state once per second until it leaves the `NEW` state. */
    @Throws(OperationException::class)
    suspend fun awaitOperation(client: ApiClient, usageId: String, operationId: String) {
        // There is no attempt limit, so the loop ends only by returning on ACCEPTED or by
        // throwing.
        while (true) {
            val url = "${client.baseUrl}/usage/$usageId/operation/$operationId"
            val response = client.execute(OperationStatusRequest(client, url, RequestMethod.GET, null))
            val operation = when (response) {
                is ApiClient.Response.Error -> throw OperationException(response.exception)
                is ApiClient.Response.Failure -> throw OperationException(response.message)
                is ApiClient.Response.Success -> response.body as OperationStatus
            }
            when (operation.state) {
                // Only a FAILED state is marked retryable; transport errors and unknown states are
                // not.
                OperationState.FAILED -> throw OperationException(operation.message, retryable = true)
                OperationState.NEW -> delay(1000L)
                OperationState.ACCEPTED -> return
                else -> throw OperationException()
            }
        }
    }

    suspend fun executeUsage(
        context: Context,
        client: ApiClient,
        usageId: String,
        handler: RequirementHandler,
        spec: UsageSpec,
        parameters: List<ParameterSpec>
    ) {
        var fulfilled = true
        val requirements = spec.requirements.iterator()
        // Checking stops at the first requirement that returns false, and an empty requirement
        // list counts as fulfilled.
        while (fulfilled && requirements.hasNext()) {
            fulfilled = requirementChecker.check(context, requirements.next(), handler, spec.options)
        }
        // An unmet requirement ends the call without posting and without throwing.
        if (!fulfilled) return

        // Only the first LOCATION parameter is used; without one, fetchLocation returns null and
        // no position is requested.
        val locationParameter = parameters.firstOrNull { it.type == "LOCATION" }
        val location = fetchLocation(locationParameter, context)
        postOperation(client, usageId, spec.operationType, LocationParameterWriter(locationParameter, location))
    }

    suspend fun postOperation(client: ApiClient, usageId: String, operationType: String, writer: UnaryFunction) {
        val url = "${client.baseUrl}/usage/$usageId/operation"
        val values = OperationParameters(operationType, writer).values
        // An empty parameter map is sent as null.
        val body = OperationBody(operationType, if (values.isEmpty()) null else values)
        val response = client.execute(CreateOperationRequest(client, url, RequestMethod.POST, body, null))
        val operationId = when (response) {
            is ApiClient.Response.Error -> throw OperationException(response.exception)
            is ApiClient.Response.Failure -> throw OperationException(response.message)
            is ApiClient.Response.Success -> (response.body as CreatedOperation).id
        }
        awaitOperation(client, usageId, operationId)
    }

    /** Returns the current position, or null if none is requested or available and it is not required. */
    suspend fun fetchLocation(parameter: ParameterSpec?, context: Context): LocationData? {
        if (parameter == null) return null
        // runCatching turns any failure to get a first position into a Result, so an optional
        // parameter can fall back to null.
        val result = runCatching {
            Flows.first(CurrentPositionUtils.positionFlow(6, context)) as GeoPositioning
        }
        // Only a parameter whose required flag is true turns a missing position into a retryable
        // error, and a SecurityException cause selects the missing-permission message.
        if (parameter.required == true && result.isFailure) {
            val cause = result.exceptionOrNull()?.cause
            val message = if (result.exceptionOrNull()?.cause is SecurityException) {
                context.getString(R.string.haf_spf_flow_location_permission_missing)
            } else {
                context.getString(R.string.haf_spf_flow_location_missing)
            }
            throw OperationException(message, cause, true)
        }
        val position = result.getOrNull() ?: return null
        return LocationData(coordinate = Coordinate(position.latitudeDouble, position.longitudeDouble))
    }

    class OperationException(
            message: String? = null,
            cause: Throwable? = null,
            @JvmField val retryable: Boolean = false
    ) : Exception(message ?: "operation failed", cause) {

        /**
         * Wraps a transport exception, keeping its message and cause, and is never retryable.
         */
        constructor(cause: Exception) : this(cause.message, cause)
    }
}
