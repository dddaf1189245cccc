/*
 * Defines a line style value (three colours, their resolvable forms, stacking order, line pattern,
 * end icons and a fallback flag) together with a hand-written kotlinx.serialization serializer for
 * it. Encoding goes through writeSelf, which skips every element still at its default, so the
 * serialized form stays short. Decoding collects whatever elements arrive, records each one in a
 * bit mask, and hands both to the mask-taking constructor, which restores defaults for the rest.
 * The element order in the descriptor, the childSerializers array, the serializers array and the
 * mask bits must all stay aligned, since element i is tracked by bit 1 shl i.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.serializer
import talnolor.LineStyle
import kotlinx.serialization.KSerializer

/**
 * The annotation routes the plugin to StyledLineSerializer instead of a generated one. Each RC
 * default is derived from the colour parameter declared before it, so a line built with only
 * foregroundColor = c gets foregroundRC = ResolvableColor(c, null); the colour parameters must
 * stay ahead of the RC ones for these defaults to compile.
 */
@Serializable(with = StyledLine.StyledLineSerializer::class)
data class StyledLine(
    val foregroundColor: Color? = null,
    val backgroundColor: Color? = null,
    val borderColor: Color? = null,
    val foregroundRC: ResolvableColor? = foregroundColor?.let { ResolvableColor(it, null) },
    val backgroundRC: ResolvableColor? = backgroundColor?.let { ResolvableColor(it, null) },
    val borderRC: ResolvableColor? = borderColor?.let { ResolvableColor(it, null) },
    val zIndex: Int = 0,
    val lineType: LineStyle = LineStyle.SOLID,
    val startIcon: Icon? = null,
    val endIcon: Icon? = null,
    val isFallbackNeeded: Boolean = false
) {

    /**
     * Used by the serializer: each bit of [seenMask] marks an element that was read,
     * the others get their default values.
     */
    constructor(
        seenMask: Int,
        foregroundColor: Color?,
        backgroundColor: Color?,
        borderColor: Color?,
        foregroundRC: ResolvableColor?,
        backgroundRC: ResolvableColor?,
        borderRC: ResolvableColor?,
        zIndex: Int,
        lineType: LineStyle?,
        startIcon: Icon?,
        endIcon: Icon?,
        isFallbackNeeded: Boolean
    ) : this(
        if ((seenMask and 1) == 0) null else foregroundColor,
        if ((seenMask and 2) == 0) null else backgroundColor,
        if ((seenMask and 4) == 0) null else borderColor,
        if ((seenMask and 8) == 0) (if ((seenMask and 1) == 0) null else foregroundColor)?.let { ResolvableColor(it, null) } else foregroundRC,
        if ((seenMask and 16) == 0) (if ((seenMask and 2) == 0) null else backgroundColor)?.let { ResolvableColor(it, null) } else backgroundRC,
        if ((seenMask and 32) == 0) (if ((seenMask and 4) == 0) null else borderColor)?.let { ResolvableColor(it, null) } else borderRC,
        if ((seenMask and 64) == 0) 0 else zIndex,
        if ((seenMask and 128) == 0) LineStyle.SOLID else lineType!!,
        if ((seenMask and 256) == 0) null else startIcon,
        if ((seenMask and 512) == 0) null else endIcon,
        if ((seenMask and 1024) == 0) false else isFallbackNeeded
    )

    // Serializer that reads and writes the eleven elements by index; the index of each element is
    // also its bit position in the decode mask.
    object StyledLineSerializer : GeneratedSerializer<StyledLine> {
        // Serial names are the short keys written to the output, and their order fixes the element
        // indices 0 to 10 used everywhere else; all are optional because writeSelf may omit any of
        // them.
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.StyledLine") {
            element("fg", childSerializers()[0].descriptor, isOptional = true)
            element("bg", childSerializers()[1].descriptor, isOptional = true)
            element("brd", childSerializers()[2].descriptor, isOptional = true)
            element("foregroundRC", childSerializers()[3].descriptor, isOptional = true)
            element("backgroundRC", childSerializers()[4].descriptor, isOptional = true)
            element("borderRC", childSerializers()[5].descriptor, isOptional = true)
            element("z", childSerializers()[6].descriptor, isOptional = true)
            element("lsty", childSerializers()[7].descriptor, isOptional = true)
            element("sico", childSerializers()[8].descriptor, isOptional = true)
            element("eico", childSerializers()[9].descriptor, isOptional = true)
            element("fbck", childSerializers()[10].descriptor, isOptional = true)
        }

        // Element serializers in descriptor order; the nullable wrappers let absent colours,
        // resolvable colours and icons be written as null, while zIndex, lineType and the flag are
        // non-null.
        override fun childSerializers(): Array<KSerializer<*>> {
            // Index 7 is taken from the companion's serializers array, so that slot must be filled
            // before this runs.
            return arrayOf(
                Color.serializer().nullable,
                Color.serializer().nullable,
                Color.serializer().nullable,
                ResolvableColor.ResolvableColorSerializer.nullable,
                ResolvableColor.ResolvableColorSerializer.nullable,
                ResolvableColor.ResolvableColorSerializer.nullable,
                Int.serializer(),
                serializers[7]!!,
                Icon.IconSerializer.nullable,
                Icon.IconSerializer.nullable,
                Boolean.serializer()
            )
        }

        // StyledLine has no type parameters, so there are no type-argument serializers to report.
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        // Reads elements either in one fixed pass or by index until the decoder reports the end,
        // then builds the result through the mask constructor so that missing elements fall back
        // to the same defaults as the primary constructor.
        override fun deserialize(decoder: Decoder): StyledLine {
            val compositeDecoder = decoder.beginStructure(descriptor)
            // Bit i is set when element i is read; for example, reading only "fg" and "z" gives 1
            // or 64 = 65.
            var bitMask = 0
            var foregroundColor: Color? = null
            var backgroundColor: Color? = null
            var borderColor: Color? = null
            var foregroundRC: ResolvableColor? = null
            var backgroundRC: ResolvableColor? = null
            var borderRC: ResolvableColor? = null
            var zIndex: Int = 0
            // Kept nullable so "not yet read" can be told apart; the mask constructor only
            // dereferences it when bit 128 is set.
            var lineType: LineStyle? = null
            var startIcon: Icon? = null
            var endIcon: Icon? = null
            var isFallbackNeeded: Boolean = false
            // A sequential decoder promises every element in descriptor order, so every element is
            // read without index lookups.
            if (compositeDecoder.decodeSequentially()) {
                foregroundColor = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<Color?>, null)
                backgroundColor = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, serializers[1] as DeserializationStrategy<Color?>, null)
                borderColor = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, serializers[2] as DeserializationStrategy<Color?>, null)
                // 2047 is eleven set bits (2^11 - 1), marking all elements as present so none is
                // replaced by a default.
                bitMask = 2047
                foregroundRC = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, ResolvableColor.ResolvableColorSerializer, null)
                backgroundRC = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, ResolvableColor.ResolvableColorSerializer, null)
                borderRC = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, ResolvableColor.ResolvableColorSerializer, null)
                zIndex = compositeDecoder.decodeIntElement(descriptor, 6)
                // lineType is decoded non-null, which is what makes the !! in the mask constructor
                // hold when bit 128 is set.
                lineType = compositeDecoder.decodeSerializableElement(descriptor, 7, serializers[7] as DeserializationStrategy<LineStyle>, null)
                startIcon = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, Icon.IconSerializer, null)
                endIcon = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, Icon.IconSerializer, null)
                isFallbackNeeded = compositeDecoder.decodeBooleanElement(descriptor, 10)
            } else {
                // Index-driven path for formats that may omit elements or send them in any order.
                var decodingElements = true
                while (decodingElements) {
                    // -1 is the decoder's end-of-structure marker; any other index outside 0 to 10
                    // is rejected below.
                    when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                        -1 -> decodingElements = false
                        // The current value is passed as the previous value, so a repeated key is
                        // decoded again over it and its bit is simply set a second time.
                        0 -> {
                            foregroundColor = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<Color?>, foregroundColor)
                            bitMask = bitMask or 1
                        }

                        1 -> {
                            backgroundColor = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, serializers[1] as DeserializationStrategy<Color?>, backgroundColor)
                            bitMask = bitMask or 2
                        }

                        2 -> {
                            borderColor = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, serializers[2] as DeserializationStrategy<Color?>, borderColor)
                            bitMask = bitMask or 4
                        }

                        3 -> {
                            foregroundRC = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, ResolvableColor.ResolvableColorSerializer, foregroundRC)
                            bitMask = bitMask or 8
                        }

                        4 -> {
                            backgroundRC = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, ResolvableColor.ResolvableColorSerializer, backgroundRC)
                            bitMask = bitMask or 16
                        }

                        5 -> {
                            borderRC = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, ResolvableColor.ResolvableColorSerializer, borderRC)
                            bitMask = bitMask or 32
                        }

                        6 -> {
                            // Primitive elements are read directly with no previous value; a
                            // repeated "z" keeps the last one read.
                            zIndex = compositeDecoder.decodeIntElement(descriptor, 6)
                            bitMask = bitMask or 64
                        }

                        7 -> {
                            // Read through the companion's LineStyle serializer, cast to the
                            // non-null strategy it was registered as.
                            lineType = compositeDecoder.decodeSerializableElement(descriptor, 7, serializers[7] as DeserializationStrategy<LineStyle>, lineType)
                            bitMask = bitMask or 128
                        }

                        8 -> {
                            startIcon = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, Icon.IconSerializer, startIcon)
                            bitMask = bitMask or 256
                        }

                        9 -> {
                            endIcon = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, Icon.IconSerializer, endIcon)
                            bitMask = bitMask or 512
                        }

                        10 -> {
                            isFallbackNeeded = compositeDecoder.decodeBooleanElement(descriptor, 10)
                            bitMask = bitMask or 1024
                        }

                        else -> throw SerializationException("An unknown field for index ${index}")
                    }
                }
            }
            // Ends the structure before the object is built, so a decoding error at the close
            // surfaces before any StyledLine exists.
            compositeDecoder.endStructure(descriptor)
            // For example, with mask 65 (fg and z only), foregroundRC becomes ResolvableColor(fg,
            // null), lineType SOLID, the icons null and the flag false.
            return StyledLine(
                bitMask,
                foregroundColor,
                backgroundColor,
                borderColor,
                foregroundRC,
                backgroundRC,
                borderRC,
                zIndex,
                lineType,
                startIcon,
                endIcon,
                isFallbackNeeded
            )
        }

        // beginStructure, writeSelf and endStructure must run in this order, since writeSelf only
        // emits elements into an open structure.
        override fun serialize(encoder: Encoder, value: StyledLine) {
            val compositeEncoder = encoder.beginStructure(descriptor)
            // The shared writeSelf decides per element whether to write it.
            writeSelf(value, compositeEncoder, descriptor)
            compositeEncoder.endStructure(descriptor)
        }

    }

    // Holds the element serializers looked up by index, and the encoding routine shared with the
    // serializer object.
    companion object {
        /**
         * Only slots 0, 1, 2 and 7 are filled; the other elements use serializers named directly
         * at their call sites, so a lookup of any other index here yields null.
         */
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOfNulls<KSerializer<*>>(11).apply {
            set(0, Color.serializer())
            set(1, Color.serializer())
            set(2, Color.serializer())
            set(7, serializer<LineStyle>())
        }

        // serializer() comes from the serialization plugin, from the class annotation.

        /** Writes only the elements that differ from their defaults, unless the encoder asks for defaults. */
        @JvmStatic
        fun writeSelf(self: StyledLine, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Each element is written when the encoder asks for defaults or its value differs from
            // the constructor default; a null colour is left out and decodes back to null.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.foregroundColor != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, serializers[0] as SerializationStrategy<Color?>, self.foregroundColor)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.backgroundColor != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<Color?>, self.backgroundColor)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.borderColor != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, serializers[2] as SerializationStrategy<Color?>, self.borderColor)
            }
            // The RC default is derived from the colour, so it is compared to
            // ResolvableColor(foregroundColor, null). With foregroundColor = c and foregroundRC =
            // ResolvableColor(c, null) nothing is written and decoding rebuilds the same value;
            // with foregroundColor = c and foregroundRC = null they differ, so an explicit null is
            // written and bit 8 then keeps it null on decode.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.foregroundRC != self.foregroundColor?.let { ResolvableColor(it, null) }) {
                output.encodeNullableSerializableElement(serialDesc, 3, ResolvableColor.ResolvableColorSerializer, self.foregroundRC)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.backgroundRC != self.backgroundColor?.let { ResolvableColor(it, null) }) {
                output.encodeNullableSerializableElement(serialDesc, 4, ResolvableColor.ResolvableColorSerializer, self.backgroundRC)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.borderRC != self.borderColor?.let { ResolvableColor(it, null) }) {
                output.encodeNullableSerializableElement(serialDesc, 5, ResolvableColor.ResolvableColorSerializer, self.borderRC)
            }
            // Zero is the default stacking index, so it is never written unless defaults are
            // requested.
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.zIndex != 0) {
                output.encodeIntElement(serialDesc, 6, self.zIndex)
            }
            // SOLID is omitted; decoding restores it because bit 128 stays clear.
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.lineType != LineStyle.SOLID) {
                output.encodeSerializableElement(serialDesc, 7, serializers[7] as SerializationStrategy<LineStyle>, self.lineType)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.startIcon != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, Icon.IconSerializer, self.startIcon)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.endIcon != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, Icon.IconSerializer, self.endIcon)
            }
            // False is the default, so only a true flag is written unless the encoder requests
            // defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.isFallbackNeeded) {
                output.encodeBooleanElement(serialDesc, 10, self.isFallbackNeeded)
            }
        }
    }

}
