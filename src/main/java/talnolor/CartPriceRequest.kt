/*
 * Defines a request body that holds an optional transaction key and an optional cart, with a
 * custom kotlinx.serialization serializer. Deserialize collects the decoded values and a bitmask
 * of the elements that were present, then passes both to the bitmask constructor. Serialize
 * delegates to the companion's write, which skips null fields unless the format asks for defaults.
 * Equality, hashing and toString all use the same two fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable(with = CartPriceRequest.Serializer::class)
class CartPriceRequest {

    var transactionKey: String? = null

    var cart: CartDto? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartPriceRequest) return false

        if (transactionKey != other.transactionKey) return false
        if (cart != other.cart) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0. For example, a key with hash h and a null cart gives 31*h.
        var result = transactionKey?.hashCode() ?: 0
        result = 31 * result + (cart?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CartPriceRequestDto(transactionKey=$transactionKey, cart=$cart)"
    }

    // Used by the serializer: a field whose bit is not set in [seen] stays null.
    constructor(seen: Int, transactionKey: String?, cart: CartDto?) {
        // Bit 1 marks transaction_key and bit 2 marks cart. For example, seen = 2 leaves
        // transactionKey null and keeps the given cart.
        if ((seen and 1) == 0) {
            this.transactionKey = null
        } else {
            this.transactionKey = transactionKey
        }
        if ((seen and 2) == 0) {
            this.cart = null
            return
        }
        this.cart = cart
    }

    internal constructor(transactionKey: String?, cart: CartDto?) {
        this.transactionKey = transactionKey
        this.cart = cart
    }
    constructor() : this(null, null)

    companion object {
        @JvmStatic
        internal fun write(self: CartPriceRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Null is each field's default, so a null field is written only when
            // shouldEncodeElementDefault asks for it. Element indices 0 and 1 match the descriptor
            // order.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.transactionKey != null) output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.transactionKey)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.cart != null) output.encodeNullableSerializableElement(serialDesc, 1, CartDto.serializer(), self.cart)
        }
    }

    object Serializer : GeneratedSerializer<CartPriceRequest> {
        override val descriptor: SerialDescriptor
        init {
            val serialDesc = PluginGeneratedSerialDescriptor("de.rendavia.mobileservice.cartPrice.dto.CartPriceRequestDto", this, 2)
            // The second argument marks the element optional, so input that lacks either key still
            // decodes and leaves that field null.
            serialDesc.addElement("transaction_key", true)
            serialDesc.addElement("cart", true)
            descriptor = serialDesc
        }

        /**
         * The order must match the element indices: 0 for transaction_key and 1 for cart. Both
         * serializers accept null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer().nullable,
                CartDto.serializer().nullable
            )
        }

        override fun deserialize(decoder: Decoder): CartPriceRequest {
            val serialDesc = descriptor
            var input = decoder.beginStructure(serialDesc)
            var local0: String? = null
            var local1: CartDto? = null
            var bits0 : Int = 0
            // Formats that decode sequentially supply the elements in descriptor order, so both
            // are read directly and both bits are set.
            if (input.decodeSequentially()) {
                local0 = input.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), local0)
                bits0 = bits0 or 1
                local1 = input.decodeNullableSerializableElement(serialDesc, 1, CartDto.serializer(), local1)
                bits0 = bits0 or 2
            }
            else {
                loop@ while (true) {
                    // Other formats report the index of the next element present, or -1 when the
                    // object ends. Keys may arrive in any order, and an index outside 0..1 raises
                    // UnknownFieldException.
                    when (val index = input.decodeElementIndex(serialDesc)) {
                        -1 -> break@loop
                        0 -> {
                            local0 = input.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), local0)
                            bits0 = bits0 or 1
                        }
                        1 -> {
                            local1 = input.decodeNullableSerializableElement(serialDesc, 1, CartDto.serializer(), local1)
                            bits0 = bits0 or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure has to follow the last element so that the decoder finishes the object
            // before the instance is built.
            input.endStructure(serialDesc)
            return CartPriceRequest(bits0, local0,local1)
        }

        override fun serialize(encoder: Encoder, value: CartPriceRequest) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            CartPriceRequest.write(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
    }
}
