/*
 * Holds a list of Journey values and three change counts that serialize under the keys jnyL, maxC,
 * minC and numC, with an empty list or -1 standing for any element that is absent.
 * Serializer.deserialize reads the elements either in fixed order or by index and records each one
 * it finds in a bitmask. That mask goes to the secondary constructor, which keeps only the flagged
 * values. Serializer.serialize hands off to the companion's write, which leaves out elements still
 * at their default unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable(with = JourneyFreq.Serializer::class)
class JourneyFreq() {

	@SerialName("jnyL")
	private var frequencies2: List<Journey> = emptyList()

	@SerialName("maxC")
	private var maxChanges: Int = -1

	@SerialName("minC")
	private var minChanges: Int = -1

	@SerialName("numC")
	private var numChanges: Int = -1

	// Bits of "seen" mark which elements were present in the input; missing ones keep their defaults
	constructor(seen: Int, frequencies: List<Journey>?, maxC: Int, minC: Int, numC: Int) : this() {
		// If bit 1 is set, frequencies must be non-null or the !! throws; for example seen = 5
		// keeps the list and minC and resets maxC and numC to -1.
		frequencies2 = if ((seen and 1) == 0) emptyList() else frequencies!!
		maxChanges = if ((seen and 2) == 0) -1 else maxC
		minChanges = if ((seen and 4) == 0) -1 else minC
		numChanges = if ((seen and 8) == 0) -1 else numC
	}

	val frequencies: List<Journey>
		get() = this.frequencies2

	fun getMaxChanges(): Int {
		return this.maxChanges;
	}

	fun getMinChanges(): Int {
		return this.minChanges;
	}

	companion object {
		@JvmStatic
		fun write(self: JourneyFreq, output: CompositeEncoder, serialDesc: SerialDescriptor) {
			// The list counts as default whenever it equals an empty list, so any empty list is
			// skipped unless the encoder wants defaults.
			if (output.shouldEncodeElementDefault(
					serialDesc,
					0
				) || self.frequencies2 != emptyList<Journey>()
			)
				output.encodeSerializableElement(
					serialDesc,
					0,
					serializers[0] as SerializationStrategy<Any>,
					self.frequencies2 as Any
				)
			// Each count is skipped while it is -1, so a stored -1 and an absent element serialize
			// the same way.
			if (output.shouldEncodeElementDefault(serialDesc, 1) || self.maxChanges != -1)
				output.encodeIntElement(serialDesc, 1, self.maxChanges)
			if (output.shouldEncodeElementDefault(serialDesc, 2) || self.minChanges != -1)
				output.encodeIntElement(serialDesc, 2, self.minChanges)
			if (output.shouldEncodeElementDefault(serialDesc, 3) || self.numChanges != -1)
				output.encodeIntElement(serialDesc, 3, self.numChanges)
		}

		/**
		 * Positions follow the descriptor's element order; the three null slots are the Int
		 * elements, which write encodes directly with encodeIntElement.
		 */
		@JvmField
		val serializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
			ArrayListSerializer<Journey>(Journey.JourneySerializer),
			null, null, null
		)
	}

	@Suppress("SERIALIZER_TYPE_INCOMPATIBLE")
	object Serializer : GeneratedSerializer<JourneyFreq> {
		/**
		 * The serial name and element names fix the wire format, and passing true marks every
		 * element optional so input may omit any of them.
		 */
		override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
			"de.talnolor.hci.model.HCIJourneyFreq",
			JourneyFreq.Serializer, 4
		).apply {
			addElement("jnyL", true)
			addElement("maxC", true)
			addElement("minC", true)
			addElement("numC", true)
		}

		/**
		 * The order here must match the addElement order, because index i describes element i.
		 */
		override fun childSerializers(): Array<KSerializer<*>> {
			return arrayOf<KSerializer<*>>(
				serializers[0]!!,
				IntSerializer, IntSerializer, IntSerializer
			)
		}

		override fun deserialize(decoder: Decoder): JourneyFreq {
			@Suppress("NAME_SHADOWING")
			val descriptor = this@Serializer.descriptor
			val input = decoder.beginStructure(descriptor)
			val elementSerializers = JourneyFreq.serializers
			var frequencies2: List<Journey>? = null
			// These start at 0, but the constructor ignores any value whose seen bit stays clear,
			// so an absent count still ends up as -1.
			var maxChanges = 0
			var minChanges = 0
			var numChanges = 0
			var seen = 0
			// In sequential mode all four elements are read in order and marked as present: 15 is
			// 1 | 2 | 4 | 8.
			if (input.decodeSequentially()) {
				frequencies2 = input.decodeSerializableElement(
					descriptor,
					0,
					elementSerializers[0] as DeserializationStrategy<Any>,
					null as Any?
				) as List<Journey>?
				maxChanges = input.decodeIntElement(descriptor, 1)
				minChanges = input.decodeIntElement(descriptor, 2)
				numChanges = input.decodeIntElement(descriptor, 3)
				seen = 15
			} else {
				var _done = true
				while (_done) {
					val _index = input.decodeElementIndex(descriptor)
					// DECODE_DONE ends the loop, and any index above 3 throws
					// UnknownFieldException.
					when (_index) {
						CompositeDecoder.DECODE_DONE -> _done = false
						0 -> {
							frequencies2 = input.decodeSerializableElement(
								descriptor,
								0,
								elementSerializers[0] as DeserializationStrategy<Any>,
								frequencies2 as Any?
							) as List<Journey>?
							seen = seen or 1
						}
						1 -> {
							maxChanges = input.decodeIntElement(descriptor, 1)
							seen = seen or 2
						}
						2 -> {
							minChanges = input.decodeIntElement(descriptor, 2)
							seen = seen or 4
						}
						3 -> {
							numChanges = input.decodeIntElement(descriptor, 3)
							seen = seen or 8
						}
						else -> throw UnknownFieldException(_index)
					}
				}
			}
			// The structure is closed only after every element has been consumed, and only then is
			// the object built.
			input.endStructure(descriptor)
			return JourneyFreq(
				seen,
				frequencies2,
				maxChanges,
				minChanges, numChanges
			)
		}

		override fun serialize(encoder: Encoder, value: JourneyFreq) {
			@Suppress("NAME_SHADOWING")
			val descriptor = this@Serializer.descriptor
			val _output = encoder.beginStructure(descriptor)
			JourneyFreq.write(value, _output, descriptor)
			_output.endStructure(descriptor)
		}

		override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
	}

}
