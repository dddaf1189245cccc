package de.talnolor.booking.service

import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import je.ServiceResult
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BookingService(
    private val baseUrl: String,
    val client: HttpClient,
) {

    companion object

    /**
     * Any thrown failure is routed through withErrorHandling instead of propagating.
     */
    internal suspend fun getOffer(dto: OfferRequestDto): ServiceResult<OfferResponseDto> =
        withErrorHandling {
            ServiceResult.Success(
                client.request<OfferResponseDto>("$baseUrl/v1/offer") {
                    method = HttpMethod.Post
                    defaultHeaders(this)
                    // The request body is the DTO object itself; its serialization depends on the
                    // client's installed content negotiation.
                    body = dto
                }
            )
        }

    internal suspend fun getOfferParameters(
        provider: String,
    ): ServiceResult<ParametersResponseDto> =
        withErrorHandling {
            ServiceResult.Success(
                client.request<ParametersResponseDto>("$baseUrl/v1/offer/provider/$provider/parameter") {
                    method = HttpMethod.Get
                    defaultHeaders(this)
                }
            )
        }

    /**
     * Returns null on any non-success result. On success yields a JSON object member rather than a
     * full object, e.g. provider "db" with parameters {"a":1} gives "db":{"a":1}, so callers must
     * wrap it in braces and join entries with commas.
     */
    suspend fun getOfferParmsAsString(provider: String): String? {
        return getOfferParameters(provider).let {
            when (it) {
                is ServiceResult.Success -> Json.encodeToString(it.data)
                    .let { json ->
                        "\"$provider\":$json"
                    }

                else -> null
            }
        }
    }

    internal suspend fun getOperation(
        usageId: String,
        operationId: String,
    ): ServiceResult<UsageOperationDto> =
        withErrorHandling {
            ServiceResult.Success(
                client.request<UsageOperationDto>("$baseUrl/v1/usage/$usageId/operation/$operationId") {
                    method = HttpMethod.Get
                    defaultHeaders(this)
                }
            )
        }

}
