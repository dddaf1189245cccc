/*
 * Maps JSON key names to element indices of a serial descriptor. A lookup tries the declared name
 * first. Only when alternative names are enabled does it fall back to a names map, which is built
 * once per descriptor and kept in the Json instance's schema cache under JsonNamesKey. The
 * throwing variant turns a miss into a SerializationException.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import kotlinx.serialization.json.internal.DescriptorSchemaCache
import kotlinx.serialization.json.internal.buildDeserializationNamesMap
import kotlinx.serialization.json.internal.schemaCache

@JvmField
val JsonNamesKey = DescriptorSchemaCache.Key<Map<String, Int>>()

fun SerialDescriptor.findElementIndex(json: Json, name: String): Int {
  checkStructureKind(json)
  // First, lookup by real name
  val originalIndex = this.getElementIndex(name)
  // This returns early on a direct hit or when alternative names are off, so the names map is
  // never built in those cases.
  if (originalIndex != CompositeDecoder.UNKNOWN_NAME || !json.configuration.useAlternativeNames) return originalIndex

    // Lookup in alternative names
    val indices =
        json.schemaCache.getOrPut(this, JsonNamesKey) { buildDeserializationNamesMap(json) }
    return indices[name] ?: CompositeDecoder.UNKNOWN_NAME
}


public fun SerialDescriptor.getElementIndexOrThrow(
  json: Json,
  name: String,
  suffix: String,
): Int {
  val index = findElementIndex(json, name)
  if (index == CompositeDecoder.UNKNOWN_NAME) {
    // The suffix is appended verbatim after the quoted name, which lets callers add context to the
    // message.
    throw SerializationException("$serialName does not contain element with name '$name'$suffix")
  }
  return index
}

fun SerialDescriptor.ignoreUnknownKeys(json: Json): Boolean {
  // Either the Json setting or a JsonIgnoreUnknownKeys annotation on this descriptor is enough to
  // return true.
  return json.configuration.ignoreUnknownKeys || annotations.any { it is JsonIgnoreUnknownKeys }
}

fun SerialDescriptor.checkStructureKind(json: Json) {
  if (kind == StructureKind.CLASS) {
    json.configuration
  }
}
