/*
 * Carries fifteen boolean options and serializes them with kotlinx.serialization, leaving out
 * values equal to their defaults. Four options default to true (acceptGaps, matchCatStrict,
 * matchIdNonBlank and matchNumStrict) and the other eleven default to false. serialize hands off
 * to the companion's writeSelf, which writes an element only when it differs from its default or
 * when the encoder asks for defaults. deserialize reads whatever elements are present and sets bit
 * i of a mask for element i; the secondary constructor then puts in the default for every flag
 * whose bit stayed clear. The defaults therefore appear three times, in the primary constructor,
 * the secondary constructor and the writeSelf conditions, and all three must agree.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Reconstruction flags, serialized as `de.talnolor.hci.model.HCIReconstructionFlags`.
 */
public class ReconstructionFlags(
        private val acceptGaps: Boolean = true,
        private val allowDummySections: Boolean = false,
        private val enableLinkedFootpaths: Boolean = false,
        private val enableMasts: Boolean = false,
        private val enableReplacements: Boolean = false,
        private val enableRtFullSearch: Boolean = false,
        private val filterFootpaths: Boolean = false,
        private val flagAllNonReachable: Boolean = false,

        private val ignoreTimes: Boolean = false,

        private val matchCatStrict: Boolean = true,
        private val matchIdNonBlank: Boolean = true,
        private val matchIdStrict: Boolean = false,
        private val matchNumStrict: Boolean = true,
        private val matchRtType: Boolean = false,
        private val replaceWithDetours: Boolean = false
) {

    /**
     * Deserialization constructor: a field whose bit is not set in [seenMask] gets its default value.
     */
    public constructor(
            seenMask: Int,
            acceptGaps: Boolean,
            allowDummySections: Boolean,
            enableLinkedFootpaths: Boolean,
            enableMasts: Boolean,
            enableReplacements: Boolean,
            enableRtFullSearch: Boolean,
            filterFootpaths: Boolean,
            flagAllNonReachable: Boolean,
            ignoreTimes: Boolean,
            matchCatStrict: Boolean,
            matchIdNonBlank: Boolean,
            matchIdStrict: Boolean,
            matchNumStrict: Boolean,
            matchRtType: Boolean,
            replaceWithDetours: Boolean
    ) : this(
            if ((seenMask and 0x0001) == 0) true else acceptGaps,
            if ((seenMask and 0x0002) == 0) false else allowDummySections,
            if ((seenMask and 0x0004) == 0) false else enableLinkedFootpaths,
            if ((seenMask and 0x0008) == 0) false else enableMasts,
            if ((seenMask and 0x0010) == 0) false else enableReplacements,
            if ((seenMask and 0x0020) == 0) false else enableRtFullSearch,
            if ((seenMask and 0x0040) == 0) false else filterFootpaths,
            if ((seenMask and 0x0080) == 0) false else flagAllNonReachable,
            if ((seenMask and 0x0100) == 0) false else ignoreTimes,
            if ((seenMask and 0x0200) == 0) true else matchCatStrict,
            if ((seenMask and 0x0400) == 0) true else matchIdNonBlank,
            if ((seenMask and 0x0800) == 0) false else matchIdStrict,
            if ((seenMask and 0x1000) == 0) true else matchNumStrict,
            if ((seenMask and 0x2000) == 0) false else matchRtType,
            if ((seenMask and 0x4000) == 0) false else replaceWithDetours
    )

    /**
     * Serializer for [ReconstructionFlags].
     */
    public object ReconstructionFlagsSerializer : GeneratedSerializer<ReconstructionFlags> {
        // Element index i pairs with mask bit 1 shl i, so matchCatStrict at index 9 is bit 0x0200
        // and replaceWithDetours at index 14 is 0x4000. This order must match deserialize,
        // writeSelf and the secondary constructor.
        override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIReconstructionFlags", this, 15).apply {
                    // Passing true marks each element as optional, which lets the input omit it
                    // and lets writeSelf skip it.
                    addElement("acceptGaps", true)
                    addElement("allowDummySections", true)
                    addElement("enableLinkedFootpaths", true)
                    addElement("enableMasts", true)
                    addElement("enableReplacements", true)
                    addElement("enableRtFullSearch", true)
                    addElement("filterFootpaths", true)
                    addElement("flagAllNonReachable", true)
                    addElement("ignoreTimes", true)
                    addElement("matchCatStrict", true)
                    addElement("matchIdNonBlank", true)
                    addElement("matchIdStrict", true)
                    addElement("matchNumStrict", true)
                    addElement("matchRtType", true)
                    addElement("replaceWithDetours", true)
                }

        override fun serialize(encoder: Encoder, value: ReconstructionFlags) {
            val output = encoder.beginStructure(descriptor)

            // Which elements get written is decided only in writeSelf.
            writeSelf(value, output, descriptor)

            output.endStructure(descriptor)
        }

        // A missing element never makes decoding fail; only an unknown index does.
        override fun deserialize(decoder: Decoder): ReconstructionFlags {

            // These false values are placeholders, not defaults. If acceptGaps never arrives, it
            // stays false here and its bit stays clear, so the constructor puts in true.
            var acceptGaps = false
            var allowDummySections = false
            var enableLinkedFootpaths = false
            var enableMasts = false
            var enableReplacements = false
            var enableRtFullSearch = false
            var filterFootpaths = false
            var flagAllNonReachable = false
            var ignoreTimes = false
            var matchCatStrict = false
            var matchIdNonBlank = false
            var matchIdStrict = false
            var matchNumStrict = false
            var matchRtType = false
            var replaceWithDetours = false

            // This collects one bit per element actually decoded and is the only record of which
            // elements were present.
            var bits = 0
            val input = decoder.beginStructure(descriptor)
            // Sequential decoding supplies all fifteen elements in order, so 0x7fff, the low
            // fifteen bits, marks every element present and no default is applied.
            if (input.decodeSequentially()) {
                acceptGaps = input.decodeBooleanElement(descriptor, 0)
                allowDummySections = input.decodeBooleanElement(descriptor, 1)
                enableLinkedFootpaths = input.decodeBooleanElement(descriptor, 2)
                enableMasts = input.decodeBooleanElement(descriptor, 3)
                enableReplacements = input.decodeBooleanElement(descriptor, 4)
                enableRtFullSearch = input.decodeBooleanElement(descriptor, 5)
                filterFootpaths = input.decodeBooleanElement(descriptor, 6)
                flagAllNonReachable = input.decodeBooleanElement(descriptor, 7)
                ignoreTimes = input.decodeBooleanElement(descriptor, 8)
                matchCatStrict = input.decodeBooleanElement(descriptor, 9)
                matchIdNonBlank = input.decodeBooleanElement(descriptor, 10)
                matchIdStrict = input.decodeBooleanElement(descriptor, 11)
                matchNumStrict = input.decodeBooleanElement(descriptor, 12)
                matchRtType = input.decodeBooleanElement(descriptor, 13)
                replaceWithDetours = input.decodeBooleanElement(descriptor, 14)
                bits = bits or 0x7fff
            } else {
                // Decoding index by index accepts elements in any order or not at all; -1 ends the
                // loop, and any index above 14 throws UnknownFieldException. A repeated element
                // overwrites the earlier value, and its bit simply stays set.
                while (true) {
                    when (val index = input.decodeElementIndex(descriptor)) {
                        -1 -> break
                        0 -> {
                            acceptGaps = input.decodeBooleanElement(descriptor, 0); bits = bits or 0x0001
                        }
                        1 -> {
                            allowDummySections = input.decodeBooleanElement(descriptor, 1); bits = bits or 0x0002
                        }
                        2 -> {
                            enableLinkedFootpaths = input.decodeBooleanElement(descriptor, 2); bits = bits or 0x0004
                        }
                        3 -> {
                            enableMasts = input.decodeBooleanElement(descriptor, 3); bits = bits or 0x0008
                        }
                        4 -> {
                            enableReplacements = input.decodeBooleanElement(descriptor, 4); bits = bits or 0x0010
                        }
                        5 -> {
                            enableRtFullSearch = input.decodeBooleanElement(descriptor, 5); bits = bits or 0x0020
                        }
                        6 -> {
                            filterFootpaths = input.decodeBooleanElement(descriptor, 6); bits = bits or 0x0040
                        }
                        7 -> {
                            flagAllNonReachable = input.decodeBooleanElement(descriptor, 7); bits = bits or 0x0080
                        }
                        8 -> {
                            ignoreTimes = input.decodeBooleanElement(descriptor, 8); bits = bits or 0x0100
                        }
                        9 -> {
                            // For example, input holding only matchCatStrict set to false yields
                            // bits 0x0200. The constructor keeps false for that flag and gives
                            // every other flag its default, including true for acceptGaps.
                            matchCatStrict = input.decodeBooleanElement(descriptor, 9); bits = bits or 0x0200
                        }
                        10 -> {
                            matchIdNonBlank = input.decodeBooleanElement(descriptor, 10); bits = bits or 0x0400
                        }
                        11 -> {
                            matchIdStrict = input.decodeBooleanElement(descriptor, 11); bits = bits or 0x0800
                        }
                        12 -> {
                            matchNumStrict = input.decodeBooleanElement(descriptor, 12); bits = bits or 0x1000
                        }
                        13 -> {
                            matchRtType = input.decodeBooleanElement(descriptor, 13); bits = bits or 0x2000
                        }
                        14 -> {
                            replaceWithDetours = input.decodeBooleanElement(descriptor, 14); bits = bits or 0x4000
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed before the object is built; construction itself cannot fail,
            // since every missing flag has a default.
            input.endStructure(descriptor)

            // The bits choose between each decoded value and its default, and a value that was
            // read is kept even if it equals the default.
            return ReconstructionFlags(
                    bits,
                    acceptGaps,
                    allowDummySections,
                    enableLinkedFootpaths,
                    enableMasts,
                    enableReplacements,
                    enableRtFullSearch,
                    filterFootpaths,
                    flagAllNonReachable,
                    ignoreTimes,
                    matchCatStrict,
                    matchIdNonBlank,
                    matchIdStrict,
                    matchNumStrict,
                    matchRtType,
                    replaceWithDetours)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // Every element shares this one Boolean serializer, and the array holds one entry per
            // descriptor element, fifteen in all.
            val booleanSerializer: KSerializer<Boolean> = Boolean.serializer()
            return arrayOf(
                    booleanSerializer,
                    booleanSerializer,
                    booleanSerializer,
                    booleanSerializer,
                    booleanSerializer,
                    booleanSerializer,
                    booleanSerializer,
                    booleanSerializer,
                    booleanSerializer,
                    booleanSerializer,
                    booleanSerializer,
                    booleanSerializer,
                    booleanSerializer,
                    booleanSerializer,
                    booleanSerializer
            )
        }

        // The class has no type parameters, so there are no serializers to supply here.
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    /**
     * Holds writeSelf, which as a companion member can read the private flag properties.
     */
    public companion object {
        /**
         * Writes every field whose value differs from its default, or that the encoder wants written anyway.
         */
        @JvmStatic
        public fun writeSelf(self: ReconstructionFlags, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // acceptGaps defaults to true, so it is written when false. If
            // shouldEncodeElementDefault returns false, an instance built with all defaults writes
            // no elements at all, and decoding that empty structure sets no bits and rebuilds the
            // same defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !self.acceptGaps) output.encodeBooleanElement(serialDesc, 0, self.acceptGaps)
            // Flags that default to false, like this one, are written only when true, unless the
            // encoder asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.allowDummySections) output.encodeBooleanElement(serialDesc, 1, self.allowDummySections)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.enableLinkedFootpaths) output.encodeBooleanElement(serialDesc, 2, self.enableLinkedFootpaths)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.enableMasts) output.encodeBooleanElement(serialDesc, 3, self.enableMasts)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.enableReplacements) output.encodeBooleanElement(serialDesc, 4, self.enableReplacements)
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.enableRtFullSearch) output.encodeBooleanElement(serialDesc, 5, self.enableRtFullSearch)
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.filterFootpaths) output.encodeBooleanElement(serialDesc, 6, self.filterFootpaths)
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.flagAllNonReachable) output.encodeBooleanElement(serialDesc, 7, self.flagAllNonReachable)
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.ignoreTimes) output.encodeBooleanElement(serialDesc, 8, self.ignoreTimes)
            // matchCatStrict, matchIdNonBlank and matchNumStrict also default to true, so their
            // tests are negated like the one for acceptGaps. If a default changes, this test and
            // the matching branch of the secondary constructor must change with it, or an omitted
            // value decodes to the wrong flag.
            if (output.shouldEncodeElementDefault(serialDesc, 9) || !self.matchCatStrict) output.encodeBooleanElement(serialDesc, 9, self.matchCatStrict)
            if (output.shouldEncodeElementDefault(serialDesc, 10) || !self.matchIdNonBlank) output.encodeBooleanElement(serialDesc, 10, self.matchIdNonBlank)
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.matchIdStrict) output.encodeBooleanElement(serialDesc, 11, self.matchIdStrict)
            if (output.shouldEncodeElementDefault(serialDesc, 12) || !self.matchNumStrict) output.encodeBooleanElement(serialDesc, 12, self.matchNumStrict)
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.matchRtType) output.encodeBooleanElement(serialDesc, 13, self.matchRtType)
            // replaceWithDetours, at index 14, is the last element, and these calls follow the
            // element indexes in order.
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.replaceWithDetours) output.encodeBooleanElement(serialDesc, 14, self.replaceWithDetours)

        }

        /**
         * Returns the single serializer object, the same instance on every call.
         */
        public fun serializer(): KSerializer<ReconstructionFlags> = ReconstructionFlagsSerializer
    }
}
