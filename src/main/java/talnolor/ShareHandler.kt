package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.Location
import kotlinx.datetime.LocalDateTime

/**
 * contains share related functionality
 */
class ShareHandler(cfg: HciConfiguration): HciServiceClient(cfg) {
    /**
     * Creates text described as [ShareVariant] of a trip.
     *
     * @param connection is the trip you want to share
     * @param shareVariant of the created text
     *
     * @return ShareTextResult the share text response contains the shareable content of the requested trip
     *
     * @throws IllegalArgumentException thrown when the trip has no reconstruction key
     * @throws ConfigParseException thrown when the response contains no share text
     */
    @Throws(
        HciException::class,
        ConfigParseException::class,
        IllegalArgumentException::class
    )
    suspend fun shareTrip(connection: Connection, shareVariant: ShareVariant): ShareTextResult {
        // Trips can only be shared by their reconstruction key. A null key throws
        // IllegalArgumentException before any request is sent.
        val request = ShareTripRequest(
                requireNotNull(connection.reconstructionKey) {
                    "reconstruction key must not be null"
                },
            modes = listOf(
                ShareVariantMapper.toContentType(shareVariant)
            )
        )
        // If the result is not a ShareTripResult, the safe cast turns it into null, which then
        // ends in the ConfigParseException below.
        val response = callSingleMethod(request, DefaultProviders.SHARE_TRIP).result as? ShareTripResult

        // Only the first returned text is used, even though one content type is requested. A
        // missing or empty list throws ConfigParseException.
        response?.getTexts()?.firstOrNull()?.let {
            return ShareTextResult(
                it.text,
                it.mode
            )
        } ?: throw ConfigParseException("Expected HCIServiceResult_ShareTrip")
    }

    /**
     * Generate a text with information about the current location. This can be used to share the location and send it by message or add it to a calendar.
     *
     * @param location is the location you want to share
     * @param dateTime is the LocalDateTime you want to set the correct date and time
     * The default is null
     * @param shareVariant is the variant of the created text
     *
     * @return ShareTextResult, the share text result contains the shareable content of the requested location
     *
     * @throws ConfigParseException thrown when the response contains no share text
     */
    @Throws(
        HciException::class,
        ConfigParseException::class,
        IllegalArgumentException::class
    )
    suspend fun shareLocation(
        location: Location,
        dateTime: LocalDateTime? = null,
        shareVariant: ShareVariant
    ): ShareTextResult {
        // Date and time are sent only when dateTime is given. Otherwise both stay null, and the
        // request carries no moment.
        val request = ShareLocationRequest(
            loc = location.toLocation(),
            act = ShareActivity.SRV,
            modes = listOf(
                ShareVariantMapper.toContentType(shareVariant)
            ),
            date = dateTime?.let { CoordinateConverter.formatDate(it.date) },
            time = dateTime?.let { CoordinateConverter.formatTime(it.time) }
        )

        val response = callSingleMethod(request, DefaultProviders.SHARE_LOCATION).result as? ShareLocationResult

        // This follows the same rule as shareTrip: the first text wins, and an empty list, a null
        // list or a wrong result type raises ConfigParseException.
        response?.texts?.firstOrNull()?.let {
            return ShareTextResult(
                it.text,
                it.mode
            )
        } ?: throw ConfigParseException("Expected HCIServiceResult_ShareLocation")

    }
}
