/*
 * Implements the payment operations by posting to typed Ktor resource routes through the client's
 * shared HttpClient. The remove, set-default and add calls send their request as a JSON body,
 * while listing posts nothing. Each call decodes the response into its matching DTO and wraps it
 * with the HTTP status code in ResponseResult.Success.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class PaymentRequestHandler2(val client: ApiClient) : PaymentRequestHandler {
    override suspend fun removePayment(request: PaymentRemoveRequest?) =
        client.httpClient
            .post(PaymentResource.RemoveResource(0)) {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            .let { response ->
                val body = response.body<PaymentRemoveResponseDto>()
                // Success is built for any response that reaches this point; a body that cannot be
                // decoded into the DTO throws instead.
                ResponseResult.Success(response.status.value, body)
            }

    override suspend fun setDefaultPayment(request: PaymentSetDefaultRequest?) =
        client.httpClient
            .post(PaymentResource.SetDefaultResource(0)) {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            .let { response ->
                val body = response.body<PaymentSetDefaultResponseDto>()
                ResponseResult.Success(response.status.value, body)
            }

    override suspend fun addPayment(request: PaymentAddRequest?) =
        client.httpClient
            .post(PaymentResource.AddResource(0)) {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            .let { response ->
                val body = response.body<PaymentAddResponseDto>()
                ResponseResult.Success(response.status.value, body)
            }

    override suspend fun listPayments() =
        client.httpClient
            .post(PaymentResource.ListResource(0))
            .let { response ->
                val body = response.body<PaymentListResponseDto>()
                ResponseResult.Success(response.status.value, body)
            }
}
