/*
 * Implements SubscriptionApi with ktor's type-safe resource requests on the shared ApiClient's
 * httpClient, wrapping each response's status code, plus a decoded body where one is read, in an
 * AuthorizationResult. The calls share no state beyond that client.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post

class SubscriptionApiClient(private val client: ApiClient) : SubscriptionApi {
    override suspend fun fetchSubscription(
        subscriptionId: String,
        paymentMethodId: String,
    ): AuthorizationResult {
        // Posts the payment method id for the subscription and keeps only the status code, without
        // reading a body.
        val result = client.httpClient.post(resource = SubscriptionRequests.SetSubscriptionPaymentMethod(subscriptionId, paymentMethodId))
        return AuthorizationResult.EmptyResponseResult(result.status.value)
    }

    override suspend fun fetchSubscriptions(): AuthorizationResult {
        val response = client.httpClient.get(resource = SubscriptionRequests())
        // The body is decoded into the declared DTO type, so a payload that does not match it
        // makes this call throw.
        val subscriptions: SubscriptionListDto = response.body()
        return AuthorizationResult.ResponseResult(response.status.value, subscriptions)
    }

    override suspend fun fetchSubscriptionById(subscriptionId: Long): AuthorizationResult {
        // Sends a DELETE to the terminate resource for this id, keeping only the status.
        val result = client.httpClient.delete(resource = SubscriptionRequests.TerminateSubscription(subscriptionId))
        return AuthorizationResult.EmptyResponseResult(result.status.value)
    }

    override suspend fun fetchPaymentMethodTypes(): AuthorizationResult {
        val response = client.httpClient.get(resource = SubscriptionRequests.PaymentMethodTypes())
        val subscriptionPaymentMethodTypesDto: SubscriptionPaymentMethodTypesDto = response.body()
        return AuthorizationResult.ResponseResult(response.status.value, subscriptionPaymentMethodTypesDto)
    }
}
