/*
 * Holds a requirement record of five nullable strings (id, type, name, description, url) and
 * converts it to and from any kotlinx.serialization format. Companion.serializer() hands out the
 * single $serializer instance, whose descriptor numbers the five elements 0 to 4. serialize writes
 * the fields by those indices, and deserialize reads them back while recording in a bit mask which
 * ones arrived. The mask-taking constructor copies each flagged value and leaves the others null.
 * equals, hashCode and toString all work over the same five fields.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class RequirementDto {
    /**
     * Gives access to the serializer as RequirementDto.Companion.serializer().
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Every field is final and nullable, and a field missing from the input stays null.
     */
    public final String id;
    public final String type;
    public final String name;
    public final String description;
    public final String url;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored, so this does the same as the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Always returns the same shared instance, so callers need not cache it.
         */
        public final KSerializer<RequirementDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Stateless singleton: all calls share INSTANCE and the one descriptor built in the static
     * block.
     */
    public static final class $serializer implements GeneratedSerializer<RequirementDto> {
        /**
         * Declared before the static block so it is already set when the descriptor is built with
         * it. Static initializers run in text order, and swapping them would give the descriptor a
         * null serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            // The count 5 must match the number of addElement calls. The order of those calls
            // fixes the indices 0 to 4 that serialize, deserialize and childSerializers use.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.RequirementDto", INSTANCE, 5);
            // The flag true marks the element optional, so input may omit it. The string is the
            // key the format reads and writes, so renaming the Java field alone does not change
            // the encoded form.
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
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(requirementDto, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            // Every element write goes into this composite output, and endStructure must be called
            // after the last one.
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(requirementDto, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Null values are only written when the format asks for defaults
            if (!Intrinsics.areEqual(requirementDto.id, null) || output.shouldEncodeElementDefault(serialDescriptor, 0)) {
                // A non-null id is always written, and index 0 must stay in step with the "id"
                // element of the descriptor.
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, requirementDto.id);
            }
            if (!Intrinsics.areEqual(requirementDto.type, null) || output.shouldEncodeElementDefault(serialDescriptor, 1)) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, requirementDto.type);
            }
            if (!Intrinsics.areEqual(requirementDto.name, null) || output.shouldEncodeElementDefault(serialDescriptor, 2)) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, requirementDto.name);
            }
            if (!Intrinsics.areEqual(requirementDto.description, null) || output.shouldEncodeElementDefault(serialDescriptor, 3)) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, requirementDto.description);
            }
            if (!Intrinsics.areEqual(requirementDto.url, null) || output.shouldEncodeElementDefault(serialDescriptor, 4)) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, requirementDto.url);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so no serializers are needed for them.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Entry k serves element k of the descriptor. Each entry wraps the string serializer
            // as nullable because every field may be null.
            KSerializer[] serializers = new KSerializer[5];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[2] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[3] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[4] = BuiltinSerializersKt.getNullable(stringSerializer);
            return serializers;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public RequirementDto deserialize(Decoder decoder) {
            // Ends up as the field-present mask that is passed to the constructor.
            int i;
            String id;
            String type;
            String name;
            String description;
            String url;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // A format returns true here only when it will supply every element in declaration
            // order, so index lookups and the loop are skipped.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // The last argument is the previous value, which is null because nothing has been
                // read yet.
                id = input.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
                type = input.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
                name = input.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
                description = input.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null);
                url = input.decodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, null);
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
                    // index throws UnknownFieldException. Each hit sets bit 1 << index in
                    // readMask.
                    int index = input.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        // Passing the earlier readId lets a repeated key decode again, and the
                        // later result is the one stored.
                        readId = input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, readId);
                        readMask |= 1;
                    } else if (index == 1) {
                        readType = input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, readType);
                        readMask |= 2;
                    } else if (index == 2) {
                        readName = input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, readName);
                        readMask |= 4;
                    } else if (index == 3) {
                        readDescription = input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, readDescription);
                        readMask |= 8;
                    } else if (index == 4) {
                        readUrl = input.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, readUrl);
                        readMask |= 16;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
                // Example: input holding only "id" and "name" gives readMask 1 | 4 = 5, so the
                // constructor keeps id and name and sets type, description and url to null.
                id = readId;
                type = readType;
                i = readMask;
                name = readName;
                description = readDescription;
                url = readUrl;
            }
            // Closes the structure opened by beginStructure before the object is built.
            input.endStructure(serialDescriptor);
            return new RequirementDto(i, id, type, name, description, url);
        }
    }

    /**
     * Builds a record with every field null. Serializing it writes no elements unless the format
     * asks for defaults.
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
        // Identity is checked first. Otherwise the other object must be a RequirementDto with all
        // five fields equal, where two nulls count as equal.
        if (this != obj) {
            if (obj instanceof RequirementDto) {
                RequirementDto requirementDto = (RequirementDto) obj;
                if (Intrinsics.areEqual(this.id, requirementDto.id) && Intrinsics.areEqual(this.type, requirementDto.type) && Intrinsics.areEqual(this.name, requirementDto.name) && Intrinsics.areEqual(this.description, requirementDto.description) && Intrinsics.areEqual(this.url, requirementDto.url)) {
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
        // Holds the url hash, and stays 0 when url is null.
        int i = 0;
        // Folds the five fields in order, multiplying by 31 after each, with null contributing 0.
        // Example: if only id is "a" (hash 97), the result is 97 × 31⁴ = 89,581,537.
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
        // Produces text such as RequirementDto(id=r1, type=null, name=null, description=null,
        // url=null), where null fields print as "null".
        StringBuilder builder = new StringBuilder("RequirementDto(id=");
        builder.append(this.id);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", url=");
        return builder.append(this.url).append(")").toString();
    }

    // Used by the generated serializer; each bit of i marks a field that was read
    public RequirementDto(int i, String id, String type, String name, String description, String url) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit k of the mask selects field k. Integer.MAX_VALUE has bits 0 to 4 set, so the
        // sequential path keeps all five values.
        if ((i & 1) != 0) {
            this.id = id;
        } else {
            // An absent field gets null, the same as an explicit null in the input, so the two
            // cases cannot be told apart afterwards.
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
