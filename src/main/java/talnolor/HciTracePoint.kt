/*
 * Serializes a trace point made of a GeoPoint, four date and time strings and three optional ints
 * with kotlinx.serialization. Decoding gathers the element values plus a bitmask of which elements
 * appeared, and the constructor turns that mask into either a missing-field error or -1 defaults.
 * Encoding goes through writeSelf, which writes the five leading elements and drops an optional
 * int equal to -1 unless the format asks for defaults. Element indices must agree across the
 * descriptor, childSerializers, the decode branches, the mask bits and writeSelf.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The constructor is fed by Serializer.deserialize, and seen carries bit 1 shl i for each element
 * index i that was read, so crd is bit 0x01 and sp is bit 0x80.
 */
@Serializable(with = HciTracePoint.Serializer::class)
class HciTracePoint(
    seen: Int,
    crd: GeoPoint?,
    dateDB: String?,
    dateDE: String?,
    timeDB: String?,
    timeDE: String?,
    dev: Int,
    ori: Int,
    sp: Int
) {
    /**
     * The fields are private and only writeSelf reads them, so encoding is the only way their
     * values leave the object.
     */
    private var crd: GeoPoint?
    private var dateDB: String?
    private var dateDE: String?
    private var timeDB: String?
    private var timeDE: String?
    private var dev: Int
    private var ori: Int
    private var sp: Int

    init {
        // the first five elements are required, the last three fall back to -1
        if (31 != (seen and 0x1f)) {
            // Example: input lacking dateDE gives seen 0x1b, and 31 != 0x1b, so the library call
            // throws and names the elements whose bits are missing from 31.
            throwMissingFieldException(seen, 31, Serializer.descriptor)
        }
        this.crd = crd
        this.dateDB = dateDB
        this.dateDE = dateDE
        this.timeDB = timeDB
        this.timeDE = timeDE
        // Example: seen 0x3f keeps dev as decoded but sets ori and sp to -1, whatever values the
        // decoder left in those parameters.
        this.dev = if ((seen and 0x20) == 0) -1 else dev
        this.ori = if ((seen and 0x40) == 0) -1 else ori
        this.sp = if ((seen and 0x80) == 0) -1 else sp
    }

    object Serializer : GeneratedSerializer<HciTracePoint> {
        /**
         * Element order fixes the index used everywhere else, and isOptional on dev, ori and sp
         * lets formats omit them, which the constructor then fills with -1.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.hci.model.HCITracePoint") {
            element("crd", GeoPoint.Serializer.descriptor)
            element("dateDB", String.serializer().descriptor)
            element("dateDE", String.serializer().descriptor)
            element("timeDB", String.serializer().descriptor)
            element("timeDE", String.serializer().descriptor)
            element("dev", Int.serializer().descriptor, isOptional = true)
            element("ori", Int.serializer().descriptor, isOptional = true)
            element("sp", Int.serializer().descriptor, isOptional = true)
        }

        /**
         * One serializer per element, listed in descriptor index order.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                GeoPoint.Serializer,
                String.serializer(),
                String.serializer(),
                String.serializer(),
                String.serializer(),
                Int.serializer(),
                Int.serializer(),
                Int.serializer()
            )
        }

        override fun deserialize(decoder: Decoder): HciTracePoint {
            val descriptor = this.descriptor
            val reader = decoder.beginStructure(descriptor)
            var crd: GeoPoint? = null
            var dateDB: String? = null
            var dateDE: String? = null
            var timeDB: String? = null
            var timeDE: String? = null
            // These zero placeholders never reach the object for an absent int, because the
            // constructor replaces any value whose bit is unset with -1.
            var dev = 0
            var ori = 0
            var sp = 0
            var seen = 0
            // In sequential mode the format supplies every element once, in index order, so all
            // eight bits are set at once as 255 and no default applies.
            if (reader.decodeSequentially()) {
                crd = reader.decodeSerializableElement(descriptor, 0, GeoPoint.Serializer, null)
                dateDB = reader.decodeStringElement(descriptor, 1)
                dateDE = reader.decodeStringElement(descriptor, 2)
                timeDB = reader.decodeStringElement(descriptor, 3)
                timeDE = reader.decodeStringElement(descriptor, 4)
                dev = reader.decodeIntElement(descriptor, 5)
                ori = reader.decodeIntElement(descriptor, 6)
                sp = reader.decodeIntElement(descriptor, 7)
                seen = 255
            } else {
                var reading = true
                while (reading) {
                    // Otherwise elements may arrive in any order until -1 ends the structure. A
                    // repeated element overwrites the earlier value and ORs in a bit that is
                    // already set.
                    when (val index = reader.decodeElementIndex(descriptor)) {
                        -1 -> reading = false
                        0 -> {
                            // The earlier crd is passed as the old value, so a repeated crd
                            // element reaches the GeoPoint serializer together with it.
                            crd = reader.decodeSerializableElement(descriptor, 0, GeoPoint.Serializer, crd)
                            seen = seen or 1
                        }
                        1 -> {
                            dateDB = reader.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            dateDE = reader.decodeStringElement(descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            timeDB = reader.decodeStringElement(descriptor, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            timeDE = reader.decodeStringElement(descriptor, 4)
                            seen = seen or 0x10
                        }
                        5 -> {
                            dev = reader.decodeIntElement(descriptor, 5)
                            seen = seen or 0x20
                        }
                        6 -> {
                            ori = reader.decodeIntElement(descriptor, 6)
                            seen = seen or 0x40
                        }
                        7 -> {
                            sp = reader.decodeIntElement(descriptor, 7)
                            seen = seen or 0x80
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            // The structure is ended before the constructor runs its required-field check.
            reader.endStructure(descriptor)
            return HciTracePoint(seen, crd, dateDB, dateDE, timeDB, timeDE, dev, ori, sp)
        }

        override fun serialize(encoder: Encoder, value: HciTracePoint) {
            val descriptor = this.descriptor
            val writer = encoder.beginStructure(descriptor)
            // Element writing is delegated to writeSelf, which is public and @JvmStatic on the
            // companion.
            writeSelf(value, writer, descriptor)
            writer.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    companion object {
        @JvmStatic
        fun writeSelf(self: HciTracePoint, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeNullableSerializableElement(serialDesc, 0, GeoPoint.Serializer, self.crd)
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.dateDB)
            output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.dateDE)
            output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.timeDB)
            output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.timeDE)
            // Example: dev -1 under a format that skips defaults omits element 5, and decoding
            // that output leaves bit 0x20 unset, so the constructor restores -1. A dev of 0 is
            // always written.
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.dev != -1) {
                output.encodeIntElement(serialDesc, 5, self.dev)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.ori != -1) {
                output.encodeIntElement(serialDesc, 6, self.ori)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.sp != -1) {
                output.encodeIntElement(serialDesc, 7, self.sp)
            }
        }
    }
}
