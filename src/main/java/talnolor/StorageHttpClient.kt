/*
 * Reads and writes per-customer storage entries over a Ktor HttpClient, which is fetched from the
 * provider on every call. Each method builds a typed resource (Storages, Storage, StorageKey or
 * StorageValue) and turns it into the request URL with the resources plugin's format. It then sets
 * the HTTP method, attaches a JSON body with its type info where there is one, and executes the
 * statement. Every method returns the response status code, and only the listing call also decodes
 * a body.
 */
package talnolor

import io.ktor.http.ContentType

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.resources.a
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import kotlin.reflect.typeOf

class StorageHttpClient (private val client: HttpClientProvider): RemoteDataSource {

    override suspend fun fetchByQuery(uid: String, updateRevisionRequest: StorageUpdateRequest): EmptyResponseResult {
        val httpClient: HttpClient = client.getHttpClient()

        // Nests the entry key under the storage for this uid, so the URL carries both the uid and
        // the key.
        val storageKey = CustomerResource.Storages.Storage.StorageKey(CustomerResource.Storages.Storage(uid), updateRevisionRequest.key)
        val resources = a(httpClient)
        val builder = HttpRequestBuilder()
        builder.method = HttpMethods.put
        buildResourceUrl(resources.format, CustomerResource.Storages.Storage.StorageKey.serializer(), storageKey, builder.url)
        setMediaType(builder, ContentType.Application.Json)
        // Only the value goes into the body; the key is already in the URL.
        val bodyInstance = StorageRequestEntryValueDto(updateRevisionRequest.value)
        builder.body = bodyInstance
        val bodyClass = StorageRequestEntryValueDto::class
        // If typeOf throws, the type becomes null and setBodyType receives the class with a null
        // type.
        val bodyType = try {
            typeOf<StorageRequestEntryValueDto>()
        } catch (e: Throwable) {
            null
        }
        setBodyType(bodyClass, bodyType, builder)

        val response: HttpResponse = HttpStatement(builder, httpClient).execute()

        // Only the numeric status is kept; the response body is not read.
        return ResponseResult.Success(response.status.value)
    }

    override suspend fun fetchByName(uid: String, name: String): EmptyResponseResult {
        val httpClient: HttpClient = client.getHttpClient()
        val storageValue = CustomerResource.Storages.Storage.StorageValue(CustomerResource.Storages.Storage(uid), name)
        val resources = a(httpClient)
        val builder = HttpRequestBuilder()
        // A DELETE on the named value under this uid's storage, sent with no body.
        builder.method = HttpMethods.delete
        buildResourceUrl(resources.format, CustomerResource.Storages.Storage.StorageValue.serializer(), storageValue, builder.url)

        val response: HttpResponse = HttpStatement(builder, httpClient).execute()

        return ResponseResult.Success(response.status.value)
    }

    override suspend fun fetchAll(): ResponseResult<StoragesResponseDto> {
        val httpClient: HttpClient = client.getHttpClient()

        val storages = CustomerResource.Storages(0)
        val resources = a(httpClient)
        val builder = HttpRequestBuilder()
        buildResourceUrl(resources.format, CustomerResource.Storages.serializer(), storages, builder.url)
        builder.method = HttpMethods.get

        val response: HttpResponse = HttpStatement(builder, httpClient).execute()

        val call: HttpClientCall = response.call
        val entityClass = StoragesResponseDto::class
        val entityType = try {
            typeOf<StoragesResponseDto>()
        } catch (e: Throwable) {
            null
        }
        // Decodes with the class and the possibly null type; the cast to the non-null DTO throws
        // if the body decodes to null or to another type.
        val entity = call.bodyNullable(BodyTypeInfo(entityClass, entityType)) as StoragesResponseDto

        return ResponseResult.SuccessWithData(response.status.value, entity)
    }

    override suspend fun fetchByKey(value: StorageBodyDto?): EmptyResponseResult {
        val httpClient: HttpClient = client.getHttpClient()

        val storages = CustomerResource.Storages(0)
        val resources = a(httpClient)
        val builder = HttpRequestBuilder()
        builder.method = HttpMethods.put
        buildResourceUrl(resources.format, CustomerResource.Storages.serializer(), storages, builder.url)
        setMediaType(builder, ContentType.Application.Json)

        // A null value sends EmptyBody, while the type info set below still names StorageBodyDto.
        val bodyInstance: Any = value ?: EmptyBody
        builder.body = bodyInstance
        val bodyClass = StorageBodyDto::class
        val bodyType = try {
            typeOf<StorageBodyDto>()
        } catch (e: Throwable) {
            null
        }
        setBodyType(bodyClass, bodyType, builder)

        val response: HttpResponse = HttpStatement(builder, httpClient).execute()

        return ResponseResult.Success(response.status.value)
    }

}
