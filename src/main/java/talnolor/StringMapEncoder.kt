package talnolor

internal class StringMapEncoder(serializersModule: JsonConfig) : AbstractTaggedEncoder() {
	private val serializersModuleConfig: JsonConfig = serializersModule

	val valueMap: StringValueMap = StringValueMap()

	/** Temp value to store the name of the next element to be encoded. */
	private lateinit var nextElementName: String

	override val serializersModule: SerializersModule
		get() = this.serializersModuleConfig

    override fun encodeNotNullMark() {
        // nothing to encode for a non-null mark
    }

    /**
     * For Ignored descriptors the previous name is kept, so the next value is stored under the
     * last recorded key.
     */
    override fun encodeElement(descriptor: TypeInfo3, index: Int) {
		if (descriptor.classifier != DescriptorKind.Ignored) {
			nextElementName = descriptor.getName(index)
		}
	}

	/**
	 * Every value is stored as its toString form; encoding a value before any element name throws
	 * because the name is lateinit.
	 */
	override fun encodeValue(value: Any) {
		valueMap.put(this.nextElementName, value.toString())
	}

	override fun encodeEnumElement(
		enumDescriptor: TypeInfo3,
		index: Int,
	) {
		// Enums are stored by their declared element name rather than ordinal.
		encodeValue(enumDescriptor.getName(index))
	}
}
