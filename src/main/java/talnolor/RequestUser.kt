/*
 * Carries an optional id and token and converts them to and from any kotlinx.serialization format
 * through an explicit serializer object. Encoding runs serialize, which opens a structure and lets
 * the companion's write$Self emit each field. Decoding runs deserialize, which collects the values
 * and a presence bit mask and passes both to the secondary constructor. The mask bits, descriptor
 * indices and childSerializers order must agree: bit 0x1 and index 0 mean id, and bit 0x2 and
 * index 1 mean token. The suppression and opt-in are needed because the code uses internal library
 * types such as StringSerializer and GeneratedSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serialized under the name "de.talnolor.hci.model.HCIRequestUser" with two optional nullable string
 * elements, id at index 0 and token at index 1.
 */
@Serializable(with = RequestUser.RequestUserSerializer::class)
public class RequestUser() {
    /**
     * Assigned only by the bit-mask constructor, so it stays null when the decoded input had no id
     * element.
     */
    private var id: String? = null

    private var token: String? = null

    // Bits of seen mark the fields that were present in the decoded input
    public constructor(seen: Int, id: String?, token: String?) : this() {
        // A field whose bit is clear keeps its null default even if a value is passed; for example
        // seen = 0x2 assigns token and leaves id null.
        if ((seen and 0x1) != 0) this.id = id
        if ((seen and 0x2) != 0) this.token = token
    }

    public companion object {
        @JvmStatic
        public fun `write$Self`(
            self: RequestUser,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // When the format asks for default values, id is written even if null. Otherwise it is
            // written only when non-null, so a null id is left out, which decoding accepts because
            // the element is optional.
            if (output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement<String>(serialDesc, 0,
                        StringSerializer, self.id)
            } else if (self.id != null) {
                output.encodeNullableSerializableElement<String>(serialDesc, 0,
                        StringSerializer, self.id)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement<String>(serialDesc, 1,
                        StringSerializer, self.token)
            } else if (self.token != null) {
                output.encodeNullableSerializableElement<String>(serialDesc, 1,
                        StringSerializer, self.token)
            }
        }

        // serializer() comes from the serialization plugin, which returns the serializer named
        // in the annotation.
    }

    public object RequestUserSerializer : GeneratedSerializer<RequestUser> {
        /**
         * Order follows the descriptor indices; both serializers are nullable, so an explicit null
         * in the input is accepted.
         */
        public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                StringSerializer.nullable,
                StringSerializer.nullable,
            )

        public override fun deserialize(decoder: Decoder): RequestUser {
            val descriptor = this.descriptor

            var bitMask0 = 0
            var id_ = null as String?
            var token_ = null as String?
            decoder.decodeStructure(descriptor, {
                // Sequential formats deliver every element in index order, so both are read once
                // and bitMask0 = 3 (0x1 or 0x2) marks id and token as present.
                if (decodeSequentially()) {
                    bitMask0 = 3
                    id_ = decodeNullableSerializableElement<String>(descriptor, 0,
                            StringSerializer, null)
                    token_ = decodeNullableSerializableElement<String>(descriptor, 1,
                            StringSerializer, null)
                } else {
                    // Otherwise elements arrive in any order and may be missing. The loop reads
                    // indices until DECODE_DONE, any index other than 0 or 1 throws, and each
                    // branch passes the value read so far back to the decoder as the previous
                    // value.
                    while (true) {
                        when (val index = decodeElementIndex(descriptor)) {
                            DECODE_DONE -> break
                            0 -> {
                                id_ = decodeNullableSerializableElement<String>(descriptor, 0,
                                        StringSerializer, id_)
                                bitMask0 = bitMask0 or 0x1
                            }
                            1 -> {
                                token_ = decodeNullableSerializableElement<String>(descriptor, 1,
                                        StringSerializer, token_)
                                bitMask0 = bitMask0 or 0x2
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
            })
            // For input holding only a token, bitMask0 is 0x2 and the constructor leaves id null.
            return RequestUser(bitMask0, id_, token_)
        }

        public override fun serialize(encoder: Encoder, value: RequestUser) {
            val descriptor = this.descriptor
            val output = encoder.beginStructure(descriptor)
            // write$Self only writes elements, so it must run between beginStructure and
            // endStructure.
            RequestUser.`write$Self`(value, output, descriptor)
            output.endStructure(descriptor)
        }

        /**
         * Both elements are optional, so decoders accept input that lacks either key; the
         * addElement order fixes the indices used throughout this serializer.
         */
        override final val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "de.talnolor.hci.model.HCIRequestUser", this, 2).apply {
            addElement("id", isOptional = true)
            addElement("token", isOptional = true)
        }
    }
}
