package talnolor

@Serializable
internal data class MobileEntitlementMetaDataCollection(public val metaData: List<MobileEntitlement>? = null) {
    public companion object {
        /**
         * Typed as Any so one array serves both reading and writing. The element is a
         * List<MobileEntitlement>.
         */
        private val childSerializers =
            arrayOf<KSerializer<Any>>(ArrayListSerializer(MobileEntitlement.MobileEntitlementSerializer) as KSerializer<Any>)

        public fun write(
            self: MobileEntitlementMetaDataCollection,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // Null is the default, so a null list is written only when the format asks for
            // defaults; otherwise the key is omitted.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.metaData != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    childSerializers[0],
                    self.metaData
                )
            }
        }

        public fun serializer(): KSerializer<MobileEntitlementMetaDataCollection> {
            return EntitlementMetaDataCollectionSerializer
        }
    }

    @SerializerAnnotation
    internal object EntitlementMetaDataCollectionSerializer :
        GeneratedSerializer<MobileEntitlementMetaDataCollection> {
        public override val descriptor: SerialDescriptor

        init {
            val serialDesc = PluginGeneratedSerialDescriptor(
                "de.talnolor.spf.service.MobileEntitlementMetaDataCollection",
                this,
                1
            )
            // Marked optional, so input without "metaData" decodes to a null list.
            serialDesc.addElement("metaData", true)
            descriptor = serialDesc
        }

        public override fun childSerializers(): Array<KSerializer<*>> {
            // Wrapped as nullable because the property accepts an explicit null.
            return arrayOf<KSerializer<*>>(childSerializers[0].nullable)
        }

        public override fun deserialize(decoder: Decoder): MobileEntitlementMetaDataCollection {
            val descriptor = descriptor
            val compositeDecoder = decoder.beginStructure(descriptor)
            val childSerializers = childSerializers
            // In sequential mode the format supplies every element in order, so one read of
            // element 0 is enough.
            if (compositeDecoder.decodeSequentially()) {
                var metaData = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    childSerializers[0] as DeserializationStrategy<List<MobileEntitlement>?>,
                    null
                )
                compositeDecoder.endStructure(descriptor)
                return MobileEntitlementMetaDataCollection(metaData)
            }
            // Stays null if the key never appears.
            var metaData: List<MobileEntitlement>? = null
            var decodeMore = true
            while (decodeMore) {
                // DECODE_DONE (-1) ends the loop. Any index other than 0 throws
                // UnknownFieldException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    0 -> {
                        // The previous value is passed on so a format may merge a repeated key.
                        metaData = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            childSerializers[0] as DeserializationStrategy<List<MobileEntitlement>?>,
                            metaData
                        )
                    }

                    -1 -> decodeMore = false
                    else -> throw UnknownFieldException(index)
                }
            }
            compositeDecoder.endStructure(descriptor)
            return MobileEntitlementMetaDataCollection(metaData)
        }

        public override fun serialize(
            encoder: Encoder,
            value: MobileEntitlementMetaDataCollection
        ) {
            val descriptor = descriptor
            val compositeEncoder = encoder.beginStructure(descriptor)
            write(
                value,
                compositeEncoder,
                descriptor
            )
            compositeEncoder.endStructure(descriptor)
        }

        public override fun typeParametersSerializers(): Array<KSerializer<*>> {
            // The class has no type parameters.
            return emptyArray()
        }
    }
}
