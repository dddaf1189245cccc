/*
 * Sends a request to the given path on the service's client, applying configure, the auth header
 * and an empty body. The response is decoded as OrderResponseDto.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.utils.EmptyContent

suspend fun SpfService.request(

    path: String,

    configure: ConfigBlock2,

    ): OrderResponseDto {



    return client.request {

        url(path)

        this.e(configure)

        addAuthHeader()

        setBody(EmptyContent)

    }.body()

}
