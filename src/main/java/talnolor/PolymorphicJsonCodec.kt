/*
 * Decodes JSON chunks, choosing the serializer from each chunk's count through delegateSelector
 * and parsing with a Json instance built once from the given builder.
 */
package talnolor

import kotlin.Unit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

open class PolymorphicJsonCodec<T>(
    private val version: Int,
    jsonBuilder: JsonBuilder.() -> Unit,
    private val delegateSelector: (Int) -> KSerializer<T>
) {

    /**
     * Uses an empty builder, so the Json defaults apply.
     */
    constructor(version: Int, delegateSelector: (Int) -> KSerializer<T>) : this(
        version,
        {},
        delegateSelector
    )

    private val json = Json { jsonBuilder() }

    fun decode(data: ChunkData): T {
        val s = delegateSelector(data.count)
        return json.decodeFromString(s, data.data)
    }
}
