/*
 * Defines a ticket data class with its serializer. deserialize collects each field and a bit mask
 * of the indices it read (1 type, 2 header, 4 images, 8 styles, 16 pages). It then passes both to
 * the secondary constructor, which checks the required bits and fills in defaults. writeSelf
 * always writes the required fields and writes optional ones only when the encoder asks or they
 * differ from their defaults. header, images and pages use lazily created serializers from the
 * companion's serializers array.
 */
package talnolor

import kotlinx.serialization.KSerializer

@RepositoryType
data class TicketDto2 (
	val type: String? = null,
	val header: HeaderBase,
	val images: Map<String, String> = mapOf(),
	val styles: TicketStyleDto,
	val pages: List<String>
) {
	/**
	 * seen is the mask built by deserialize; 26 covers bits 2, 8 and 16 (header, styles, pages),
	 * and throwMissingFieldException is called if any is absent. E.g. seen 27 keeps type and uses
	 * an empty map for images, while seen 26 also makes type null.
	 */
	constructor(
		seen: Int,
		type: String?,
		header: HeaderBase?,
		images: Map<String, String>?,
		styles: TicketStyleDto?,
		pages: List<String>?
	) : this(
		// header, styles and pages are required
		if (26 != (seen and 26)) throwMissingFieldException(seen, 26, TicketDtoSerializer.descriptor)
		else if ((seen and 1) == 0) null else type,
		header!!,
		if ((seen and 4) == 0) mapOf() else images!!,
		styles!!,
		pages!!
	)

	override fun toString(): String =
		"TicketDto(type=$type, header=$header, images=$images, styles=$styles, pages=$pages)"

	@SerializerAnnotation()
	object TicketDtoSerializer : GenericSerializer<TicketDto2> {
		/**
		 * Five elements in constructor order; these positions are the indices used by the bit mask
		 * and by every encode and decode call.
		 */
		override val descriptor: TypeInfo3 = PluginGeneratedSerialDescriptor("de.rendavia.mobility.ticket.common.TicketDto", this, 5).apply {
			addElement("type", isOptional = true)
			addElement("header", isOptional = false)
			addElement("images", isOptional = true)
			addElement("styles", isOptional = false)
			addElement("pages", isOptional = false)
		}
		
		/**
		 * Positions match the descriptor; type is a nullable String and styles uses its own
		 * serializer, while the others come from the lazy array.
		 */
		override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
			StringSerializer.nullableSerializer(),
			serializers[1]!!.value,
			serializers[2]!!.value,
			TicketStyleDto.Serializer,
			serializers[4]!!.value
		)
		
		override fun deserialize(decoder: Decoder2): TicketDto2 {
			var baseBitMask = 0
			var type: String? = null
			var header: HeaderBase? = null
			var images: Map<String, String>? = null
			var styles: TicketStyleDto? = null
			var pages: List<String>? = null
			val input = decoder.beginStructure(descriptor)
			// In sequential mode all five elements are read in order and the mask is set to 31,
			// every bit.
			if (input.decodeSequentially()) {
				type = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, type) as String?
				header = input.decodeSerializableElement(descriptor, 1, serializers[1]!!.value, header) as HeaderBase?
				images = input.decodeSerializableElement(descriptor, 2, serializers[2]!!.value, images) as Map<String, String>?
				styles = input.decodeSerializableElement(descriptor, 3, TicketStyleDto.Serializer, styles) as TicketStyleDto?
				pages = input.decodeSerializableElement(descriptor, 4, serializers[4]!!.value, pages) as List<String>?
				baseBitMask = 31
			}
			else {
				var readHeader = true
				while (readHeader) {
					// -1 ends the structure, and any index outside 0 to 4 throws
					// UnknownFieldException; each branch passes the earlier value and sets its own
					// bit.
					val index = input.decodeElementIndex(descriptor)
					when (index) {
						-1 -> readHeader = false
						0 -> {
							type = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, type) as String?
							baseBitMask = baseBitMask or 1
						}
						1 -> {
							header = input.decodeSerializableElement(descriptor, 1, serializers[1]!!.value, header) as HeaderBase?
							baseBitMask = baseBitMask or 2
						}
						2 -> {
							images = input.decodeSerializableElement(descriptor, 2, serializers[2]!!.value, images) as Map<String, String>?
							baseBitMask = baseBitMask or 4
						}
						3 -> {
							styles = input.decodeSerializableElement(descriptor, 3, TicketStyleDto.Serializer, styles) as TicketStyleDto?
							baseBitMask = baseBitMask or 8
						}
						4 -> {
							pages = input.decodeSerializableElement(descriptor, 4, serializers[4]!!.value, pages) as List<String>?
							baseBitMask = baseBitMask or 16
						}
						else -> throw UnknownFieldException(index)
					}
				}
			}
			// The structure is closed before the constructor checks required fields, so a
			// missing-field error comes only after the input is consumed.
			input.endStructure(descriptor)
			return TicketDto2(baseBitMask, type, header, images, styles, pages)
		}
		
		override fun serialize(encoder: Encoder2, value: TicketDto2) {
			val output = encoder.beginStructure(descriptor)
			writeSelf(value, output, descriptor)
			output.endStructure(descriptor)
		}
		
	}

	companion object {
		fun serializer(): KSerializer<TicketDto2> = TicketDtoSerializer
		
		private inline fun createChildSerializers(): Array<Lazy<KSerializer<Any?>>?> {
			val mode = LazyMode.PUBLICATION
			// Indices 0 and 3 are null because type and styles use StringSerializer and
			// TicketStyleDto.Serializer directly; the non-null assertions on indices 1, 2 and 4
			// rely on this layout.
			return arrayOf(null, lazyNone(mode, DefaultSupplier5(1)), lazyNone(mode, DefaultSupplier4(1)), null, lazyNone(mode, DefaultSupplier6(1)))
		}
		
		@JvmField
		val serializers: Array<Lazy<KSerializer<Any?>>?> = createChildSerializers()
		
		@JvmStatic()
		@JvmName("write\$Self")
		fun writeSelf(self: TicketDto2, output: ElementEncoder, serialDesc: TypeInfo3) {
			// type is written when the encoder asks for it or when it is non-null, so a null value
			// is otherwise left out.
			if (output.shouldEncodeElement(serialDesc, 0) || self.type != null) {
				output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.type)
			}
			// header, styles and pages have no default and are always written.
			output.encodeSerializableElement(serialDesc, 1, serializers[1]!!.value, self.header)
			// images is written when the encoder asks, or else only when it is not an empty map.
			if (output.shouldEncodeElement(serialDesc, 2)) {
				output.encodeSerializableElement(serialDesc, 2, serializers[2]!!.value, self.images)
			}
			else {
				if (self.images != emptyMap<String, String>()) {
					output.encodeSerializableElement(serialDesc, 2, serializers[2]!!.value, self.images)
				}
			}
			output.encodeSerializableElement(serialDesc, 3, TicketStyleDto.Serializer, self.styles)
			output.encodeSerializableElement(serialDesc, 4, serializers[4]!!.value, self.pages)
		}
		
	}
}
