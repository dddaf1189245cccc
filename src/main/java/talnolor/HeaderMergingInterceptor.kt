/*
 * Read hands the response through unchanged; write keeps the new response, except that a 304
 * answering a cached response becomes one that carries both header sets merged and no body.
 */
package talnolor

class HeaderMergingInterceptor : ReadWriteStore {
    override fun read(response: NetworkResponse): ReadResult {
        return ReadResult(response)
    }

    override fun write(
        cached: NetworkResponse?,
        response: NetworkResponse
    ): WriteResult {
        return when {
            // A 304 with no cached copy has nothing to merge into, so it is kept as it arrived,
            // like any other status.
            response.statusCode != 304 || cached == null -> WriteResult(response)
            else -> {
                // headers of the not-modified response override the cached ones
                val combinedHeaders = cached.headers.values.mapKeys {
                            // Names are lowercased on both sides so that case variants collide;
                            // cached Etag [a] plus new ETAG [b] yields etag [b].
                            it.key.lowercase()
                        }.mapValues { it.value.toMutableList() } +
                        response.headers.values.mapKeys {
                            it.key.lowercase()
                        }.mapValues { it.value.toMutableList() }
                // Status, both timestamps and the tag come from the 304 response.
                WriteResult(
                    NetworkResponse(
                        response.statusCode,
                        response.sentAt,
                        response.receivedAt,
                        ResponseHeaders(MapUtils.toReadOnlyMap(combinedHeaders)),
                        null,
                        response.tag,
                    )
                )
            }
        }
    }
}
