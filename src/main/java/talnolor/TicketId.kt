@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The sealed class is handled by TicketIdSerializer, which picks between Complex and Plain; the
 * subclasses keep their own generated serializers.
 */
@Serializable(with = TicketIdSerializer::class)
sealed class TicketId {

    /**
     * Ticket id made of the id and a customer code.
     */
    @SerializableAnnotation
    class Complex : TicketId {
        val ticketId: String
        val customerCode: String

        constructor(ticketId: String, customerCode: String) : super() {
            this.ticketId = ticketId
            this.customerCode = customerCode
        }

        /**
         * Used by [Serializer]: bits 0 and 1 of [seen] must both be set.
         */
        constructor(seen: Int, ticketId: String?, customerCode: String?) : super() {
            // Mask 3 covers bits 0 and 1; both fields are required, so mask 1 (only ticket_id
            // seen) throws here.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, Serializer.descriptor)
            }
            // Both unwraps rely on the mask check having passed.
            this.ticketId = ticketId!!
            this.customerCode = customerCode!!
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Complex) return false

            if (ticketId != other.ticketId) return false
            if (customerCode != other.customerCode) return false

            return true
        }

        override fun hashCode(): Int {
            // Multiplying ticketId's hash by 31 keeps swapped values, like ("a","b") and
            // ("b","a"), from colliding.
            return customerCode.hashCode() + ticketId.hashCode() * 31
        }

        override fun toString(): String {
            return "Complex(ticketId=$ticketId, customerCode=$customerCode)"
        }

        companion object {
            /**
             * Writes the properties of [self] to [output].
             */
            fun writeSelf(self: Complex, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.ticketId)
                output.encodeStringElement(serialDesc, 1, self.customerCode)
            }

            fun serializer(): KSerializer<Complex> = Serializer
        }

        object Serializer : GeneratedSerializer<Complex> {
            /**
             * Serial names use the DTO class names expected on the wire, not the Kotlin names.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "de.rendavia.mobileservice.ticket.dto.TicketIdDto.Complex",
                Serializer,
                2
            ).apply {
                // The wire names use snake_case while the properties use camelCase.
                addElement("ticket_id", false)
                addElement("customer_code", false)
            }

            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf<KSerializer<*>>(StringSerializer, StringSerializer)
            }

            override fun deserialize(decoder: Decoder): Complex {
                val input = decoder.beginStructure(descriptor)
                var field1: String? = null
                var field2: String? = null
                var bitMask0 = 0
                // Sequential decoding yields both strings in order, so the mask is set straight to
                // 3.
                if (input.decodeSequentially()) {
                    field1 = input.decodeStringElement(descriptor, 0)
                    field2 = input.decodeStringElement(descriptor, 1)
                    bitMask0 = 3
                } else while (true) {
                    // Fields may arrive in any order; each sets its own bit, and index -1 ends the
                    // loop.
                    when (val decodedIndex = input.decodeElementIndex(descriptor)) {
                        -1 -> break
                        0 -> {
                            field1 = input.decodeStringElement(descriptor, 0)
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            field2 = input.decodeStringElement(descriptor, 1)
                            bitMask0 = bitMask0 or 2
                        }
                        else -> throw UnknownFieldException(decodedIndex)
                    }
                }
                input.endStructure(descriptor)
                return Complex(bitMask0, field1, field2)
            }

            override fun serialize(encoder: Encoder, value: Complex) {
                val output = encoder.beginStructure(descriptor)
                writeSelf(value, output, descriptor)
                output.endStructure(descriptor)
            }
        }
    }

    /**
     * Ticket id made of the id alone.
     */
    @SerializableAnnotation
    class Plain : TicketId {
        val ticketId: String

        constructor(ticketId: String) : super() {
            this.ticketId = ticketId
        }

        /**
         * Used by [Serializer]: bit 0 of [seen] must be set.
         */
        constructor(seen: Int, ticketId: String?) : super() {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, Serializer.descriptor)
            }
            this.ticketId = ticketId!!
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Plain) return false

            if (ticketId != other.ticketId) return false

            return true
        }

        override fun hashCode(): Int {
            return ticketId.hashCode()
        }

        override fun toString(): String {
            return "Plain(ticketId=$ticketId)"
        }

        companion object {
            /**
             * Writes the properties of [self] to [output].
             */
            fun writeSelf(self: Plain, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.ticketId)
            }

            fun serializer(): KSerializer<Plain> = Serializer
        }

        object Serializer : GeneratedSerializer<Plain> {
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "de.rendavia.mobileservice.ticket.dto.TicketIdDto.Plain",
                Serializer,
                1
            ).apply {
                addElement("ticket_id", false)
            }

            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf<KSerializer<*>>(StringSerializer)
            }

            override fun deserialize(decoder: Decoder): Plain {
                val input = decoder.beginStructure(descriptor)
                var field1: String? = null
                // Starts at 1 for the sequential path, where the single field is always read.
                var bitMask0 = 1
                if (input.decodeSequentially()) {
                    field1 = input.decodeStringElement(descriptor, 0)
                } else {
                    // In indexed mode the field may be absent, so the mask starts at 0 and is set
                    // only when index 0 appears.
                    bitMask0 = 0
                    while (true) {
                        when (val decodedIndex = input.decodeElementIndex(descriptor)) {
                            -1 -> break
                            0 -> {
                                field1 = input.decodeStringElement(descriptor, 0)
                                bitMask0 = 1
                            }
                            else -> throw UnknownFieldException(decodedIndex)
                        }
                    }
                }
                input.endStructure(descriptor)
                // A mask of 0 makes the constructor throw a missing field exception for ticket_id.
                return Plain(bitMask0, field1)
            }

            override fun serialize(encoder: Encoder, value: Plain) {
                val output = encoder.beginStructure(descriptor)
                writeSelf(value, output, descriptor)
                output.endStructure(descriptor)
            }
        }
    }

    // TicketId.serializer() comes from the serialization plugin, which returns the custom
    // serializer named in the annotation, not a generated polymorphic one.
}
