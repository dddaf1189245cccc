/*
 * Models a data-store load result holding a list of technical messages and two optional strings,
 * and converts it to and from kotlinx.serialization formats. Serialize opens a structure and hands
 * off to the companion write, which leaves out fields still at their defaults unless the format
 * asks for defaults. Deserialize reads the fields either in order or by element index and records
 * each one it sees in a bit mask: 1 for techMsgL, 2 for ctxRecon and 4 for url. It then passes the
 * mask to the seen constructor, which gives every field that was not seen its default value.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.nullable

@Serializable(with = DataStoreLoadResult.Serializer::class)
public class DataStoreLoadResult : HCIServiceResult {
    public var techMsgL: List<String> = emptyList()
    public var ctxRecon: String? = null
    public var url: String? = null

    public constructor()

    public constructor(
        techMsgL: List<String> = emptyList(),
        ctxRecon: String? = null,
        url: String? = null
    ) {
        this.techMsgL = techMsgL
        this.ctxRecon = ctxRecon
        this.url = url
    }

    // Used by the serializer: each bit of seen marks a field that was present in the input.
    public constructor(seen: Int, ctxRecon: String?, url: String?, techMsgL: List<String>?) : super(0) {
        this.techMsgL = if ((seen and 1) == 0) emptyList() else techMsgL!!
        // The non-null assertion above holds because bit 1 is set only after
        // decodeSerializableElement has stored a list. For example, seen = 5 keeps techMsgL and
        // url and sets ctxRecon to null.
        this.ctxRecon = if ((seen and 2) == 0) null else ctxRecon
        this.url = if ((seen and 4) == 0) null else url
    }

    @SerializerAnnotation
    public object Serializer : GeneratedSerializer<DataStoreLoadResult> {
        /**
         * The order of addElement calls fixes the element indexes 0, 1 and 2 that deserialize and
         * write use. Each element is marked optional, so input that lacks any of them still
         * decodes.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_DataStoreLoad", this, 3).apply {
                addElement("techMsgL", true)
                addElement("ctxRecon", true)
                addElement("url", true)
            }

        override fun serialize(encoder: Encoder, value: DataStoreLoadResult) {
            val descriptor = this.descriptor
            val composite = encoder.beginStructure(descriptor)

            write(value, composite, descriptor)
            composite.endStructure(descriptor)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): DataStoreLoadResult {
            val descriptor = this.descriptor
            val composite = decoder.beginStructure(descriptor)
            // Only slot 0 holds a serializer, the string list serializer; the two strings use
            // StringSerializer directly.
            val serializers = typeSerializers
            var techMsgL: List<String>? = null
            var ctxRecon: String?
            var url: String?
            var seen: Int
            // In sequential mode the format supplies every element in descriptor order, so all
            // three are read and seen becomes 7, with all bits set.
            if (composite.decodeSequentially()) {
                techMsgL = composite.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<String>>, null)
                ctxRecon = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                url = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                seen = 7
            } else {
                var reading = true
                seen = 0
                ctxRecon = null
                url = null
                while (reading) {
                    val decodeElementIndex = composite.decodeElementIndex(descriptor)
                    if (decodeElementIndex == -1) {
                        reading = false
                    } else if (decodeElementIndex == 0) {
                        // The value already read is passed as the previous value, so a repeated
                        // key reaches the list serializer along with the earlier list.
                        techMsgL = composite.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<String>>, techMsgL)
                        seen = seen or 1
                    } else if (decodeElementIndex == 1) {
                        ctxRecon = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, ctxRecon)
                        seen = seen or 2
                    } else {
                        // Any index other than the end marker -1 or 0, 1 and 2 is rejected as an
                        // unknown field.
                        if (decodeElementIndex != 2) {
                            throw UnknownFieldException(decodeElementIndex)
                        }
                        url = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, url)
                        seen = seen or 4
                    }
                }
            }
            composite.endStructure(descriptor)
            // The arguments follow the seen constructor's order (ctxRecon, url, then techMsgL),
            // not the order of the properties.
            return DataStoreLoadResult(seen, ctxRecon, url, techMsgL)
        }

        /**
         * The order of the entries must match the element indexes. The non-null assertion is valid
         * because typeSerializers[0] is always set.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(typeSerializers[0]!!, StringSerializer.nullable, StringSerializer.nullable)

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    public companion object
    {
      @JvmField
      public val typeSerializers: Array<KSerializer<*>?> = arrayOf(ArrayListSerializer(StringSerializer), null, null)

      @JvmStatic
      @Suppress("UNCHECKED_CAST")
      public fun write(self: DataStoreLoadResult, output: CompositeEncoder, serialDesc: SerialDescriptor) {
        // Each field is written when the format asks for defaults or when it differs from its
        // default. For example, an empty techMsgL and a null url are skipped, while a non-null
        // ctxRecon is written as element 1.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.techMsgL != emptyList<String>()) {
          output.encodeSerializableElement(serialDesc, 0, typeSerializers[0] as SerializationStrategy<List<String>>, self.techMsgL)
        }

        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.ctxRecon != null) {
          output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, (self.ctxRecon))
        }

        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.url != null) {
          output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, (self.url))
        }
      }
    }

}
