/*
 * Holds a single key and value pair, both nullable Strings, and converts it to and from
 * kotlinx.serialization formats; ServiceOfferDto uses its serializer for each entry of its
 * properties list. The nested $serializer describes two optional elements, key at index 0 and
 * value at index 1. Its deserialize gathers them along with a presence mask, which the mask
 * constructor uses to keep or null each field. Its serialize omits null fields unless the format
 * asks for defaults.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class ServiceOfferPropertyDto {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Both fields are set only in constructors and stay null when the input leaves them out.
     */
    public final String key;
    public final String value;

    public static final class $serializer implements GeneratedSerializer<ServiceOfferPropertyDto> {
        private static final SerialDescriptor $$serialDesc;
        public static final $serializer INSTANCE;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Two elements whose true flags make both optional, so an object with neither key
            // decodes to two nulls instead of failing.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.ServiceOfferPropertyDto", serializer, 2);
            descriptor.addElement("key", true);
            descriptor.addElement("value", true);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Both elements use a nullable String serializer, in index order key then value.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public ServiceOfferPropertyDto deserialize(Decoder decoder) {
            String key;
            String value;
            int mask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            // In sequential mode key and value are read in order, and the all-ones mask keeps
            // both.
            if (composite.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                key = (String) composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, (Object) null);
                value = (String) composite.decodeNullableSerializableElement(descriptor, 1, stringSerializer, (Object) null);
                mask = Integer.MAX_VALUE;
            } else {
                key = null;
                value = null;
                boolean decoding = true;
                mask = 0;
                while (decoding) {
                    // -1 ends the loop, while 0 and 1 set bits 1 and 2. An input with only value
                    // yields mask 2, so key stays null.
                    int index = composite.decodeElementIndex(descriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        key = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, key);
                        mask |= 1;
                    } else if (index == 1) {
                        value = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value);
                        mask |= 2;
                    } else {
                        // Any other index aborts decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            composite.endStructure(descriptor);
            // The mask tells the constructor which of the two locals were actually read.
            return new ServiceOfferPropertyDto(mask, key, value);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, ServiceOfferPropertyDto serviceOfferPropertyDto) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(serviceOfferPropertyDto, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // Null fields are only written when the format asks for default values
            if (!Intrinsics.areEqual((Object) serviceOfferPropertyDto.key, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 0)) {
                composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, serviceOfferPropertyDto.key);
            }
            if (!Intrinsics.areEqual((Object) serviceOfferPropertyDto.value, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 1)) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, serviceOfferPropertyDto.value);
            }
            composite.endStructure(descriptor);
        }
    }

    /**
     * Both fields null, the same result as decoding an empty object.
     */
    public ServiceOfferPropertyDto() {
        this.key = null;
        this.value = null;
    }

    /**
     * Computes 31 * hash(key) + hash(value), with null counting as 0. With key null and value null
     * the result is 0, and equal pairs always hash alike.
     */
    public int hashCode() {
        String key = this.key;
        int i = 0;
        int result = (key == null ? 0 : key.hashCode()) * 31;
        String value = this.value;
        if (value != null) {
            i = value.hashCode();
        }
        return result + i;
    }

    public String toString() {
        // Prints null for either missing field.
        return "ServiceOfferPropertyDto(key=" + this.key + ", value=" + this.value + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<ServiceOfferPropertyDto> serializer() {
            // Returns the singleton that ServiceOfferDto also uses for its properties list.
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Used by the generated serializer; each bit of i marks a field present in the input.
    public ServiceOfferPropertyDto(int i, String key, String value) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit 1 keeps key and bit 2 keeps value; a clear bit forces null even if a value was
        // passed.
        if ((i & 1) == 0) {
            this.key = null;
        } else {
            this.key = key;
        }
        if ((i & 2) == 0) {
            this.value = null;
        } else {
            this.value = value;
        }
    }

    /**
     * Two pairs are equal when both key and value match with null-safe equality; any other type is
     * unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceOfferPropertyDto)) {
            return false;
        }
        ServiceOfferPropertyDto serviceOfferPropertyDto = (ServiceOfferPropertyDto) obj;
        return Intrinsics.areEqual((Object) this.key, (Object) serviceOfferPropertyDto.key) && Intrinsics.areEqual((Object) this.value, (Object) serviceOfferPropertyDto.value);
    }
}
