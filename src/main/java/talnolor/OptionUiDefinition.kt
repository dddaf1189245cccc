/*
 * Holds the display settings of one option and gives it a hand-written kotlinx.serialization
 * serializer plus value-based equality. Encoding runs serialize then writeSelf, which writes the
 * ten elements in index order and skips those still at their default unless the format asks for
 * defaults. Decoding reads either sequentially or by element index and fills in any missing
 * element with the constructor default. The file-level suppression and opt-ins allow the use of
 * the library's internal GeneratedSerializer and PluginGeneratedSerialDescriptor. Indices 0 to 9
 * must mean the same element in the descriptor, childSerializers, writeSelf and deserialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package talnolor

import talnolor.OptionDefinition.DescriptionProvider
import talnolor.OptionDefinition.OptionType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Every property has a default, so an instance built with no arguments equals one decoded from
 * input with no elements.
 */
class OptionUiDefinition(
    override val type: OptionType = OptionType.OPTION,
    override val nameId: String? = null,
    override val descriptionId: String? = null,
    override val contentDescriptionId: String? = null,
    override val iconId: String? = null,
    override val url: String? = null,
    override val descriptionProvider: DescriptionProvider = DescriptionProvider.DEFAULT,
    override val addDividers: Boolean = false,
    override val constraintDisablesOption: Boolean = false,
    override val tooltips: List<OptionHint> = emptyList()
) : OptionDefinition() {
    companion object {
        /**
         * PUBLICATION mode lets concurrent first calls each build a serializer, but every caller
         * then sees the single value that was published first.
         */
        val optionTypeSerializer: KSerializer<OptionType> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            OptionType.serializer()
        }
        val descriptionProviderSerializer: KSerializer<DescriptionProvider> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            DescriptionProvider.serializer()
        }
        /**
         * Shared by writeSelf, childSerializers and deserialize, so element 9 always uses the same
         * list serializer.
         */
        val optionHintListSerializer: KSerializer<List<OptionHint>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            ListSerializer(OptionHint.serializer())
        }

        /**
         * Exposes the object serializer through the usual serializer() lookup on the companion.
         */
        fun serializer(): KSerializer<OptionUiDefinition> = OptionUiDefinitionSerializer

        // Elements that still hold their default value are skipped unless the encoder requests them.
        fun writeSelf(
            self: OptionUiDefinition,
            output: CompositeEncoder, serialDesc: SerialDescriptor
        ) {
            // Each element uses the same test: write it when the format wants defaults or when the
            // value differs from the constructor default. That default must match the fallback in
            // deserialize, or a skipped value would decode as something else.
            var shouldEncode = output.shouldEncodeElementDefault(serialDesc, 0)
                    || self.type != OptionType.OPTION
            if (shouldEncode) output.encodeSerializableElement(
                serialDesc,
                0,
                optionTypeSerializer,
                self.type
            )

            shouldEncode = output.shouldEncodeElementDefault(serialDesc, 1) || self.nameId != null
            if (shouldEncode) output.encodeNullableSerializableElement(
                serialDesc,
                1,
                String.serializer(),
                self.nameId
            )

            shouldEncode = output.shouldEncodeElementDefault(serialDesc, 2) || self.descriptionId != null
            if (shouldEncode) output.encodeNullableSerializableElement(
                serialDesc,
                2,
                String.serializer(),
                self.descriptionId
            )

            shouldEncode =
                output.shouldEncodeElementDefault(serialDesc, 3) || self.contentDescriptionId != null
            if (shouldEncode) output.encodeNullableSerializableElement(
                serialDesc,
                3,
                String.serializer(),
                self.contentDescriptionId
            )

            shouldEncode = output.shouldEncodeElementDefault(serialDesc, 4) || self.iconId != null
            if (shouldEncode) output.encodeNullableSerializableElement(
                serialDesc,
                4,
                String.serializer(),
                self.iconId
            )

            shouldEncode = output.shouldEncodeElementDefault(serialDesc, 5) || self.url != null
            if (shouldEncode) output.encodeNullableSerializableElement(
                serialDesc,
                5,
                String.serializer(),
                self.url
            )

            shouldEncode =
                output.shouldEncodeElementDefault(serialDesc, 6) || self.descriptionProvider != DescriptionProvider.DEFAULT
            if (shouldEncode) output.encodeSerializableElement(
                serialDesc,
                6,
                descriptionProviderSerializer,
                self.descriptionProvider
            )

            // For example, with defaults not requested, OptionUiDefinition(addDividers = true)
            // encodes only element 7 and skips the other nine.
            shouldEncode = output.shouldEncodeElementDefault(serialDesc, 7) || self.addDividers
            if (shouldEncode) output.encodeBooleanElement(serialDesc, 7, self.addDividers)

            shouldEncode =
                output.shouldEncodeElementDefault(serialDesc, 8) || self.constraintDisablesOption
            if (shouldEncode) output.encodeBooleanElement(
                serialDesc,
                8,
                self.constraintDisablesOption
            )

            // The check uses list equality, so any empty list counts as the default and is
            // skipped.
            shouldEncode = output.shouldEncodeElementDefault(serialDesc, 9) || self.tooltips != emptyList<OptionHint>()
            if (shouldEncode) output.encodeSerializableElement(
                serialDesc,
                9,
                optionHintListSerializer,
                self.tooltips
            )
        }
    }

    /**
     * takeUnless gives null when all ten properties match, so a non-null result means some
     * property differs and the branch returns false; a full match reaches else and returns true.
     * Tooltips are compared with list equality, the same as in hashCode.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is OptionUiDefinition -> false
        (other as? OptionUiDefinition)?.takeUnless { otherOption ->
            type == otherOption.type
                    && nameId == otherOption.nameId
                    && descriptionId == otherOption.descriptionId
                    && contentDescriptionId == otherOption.contentDescriptionId
                    && iconId == otherOption.iconId
                    && url == otherOption.url
                    && descriptionProvider == otherOption.descriptionProvider
                    && addDividers == otherOption.addDividers
                    && constraintDisablesOption == otherOption.constraintDisablesOption
                    && tooltips == otherOption.tooltips
        } != null -> false
        else -> true
    }

    /**
     * Uses the 31-multiplier scheme over the same ten properties as equals, so equal instances
     * hash alike. Null ids hash to 0 through Kotlin's null-safe hashCode, and overflow wraps
     * around silently.
     */
    override fun hashCode() = type.hashCode()
        .times(31).plus(nameId.hashCode())
        .times(31).plus(descriptionId.hashCode())
        .times(31).plus(contentDescriptionId.hashCode())
        .times(31).plus(iconId.hashCode())
        .times(31).plus(url.hashCode())
        .times(31).plus(descriptionProvider.hashCode())
        .times(31).plus(addDividers.hashCode())
        .times(31).plus(constraintDisablesOption.hashCode())
        .times(31).plus(tooltips.hashCode())

    /**
     * Lists all ten properties in declaration order under the label OptionUiDefinitionImpl.
     */
    override fun toString() = "OptionUiDefinitionImpl(" +
            "type=$type, " +
            "nameId=$nameId, " +
            "descriptionId=$descriptionId, " +
            "contentDescriptionId=$contentDescriptionId, " +
            "iconId=$iconId, " +
            "url=$url, " +
            "descriptionProvider=$descriptionProvider, " +
            "addDividers=$addDividers, " +
            "constraintDisablesOption=$constraintDisablesOption, " +
            "tooltips=$tooltips" +
            ")"

    @OptIn(InternalSerializationApi::class)
    object OptionUiDefinitionSerializer : GeneratedSerializer<OptionUiDefinition> {
        /**
         * Each of the ten elements is added as optional, so a format may leave any of them out and
         * deserialize supplies the default. These names are the keys in encoded data; name,
         * description, contentDescription and icon map to the properties ending in Id.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.data.request.options.ui.OptionUiDefinitionImpl",
                this,
                10).apply {
                addElement("type", true)
                addElement("name", true)
                addElement("description", true)
                addElement("contentDescription", true)
                addElement("icon", true)
                addElement("url", true)
                addElement("descriptionProvider", true)
                addElement("addDividers", true)
                addElement("constraintDisablesOption", true)
                addElement("tooltips", true)
            }

        /**
         * The order must follow the element indices. The nullable wrappers mark elements 1 to 5 as
         * accepting null, while the other elements take non-null values.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                optionTypeSerializer,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                descriptionProviderSerializer,
                Boolean.serializer(),
                Boolean.serializer(),
                optionHintListSerializer
            )
        }

        override fun deserialize(decoder: Decoder): OptionUiDefinition {
            val descriptor = descriptor
            // Must be matched by the endStructure call after decoding.
            val compositeDecoder = decoder.beginStructure(descriptor)
            // Non-null properties start as null here so the end can tell an absent element from a
            // decoded one and apply the default. The two booleans start at false, which is already
            // their default.
            var type: OptionType? = null
            var nameId: String? = null
            var descriptionId: String? = null
            var contentDescriptionId: String? = null
            var iconId: String? = null
            var url: String? = null
            var descriptionProvider: DescriptionProvider? = null
            var addDividers = false
            var constraintDisablesOption = false
            var tooltips: List<OptionHint>? = null
            // The decoder chooses this mode only when it will deliver every element in order, so
            // each element is read once by fixed index with no index lookup.
            if (compositeDecoder.decodeSequentially()) {
                type = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    0,
                    optionTypeSerializer
                ) as OptionType
                nameId = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    String.serializer()
                ) as String?
                descriptionId = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    String.serializer()
                ) as String?
                contentDescriptionId = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    3,
                    String.serializer()
                ) as String?
                iconId = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    4,
                    String.serializer()
                ) as String?
                url = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    5,
                    String.serializer()
                ) as String?
                descriptionProvider = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    6,
                    descriptionProviderSerializer
                ) as DescriptionProvider
                addDividers = compositeDecoder.decodeBooleanElement(descriptor, 7)
                constraintDisablesOption = compositeDecoder.decodeBooleanElement(descriptor, 8)
                tooltips = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    9,
                    optionHintListSerializer
                ) as List<OptionHint>
            } else {
                var proceedWithParsing = true
                while (proceedWithParsing) {
                    // Otherwise elements arrive in any order, and each index routes to its field
                    // with the value read so far passed as the previous value. -1 ends the loop,
                    // and any index outside 0 to 9 raises UnknownFieldException.
                    when (val decision = compositeDecoder.decodeElementIndex(descriptor)) {
                        1 -> {
                            nameId = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                String.serializer(),
                                nameId
                            ) as String?
                        }

                        2 -> {
                            descriptionId = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                String.serializer(),
                                descriptionId
                            ) as String?
                        }

                        3 -> {
                            contentDescriptionId = compositeDecoder.decodeNullableSerializableElement(
                                    descriptor,
                                    3,
                                    String.serializer(),
                                    contentDescriptionId
                                ) as String?
                        }

                        4 -> {
                            iconId = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                4,
                                String.serializer(),
                                iconId
                            ) as String?
                        }

                        5 -> {
                            url = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                5,
                                String.serializer(),
                                url
                            ) as String?
                        }

                        6 -> {
                            descriptionProvider = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                6,
                                descriptionProviderSerializer,
                                descriptionProvider
                            ) as DescriptionProvider
                        }

                        7 -> {
                            addDividers = compositeDecoder.decodeBooleanElement(descriptor, 7)
                        }

                        8 -> {
                            constraintDisablesOption = compositeDecoder.decodeBooleanElement(descriptor, 8)
                        }

                        9 -> {
                            tooltips = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                9,
                                optionHintListSerializer,
                                tooltips
                            ) as List<OptionHint>
                        }

                        -1 -> proceedWithParsing = false
                        // This branch comes after -1, but when branches on distinct constants do
                        // not depend on their order.
                        0 -> {
                            type = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                0,
                                optionTypeSerializer,
                                type
                            ) as OptionType
                        }

                        else -> throw UnknownFieldException(decision)
                    }
                }
            }
            // Closes the structure opened by beginStructure on both decoding paths before the
            // instance is built.
            compositeDecoder.endStructure(descriptor)
            // Absent elements fall back to the constructor defaults: input holding only url gives
            // type OPTION, DescriptionProvider.DEFAULT, both flags false and an empty tooltip
            // list.
            return OptionUiDefinition(
                type ?: OptionType.OPTION,
                nameId,
                descriptionId,
                contentDescriptionId,
                iconId,
                url,
                descriptionProvider ?: DescriptionProvider.DEFAULT,
                addDividers,
                constraintDisablesOption,
                tooltips ?: listOf()
            )
        }

        /**
         * Encoding is delegated to writeSelf between beginStructure and endStructure, so the
         * default-skipping rules live in one place.
         */
        override fun serialize(encoder: Encoder, value: OptionUiDefinition) {
            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }
}
