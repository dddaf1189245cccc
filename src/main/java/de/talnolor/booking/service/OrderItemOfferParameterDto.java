/*
 * Holds five optional text values describing an offer parameter and converts them to and from
 * kotlinx.serialization formats. The nested $serializer writes a field only when it is non-null or
 * the format asks for defaults. It reads fields either sequentially or by element index, records
 * which ones appeared in a bitmask, and hands that mask to the bitmask constructor. Fields absent
 * from the input end up null, the same as with the no-argument constructor. Equality, hash code
 * and text form all cover the same five fields in the same order.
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
public final class OrderItemOfferParameterDto {
    /**
     * Shared companion whose serializer() method is the static entry point to the single
     * $serializer instance.
     */
    public static final Companion Companion = new Companion(null);
    public final String key;
    public final String name;
    public final String description;
    public final String type;
    public final String defaultValue;

    /**
     * Every field starts as null, which is also the value the serializer treats as the default to
     * leave out when writing.
     */
    public OrderItemOfferParameterDto() {
        this.key = null;
        this.name = null;
        this.description = null;
        this.type = null;
        this.defaultValue = null;
    }

    // Used by the serializer: each bit of i marks a field that was present in the input.
    public OrderItemOfferParameterDto(int i, String key, String name, String description, String type, String defaultValue) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit value 1 is key, 2 is name, 4 is description, 8 is type and 16 is defaultValue; a
        // clear bit leaves the field null even if a non-null argument was passed.
        if ((i & 1) != 0) {
            this.key = key;
        } else {
            this.key = null;
        }
        if ((i & 2) != 0) {
            this.name = name;
        } else {
            this.name = null;
        }
        if ((i & 4) != 0) {
            this.description = description;
        } else {
            this.description = null;
        }
        if ((i & 8) != 0) {
            this.type = type;
        } else {
            this.type = null;
        }
        if ((i & 16) != 0) {
            this.defaultValue = defaultValue;
        } else {
            this.defaultValue = null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OrderItemOfferParameterDto) {
                OrderItemOfferParameterDto orderItemOfferParameterDto = (OrderItemOfferParameterDto) obj;
                // Each field is compared with null-tolerant equality, so two instances whose
                // fields are all null are equal.
                if (Intrinsics.areEqual(this.key, orderItemOfferParameterDto.key) && Intrinsics.areEqual(this.name, orderItemOfferParameterDto.name) && Intrinsics.areEqual(this.description, orderItemOfferParameterDto.description) && Intrinsics.areEqual(this.type, orderItemOfferParameterDto.type) && Intrinsics.areEqual(this.defaultValue, orderItemOfferParameterDto.defaultValue)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.key;
        int i = 0;
        // Combines the five field hashes in declaration order with the multiplier 31, counting
        // null as 0; for example, an instance with every field null hashes to 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.description;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.type;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.defaultValue;
        if (str5 != null) {
            i = str5.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public final String toString() {
        // Null fields print as the word null, because StringBuilder.append writes that text for a
        // null String.
        StringBuilder builder = new StringBuilder("OrderItemOfferParameterDto(key=");
        builder.append(this.key);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", defaultValue=");
        return builder.append(this.defaultValue).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<OrderItemOfferParameterDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Singleton serializer; the static block builds the descriptor once, and serialize and
     * deserialize rely on its element order.
     */
    public static final class $serializer implements GeneratedSerializer<OrderItemOfferParameterDto> {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor $$serialDesc;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The element count of 5 must match the five addElement calls, and indices 0 to 4 map
            // to these names in this order; true marks each element as optional.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OrderItemOfferParameterDto", serializer, 5);
            descriptor.addElement("key", true);
            descriptor.addElement("name", true);
            descriptor.addElement("description", true);
            descriptor.addElement("type", true);
            descriptor.addElement("defaultValue", true);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public final void serialize(Encoder encoder, OrderItemOfferParameterDto orderItemOfferParameterDto) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            boolean encode = false;
            // A null field is skipped unless the encoder's shouldEncodeElementDefault requires
            // defaults, since null is the declared default; with a format set not to encode
            // defaults, an all-null instance writes an empty structure.
            if (!Intrinsics.areEqual(orderItemOfferParameterDto.key, null) || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, orderItemOfferParameterDto.key);
            }
            if (!Intrinsics.areEqual(orderItemOfferParameterDto.name, null) || output.shouldEncodeElementDefault(descriptor, 1)) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, orderItemOfferParameterDto.name);
            }
            if (!Intrinsics.areEqual(orderItemOfferParameterDto.description, null) || output.shouldEncodeElementDefault(descriptor, 2)) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, orderItemOfferParameterDto.description);
            }
            if (!Intrinsics.areEqual(orderItemOfferParameterDto.type, null) || output.shouldEncodeElementDefault(descriptor, 3)) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, orderItemOfferParameterDto.type);
            }
            // defaultValue sets a flag first and then writes, which has the same effect as the
            // direct checks above.
            if (!Intrinsics.areEqual(orderItemOfferParameterDto.defaultValue, null) || output.shouldEncodeElementDefault(descriptor, 4)) {
                encode = true;
            }
            if (encode) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, orderItemOfferParameterDto.defaultValue);
            }
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so there are no parameter serializers to report.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One nullable string serializer per element, listed in descriptor index order.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final OrderItemOfferParameterDto deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int i = 0;
            String key = null;
            String name = null;
            String description = null;
            String type = null;
            String defaultValue = null;
            // In sequential mode the decoder supplies every element in index order, so each of the
            // five is read exactly once with no previous value.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                key = input.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null);
                name = input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
                description = input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null);
                type = input.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null);
                defaultValue = input.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null);
                // Integer.MAX_VALUE has all the low bits set, so the constructor copies every
                // decoded value, including nulls.
                i = Integer.MAX_VALUE;
            } else {
                readLoop:
                while (true) {
                    // The decoder returns the index of the next element present, or -1 at the end.
                    // Each case sets that field's bit. For example, input holding only name and
                    // type gives i = 2 | 8 = 10, so key, description and defaultValue stay null.
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            break readLoop;
                        case 0:
                            key = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, key);
                            i |= 1;
                            break;
                        case 1:
                            name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, name);
                            i |= 2;
                            break;
                        case 2:
                            description = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, description);
                            i |= 4;
                            break;
                        case 3:
                            type = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, type);
                            i |= 8;
                            break;
                        case 4:
                            defaultValue = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, defaultValue);
                            i |= 16;
                            break;
                        default:
                            // Any index outside 0 to 4 stops decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed only after every element has been read, and before the
            // object is built.
            input.endStructure(descriptor);
            return new OrderItemOfferParameterDto(i, key, name, description, type, defaultValue);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
