/*
 * Converts MapMode to and from the encoded form of MapModeSurrogate by copying every field across
 * in one fixed order. Decoding first reads a whole surrogate, then returns either a cached MapMode
 * or a newly built one.
 */
package talnolor

import de.talnolor.maps.pojo.MapMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MapModeSerializer : KSerializer<MapMode> {
	/**
	 * Looked up by mode id when decoding a default mode.
	 */
	private val modeCache = LinkedHashMap<String, MapMode>()
	/**
	 * Borrows the descriptor of MapModeSurrogate, so the encoded shape is the same as that
	 * class's.
	 */
	override val descriptor: SerialDescriptor = MapModeSurrogate.serializer().descriptor

	override fun deserialize(decoder: Decoder): MapMode {
		val deserializer = decoder.decodeSerializableValue(MapModeSurrogate.serializer())
		// Only a default surrogate whose id is present hits the cache; its other decoded fields
		// are then ignored, so a cached mode wins even if they differ.
		if (deserializer.isDefault && modeCache.containsKey(deserializer.id)) {
			return modeCache[deserializer.id]!!
		}
		// Arguments are positional, so their order must match MapMode's constructor.
		return MapMode(
			deserializer.id,
			deserializer.nameKey,
			deserializer.name,
			deserializer.previewImageName,
			deserializer.styleUrl,
			deserializer.urls,
			deserializer.retinaUrls,
			deserializer.hosts,
			deserializer.systemModeMap,
			deserializer.systemModeSatellite,
			deserializer.noticeKey,
			deserializer.notice,
			deserializer.offlineSupport,
			deserializer.boundingBox,
			deserializer.boundingBoxMax,
			deserializer.alpha,
			deserializer.availableInStyle,
			deserializer.minZoomlevel,
			deserializer.maxZoomlevel
		)
	}

	override fun serialize(encoder: Encoder, value: MapMode) {
		// Copies every MapMode field into a MapModeSurrogate, so both directions use one
		// encoded form.
		val serializer = MapModeSurrogate(
			value.id,
			value.nameKey,
			value.name,
			value.previewImageName,
			value.styleUrl,
			value.urls,
			value.retinaUrls,
			value.hosts,
			value.systemModeMap,
			value.systemModeSatellite,
			value.noticeKey,
			value.notice,
			value.offlineSupport,
			value.boundingBox,
			value.boundingBoxMax,
			value.alpha,
			value.availableInStyle,
			value.minZoomlevel,
			value.maxZoomlevel
		)
		// Writing through the surrogate's serializer keeps the output readable by deserialize
		// above.
		encoder.encodeSerializableValue(MapModeSurrogate.serializer(), serializer)
	}
}
