/*
 * Holds map setup made of base layers, overlays, tags and string attributes, offers lookup of a
 * layer by id, and serializes through MapConfigSerializer, where every element is optional.
 * deserialize records which elements were present in a 4-bit mask and substitutes an empty list or
 * map for each absent one. write leaves out an element that equals its empty default unless the
 * encoder asks for defaults. All four element serializers come from the companion's serializers
 * array at the matching index.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MapConfig.MapConfigSerializer::class)
public class MapConfig (
  private val baseLayers: List<MapLayer> = emptyList(),
  private val overlays: List<MapLayer> = emptyList(),
  public val tags: List<String> = emptyList(),
  private val attributes: Map<String, String> = emptyMap(),
) {
  /**
   * Returns the first base layer whose id equals the argument, so with duplicate ids the earliest
   * wins; an empty list or no match gives null.
   */
  public fun findBaseLayer(id: String): MapLayer? =
      baseLayers.firstOrNull(){ it.id == id }

  /**
   * Same lookup as findBaseLayer, over overlays only.
   */
  public fun findOverlay(id: String): MapLayer? = overlays.firstOrNull(){ it.id == id }

  object MapConfigSerializer : GeneratedSerializer<MapConfig> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("de.talnolor.model.MapConfig") {
      // Each element is marked optional because the constructor gives it an empty default, so
      // input may leave any of the four out.
      element("baseLayers", childSerializers()[0].descriptor, isOptional = true)
      element("overlays", childSerializers()[1].descriptor, isOptional = true)
      element("tags", childSerializers()[2].descriptor, isOptional = true)
      element("attributes", childSerializers()[3].descriptor, isOptional = true)
  }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Returns the four serializers stored in the companion, in descriptor index order; each slot
     * there is non-null, so the !! hold.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
      val elementSerializers = serializers
      return arrayOf(elementSerializers[0]!!, elementSerializers[1]!!, elementSerializers[2]!!, elementSerializers[3]!!)
    }

    override fun deserialize(decoder: Decoder): MapConfig {
      val input = decoder.beginStructure(descriptor)
      val elementSerializers = serializers
      var seen: Int
      var baseLayers: List<MapLayer>? = null
      var attributes: Map<String, String>? = null
      // Left without an initializer and assigned on each branch below, which satisfies definite
      // assignment before the final check.
      var tags: List<String>?
      var overlays: List<MapLayer>? = null
      if (input.decodeSequentially()) {
        baseLayers = input.decodeSerializableElement(descriptor, 0, elementSerializers[0] as DeserializationStrategy<List<MapLayer>>, null)
        overlays = input.decodeSerializableElement(descriptor, 1, elementSerializers[1] as DeserializationStrategy<List<MapLayer>>, null)
        tags = input.decodeSerializableElement(descriptor, 2, elementSerializers[2] as DeserializationStrategy<List<String>>, null)
        attributes = input.decodeSerializableElement(descriptor, 3, elementSerializers[3] as DeserializationStrategy<Map<String, String>>, null)
        // 15 sets all four bits, since sequential decoding reads every element.
        seen = 15
      }
      else {
        var running = 1
        seen = 0
        tags = null
        while (running != 0) {
          val index = input.decodeElementIndex(descriptor)
          when (index) {
            -1 -> running = 0
            0 -> {
              baseLayers = input.decodeSerializableElement(descriptor, 0, elementSerializers[0] as DeserializationStrategy<List<MapLayer>>, baseLayers)
              seen = seen or 1
            }
            1 -> {
              overlays = input.decodeSerializableElement(descriptor, 1, elementSerializers[1] as DeserializationStrategy<List<MapLayer>>, overlays)
              seen = seen or 2
            }
            2 -> {
              tags = input.decodeSerializableElement(descriptor, 2, elementSerializers[2] as DeserializationStrategy<List<String>>, tags)
              seen = seen or 4
            }
            3 -> {
              attributes = input.decodeSerializableElement(descriptor, 3, elementSerializers[3] as DeserializationStrategy<Map<String, String>>, attributes)
              seen = seen or 8
            }
            else -> throw SerializationException("An unknown field for index ${index}")
          }
        }
      }
      input.endStructure(descriptor)
      // elements missing from the input keep their defaults
      val resolvedBaseLayers = if ((seen and 1) == 0) emptyList() else baseLayers!!
      val resolvedOverlays = if ((seen and 2) == 0) emptyList() else overlays!!
      val resolvedTags = if ((seen and 4) == 0) emptyList() else tags!!
      val resolvedAttributes = if ((seen and 8) == 0) emptyMap() else attributes!!
      return MapConfig(resolvedBaseLayers, resolvedOverlays, resolvedTags, resolvedAttributes)
    }

    override fun serialize(encoder: Encoder, value: MapConfig) {
      val output = encoder.beginStructure(descriptor)
      write(value, output, descriptor)
      output.endStructure(descriptor)
    }

  }
  public companion object {
    private val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(MapLayer.MapLayerSerializer),
        ListSerializer(MapLayer.MapLayerSerializer), ListSerializer(String.serializer()),
        MapSerializer(String.serializer(), String.serializer().nullable))


    private fun write(self: MapConfig, output: CompositeEncoder, serialDesc: SerialDescriptor) {
      // An element is written when the encoder wants defaults or when the value differs from the
      // empty default; an empty list with defaults not requested is omitted and comes back as
      // empty through deserialize.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.baseLayers != emptyList<MapLayer>()) {
        output.encodeSerializableElement(serialDesc, 0, serializers[0] as SerializationStrategy<List<MapLayer>>, self.baseLayers)
      }

      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.overlays != emptyList<MapLayer>()) {
        output.encodeSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<List<MapLayer>>, self.overlays)
      }

      if (output.shouldEncodeElementDefault(serialDesc, 2) || self.tags != emptyList<String>()) {
        output.encodeSerializableElement(serialDesc, 2, serializers[2] as SerializationStrategy<List<String>>, self.tags)
      }

      // Returning early here leaves out the last element only; an element added after index 3
      // would be skipped along with it whenever attributes is empty.
      if (!output.shouldEncodeElementDefault(serialDesc, 3)) {
        val attributes = self.attributes
        if (attributes == emptyMap<String, String>()) {
          return
        }
      }

      output.encodeSerializableElement(serialDesc, 3, serializers[3] as SerializationStrategy<Map<String, String>>, self.attributes)
    }
  }
}
