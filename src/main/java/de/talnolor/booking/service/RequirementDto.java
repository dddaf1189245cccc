package de.talnolor.booking.service;

import builders.StringBuilders;
import checks.Checks;
import formatting.StringFormatting;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import runtime.ConstructorMarker;

import serialencoding.StructureDecoder;
import serialencoding.StructureEncoder;
import serialerrors.UnknownElementException;
import serialhelpers.SerializerHelpers;
import serialinternal.PluginSerialDescriptor;
import serialinternal.PluginSerializer;
import serialinternal.SerializerArrays;
import serialinternal.StringValueSerializer;

/**
 * Data holder for one requirement; all five string fields are optional and may be null. Element
 * indices 0 to 4 mean id, type, name, description and url, in that order, everywhere below.
 */
@Serializable
public final class RequirementDto {
    public static final Companion Companion = new Companion(null);
    public final String id;
    public final String type;
    public final String name;
    public final String description;
    public final String url;

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
        }

        public final KSerializer<RequirementDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements PluginSerializer<RequirementDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            // The element count 5 and the order of these calls fix the indices that serialize,
            // childSerializers, deserialize and the bit-mask constructor rely on. Adding or
            // reordering a field means changing all of them together. Each element is added with
            // the true flag, matching the zero required mask in the bit-mask constructor.
            PluginSerialDescriptor descriptor = new PluginSerialDescriptor("de.talnolor.booking.service.RequirementDto", INSTANCE, 5);
            descriptor.addElement("id", true);
            descriptor.addElement("type", true);
            descriptor.addElement("name", true);
            descriptor.addElement("description", true);
            descriptor.addElement("url", true);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, RequirementDto requirementDto) {
            Checks.checkParameter(encoder, "encoder");
            Checks.checkParameter(requirementDto, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            StructureEncoder output = encoder.beginStructure(serialDescriptor);
            Checks.checkParameter(requirementDto, "self");
            Checks.checkParameter(output, "output");
            Checks.checkParameter(serialDescriptor, "serialDesc");
            // Null values are only written when the format asks for defaults
            if (!Checks.areEqual(requirementDto.id, null) || output.shouldEncodeDefault(serialDescriptor, 0)) {
                output.encodeNullableElement(serialDescriptor, 0, StringValueSerializer.INSTANCE, requirementDto.id);
            }
            if (!Checks.areEqual(requirementDto.type, null) || output.shouldEncodeDefault(serialDescriptor, 1)) {
                output.encodeNullableElement(serialDescriptor, 1, StringValueSerializer.INSTANCE, requirementDto.type);
            }
            if (!Checks.areEqual(requirementDto.name, null) || output.shouldEncodeDefault(serialDescriptor, 2)) {
                output.encodeNullableElement(serialDescriptor, 2, StringValueSerializer.INSTANCE, requirementDto.name);
            }
            if (!Checks.areEqual(requirementDto.description, null) || output.shouldEncodeDefault(serialDescriptor, 3)) {
                output.encodeNullableElement(serialDescriptor, 3, StringValueSerializer.INSTANCE, requirementDto.description);
            }
            if (!Checks.areEqual(requirementDto.url, null) || output.shouldEncodeDefault(serialDescriptor, 4)) {
                output.encodeNullableElement(serialDescriptor, 4, StringValueSerializer.INSTANCE, requirementDto.url);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One nullable string serializer per element, in descriptor index order.
            KSerializer[] serializers = new KSerializer[5];
            StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
            serializers[0] = SerializerHelpers.nullable(stringSerializer);
            serializers[1] = SerializerHelpers.nullable(stringSerializer);
            serializers[2] = SerializerHelpers.nullable(stringSerializer);
            serializers[3] = SerializerHelpers.nullable(stringSerializer);
            serializers[4] = SerializerHelpers.nullable(stringSerializer);
            return serializers;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public RequirementDto deserialize(Decoder decoder) {
            int i;
            String id;
            String type;
            String name;
            String description;
            String url;
            Checks.checkParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            StructureDecoder input = decoder.beginStructure(serialDescriptor);
            // Sequential mode reads indices 0 to 4 in order with no previous value. The all-ones
            // mask then makes the constructor keep every decoded value, null included.
            if (input.decodesSequentially()) {
                StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
                id = input.decodeNullableElement(serialDescriptor, 0, stringSerializer, null);
                type = input.decodeNullableElement(serialDescriptor, 1, stringSerializer, null);
                name = input.decodeNullableElement(serialDescriptor, 2, stringSerializer, null);
                description = input.decodeNullableElement(serialDescriptor, 3, stringSerializer, null);
                url = input.decodeNullableElement(serialDescriptor, 4, stringSerializer, null);
                // All elements are present when decoding sequentially
                i = Integer.MAX_VALUE;
            } else {
                boolean decoding = true;
                int readMask = 0;
                String readId = null;
                String readType = null;
                String readName = null;
                String readDescription = null;
                String readUrl = null;
                while (decoding) {
                    // Index -1 ends the structure, and indices 0 to 4 map to fields. Any other
                    // index throws UnknownElementException. Each hit sets bit 1 << index in
                    // readMask.
                    int index = input.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        // A repeated index decodes again with the earlier value passed in. It sets
                        // the same bit again, so duplicates do not change the mask.
                        readId = input.decodeNullableElement(serialDescriptor, 0, StringValueSerializer.INSTANCE, readId);
                        readMask |= 1;
                    } else if (index == 1) {
                        readType = input.decodeNullableElement(serialDescriptor, 1, StringValueSerializer.INSTANCE, readType);
                        readMask |= 2;
                    } else if (index == 2) {
                        readName = input.decodeNullableElement(serialDescriptor, 2, StringValueSerializer.INSTANCE, readName);
                        readMask |= 4;
                    } else if (index == 3) {
                        readDescription = input.decodeNullableElement(serialDescriptor, 3, StringValueSerializer.INSTANCE, readDescription);
                        readMask |= 8;
                    } else if (index == 4) {
                        readUrl = input.decodeNullableElement(serialDescriptor, 4, StringValueSerializer.INSTANCE, readUrl);
                        readMask |= 16;
                    } else {
                        throw new UnknownElementException(index);
                    }
                }
                id = readId;
                type = readType;
                // For example, input holding only id and url gives readMask 1 | 16 = 17, so type,
                // name and description stay null. An element missing from the input is never an
                // error.
                i = readMask;
                name = readName;
                description = readDescription;
                url = readUrl;
            }
            input.endStructure(serialDescriptor);
            return new RequirementDto(i, id, type, name, description, url);
        }
    }

    /**
     * Every field is null here, the same state that decoding an empty structure produces.
     */
    public RequirementDto() {
        this.id = null;
        this.type = null;
        this.name = null;
        this.description = null;
        this.url = null;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RequirementDto) {
                RequirementDto requirementDto = (RequirementDto) obj;
                // All five fields are compared with null-safe equality, so two instances whose
                // fields are all null are equal.
                if (Checks.areEqual(this.id, requirementDto.id) && Checks.areEqual(this.type, requirementDto.type) && Checks.areEqual(this.name, requirementDto.name) && Checks.areEqual(this.description, requirementDto.description) && Checks.areEqual(this.url, requirementDto.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String id = this.id;
        int i = 0;
        // A null field counts as 0, and each step multiplies by 31, in the same field order that
        // equals uses. With every field null the result is 0.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String type = this.type;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String description = this.description;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        String url = this.url;
        if (url != null) {
            i = url.hashCode();
        }
        return result + i;
    }

    @Override // java.lang.Object
    public String toString() {
        // Fields print in declaration order, and a null field appears as the text null.
        StringBuilder builder = StringBuilders.start("RequirementDto(id=");
        builder.append(this.id);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", url=");
        return StringFormatting.finish(builder, this.url, ")");
    }

    // Used by the generated serializer; each bit of i marks a field that was read
    public RequirementDto(int i, String id, String type, String name, String description, String url) {
        // Every element is optional, so the required mask is 0 and no value of i reaches
        // throwMissingFields.
        if ((i & 0) != 0) {
            SerializerHelpers.throwMissingFields(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // A clear bit forces the field to null even when a non-null argument is passed.
        // Integer.MAX_VALUE keeps all five values.
        if ((i & 1) != 0) {
            this.id = id;
        } else {
            this.id = null;
        }
        if ((i & 2) != 0) {
            this.type = type;
        } else {
            this.type = null;
        }
        if ((i & 4) != 0) {
            this.name = name;
        } else {
            this.name = null;
        }
        if ((i & 8) != 0) {
            this.description = description;
        } else {
            this.description = null;
        }
        if ((i & 16) != 0) {
            this.url = url;
        } else {
            this.url = null;
        }
    }
}
