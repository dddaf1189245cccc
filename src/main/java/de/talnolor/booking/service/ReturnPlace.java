/*
 * Holds a return place as two nullable strings, id and name, and converts it to and from any
 * kotlinx.serialization format. Companion.serializer() returns the one $serializer instance, whose
 * descriptor numbers id as element 0 and name as element 1. serialize and deserialize both address
 * the fields by those indices. deserialize records in a bit mask which elements arrived, and the
 * mask-taking constructor uses it to pick each field or leave it null. equals, hashCode and
 * toString cover both fields.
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
public final class ReturnPlace {
    /**
     * Gives access to the shared serializer as ReturnPlace.Companion.serializer().
     */
    public static final Companion Companion = new Companion(null);
    public final String id;
    public final String name;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is ignored, so the result is the same as the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<ReturnPlace> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<ReturnPlace> {
        /**
         * Must be declared before the static block. Static initializers run in text order, and the
         * descriptor is built with this instance.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            // The count 2 must equal the number of addElement calls that follow. Their order sets
            // id to index 0 and name to index 1.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.ReturnPlace", INSTANCE, 2);
            // The flag true marks the element optional, so input may omit it. The string is the
            // key the format reads and writes.
            descriptor.addElement("id", true);
            descriptor.addElement("name", true);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, ReturnPlace returnPlace) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(returnPlace, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            // All element writes go into this composite output, and they must be finished with
            // endStructure.
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(returnPlace, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Null values are only written when the format asks for defaults
            if (!Intrinsics.areEqual(returnPlace.id, null) || output.shouldEncodeElementDefault(serialDescriptor, 0)) {
                // A non-null id is always written, and index 0 must match the "id" element of the
                // descriptor.
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, returnPlace.id);
            }
            if (!Intrinsics.areEqual(returnPlace.name, null) || output.shouldEncodeElementDefault(serialDescriptor, 1)) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, returnPlace.name);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Entry k serves element k and is the nullable string serializer, because both fields
            // may be null.
            KSerializer[] serializers = new KSerializer[2];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            return serializers;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public ReturnPlace deserialize(Decoder decoder) {
            int i;
            String name;
            String id;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Declared outside the branch so the loop below can pass it back in as the previous
            // value.
            String readId = null;
            // True only for formats that supply every element in declaration order, so both
            // elements are read straight through without asking for indices.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                id = input.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
                name = input.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
                // All elements are present when decoding sequentially
                i = Integer.MAX_VALUE;
            } else {
                boolean decoding = true;
                i = 0;
                String readName = null;
                // Index -1 stops the loop. Bit 1 marks id, bit 2 marks name, and any other index
                // throws UnknownFieldException. A repeated index decodes again with the earlier
                // value passed in.
                while (decoding) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        readId = input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, readId);
                        i |= 1;
                    } else if (index == 1) {
                        readName = input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, readName);
                        i |= 2;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
                // Example: input holding only "name" leaves i = 2, so the constructor keeps name
                // and sets id to null.
                name = readName;
                id = readId;
            }
            input.endStructure(serialDescriptor);
            return new ReturnPlace(i, id, name);
        }
    }

    /**
     * Both fields are null, so serializing this writes no elements unless the format requests
     * defaults.
     */
    public ReturnPlace() {
        this.id = null;
        this.name = null;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Identity short-circuits. Otherwise the other object must be a ReturnPlace whose id and
        // name both match, with two nulls counting as equal.
        if (this != obj) {
            if (obj instanceof ReturnPlace) {
                ReturnPlace returnPlace = (ReturnPlace) obj;
                if (Intrinsics.areEqual(this.id, returnPlace.id) && Intrinsics.areEqual(this.name, returnPlace.name)) {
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
        // Computes the id hash × 31 + the name hash, with null counting as 0. For id "a" (hash 97)
        // and name null, this gives 97 × 31 = 3007.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        if (name != null) {
            i = name.hashCode();
        }
        return result + i;
    }

    @Override // java.lang.Object
    public String toString() {
        // Yields text such as ReturnPlace(id=p1, name=null).
        StringBuilder builder = new StringBuilder("ReturnPlace(id=");
        builder.append(this.id);
        builder.append(", name=");
        return builder.append(this.name).append(")").toString();
    }

    // Used by the generated serializer; each bit of i marks a field that was read
    public ReturnPlace(int i, String id, String name) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit 0 selects id and bit 1 selects name. Integer.MAX_VALUE from the sequential path sets
        // both bits.
        if ((i & 1) != 0) {
            this.id = id;
        } else {
            // An omitted field and an explicit null both end up as null here.
            this.id = null;
        }
        if ((i & 2) != 0) {
            this.name = name;
        } else {
            this.name = null;
        }
    }
}
