/*
 * Defines a tariff price with five optional fields and a companion serializer written against the
 * kotlinx.serialization internal API, which the file-level opt-in and suppressions allow it to
 * use. Decoding records each element it reads as a bit in a flags integer and builds the object
 * through the flags constructor, which nulls any field whose bit is clear. Encoding writes each
 * element in descriptor order, skipping null fields unless the format encodes defaults. The
 * element indices 0 to 4 must agree across the descriptor, childSerializers, deserialize and
 * serialize.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Points the annotation at the companion object, so the Serializer below handles this class.
 */
@Serializable(with = HCITariffPrice.Serializer::class)
class HCITariffPrice(
    var amount: Int? = null,
    var currency: String? = null,
    var prefix: String? = null,
    var suffix: String? = null,
    var upperBound: Int? = null,
) {

    // Used by the deserializer: a field whose bit is not set in flags was absent and becomes null
    constructor(flags: Int, amount: Int?, upperBound: Int?, currency: String?, prefix: String?, suffix: String?) : this(
        if ((flags and 1) == 0) null else amount,
        if ((flags and 2) == 0) null else currency,
        if ((flags and 4) == 0) null else prefix,
        if ((flags and 8) == 0) null else suffix,
        if ((flags and 0x10) == 0) null else upperBound,
    )

    /**
     * The flags constructor takes upperBound second, right after amount, while its bit is still
     * 0x10; deserialize passes its arguments in that constructor order.
     */
    companion object Serializer : GeneratedSerializer<HCITariffPrice> {

        // Serial name plus five elements, each marked optional so input may leave it out; their
        // order fixes the indices 0 to 4 used below.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITariffPrice", this, 5).apply {
            addElement("amount", true)
            addElement("currency", true)
            addElement("prefix", true)
            addElement("suffix", true)
            addElement("upperBound", true)
        }

        // Order follows the descriptor: Int for indices 0 and 4, String for 1 to 3, all nullable.
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
        )

        // Bits 0 to 4 stand for amount, currency, prefix, suffix and upperBound. For input holding
        // only amount and suffix, flags ends at 1 or 8 = 9, so currency, prefix and upperBound
        // come out null.
        override fun deserialize(decoder: Decoder): HCITariffPrice {
            var amount: Int? = null
            var currency: String? = null
            var prefix: String? = null
            var suffix: String? = null
            var upperBound: Int? = null
            var flags = 0

            decoder.decodeStructure(descriptor) {
                // In sequential mode every element is read in index order and flags reaches 31.
                if (decodeSequentially()) {
                    amount = decodeNullableSerializableElement(descriptor, 0, IntSerializer, null)
                    flags = flags or (1 shl 0)

                    currency = decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                    flags = flags or (1 shl 1)

                    prefix = decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                    flags = flags or (1 shl 2)

                    suffix = decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
                    flags = flags or (1 shl 3)

                    upperBound = decodeNullableSerializableElement(descriptor, 4, IntSerializer, null)
                    flags = flags or (1 shl 4)

                } else {
                    // Otherwise indices arrive in whatever order the input has until DECODE_DONE;
                    // an unknown index throws UnknownFieldException and a repeated one overwrites
                    // the earlier value.
                    while (true) {
                        when (val index = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break
                            0 -> {
                                amount = decodeNullableSerializableElement(this@Serializer.descriptor, 0, IntSerializer, amount)
                                flags = flags or (1 shl 0)
                            }
                            1 -> {
                                currency = decodeNullableSerializableElement(this@Serializer.descriptor, 1, StringSerializer, currency)
                                flags = flags or (1 shl 1)
                            }
                            2 -> {
                                prefix = decodeNullableSerializableElement(this@Serializer.descriptor, 2, StringSerializer, prefix)
                                flags = flags or (1 shl 2)
                            }
                            3 -> {
                                suffix = decodeNullableSerializableElement(this@Serializer.descriptor, 3, StringSerializer, suffix)
                                flags = flags or (1 shl 3)
                            }
                            4 -> {
                                upperBound = decodeNullableSerializableElement(this@Serializer.descriptor, 4, IntSerializer, upperBound)
                                flags = flags or (1 shl 4)
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
            }

            // Arguments follow the secondary constructor's order, with upperBound second, not the
            // property order.
            return HCITariffPrice(
                flags, amount, upperBound, currency, prefix, suffix
            )
        }

        // shouldEncodeElementDefault reports whether the format wants default values written;
        // since every default is null, a null field is skipped unless it does, and a non-null
        // field is always written.
        override fun serialize(encoder: Encoder, value: HCITariffPrice) {
            encoder.encodeStructure(descriptor) {
                if (shouldEncodeElementDefault(descriptor, 0) || value.amount != null)
                    encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.amount)
                if (shouldEncodeElementDefault(descriptor, 1) || value.currency != null)
                    encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.currency)
                if (shouldEncodeElementDefault(descriptor, 2) || value.prefix != null)
                    encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.prefix)
                if (shouldEncodeElementDefault(descriptor, 3) || value.suffix != null)
                    encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.suffix)
                if (shouldEncodeElementDefault(descriptor, 4) || value.upperBound != null)
                    encodeNullableSerializableElement(descriptor, 4, IntSerializer, value.upperBound)
            }
        }
    }
}
