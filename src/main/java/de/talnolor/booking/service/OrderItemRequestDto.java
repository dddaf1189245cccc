/*
 * Carries one optional signedOffer string for an order item and serializes it with
 * kotlinx.serialization. The nested $serializer writes the field only if it is non-null or
 * defaults are requested. It reads the field in sequential or indexed mode and builds the object
 * through the bitmask constructor, so an absent field becomes null. Equality, hash code and
 * toString depend on signedOffer alone.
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
public final class OrderItemRequestDto {
    public static final Companion Companion = new Companion(null);
    public final String signedOffer;

    public OrderItemRequestDto() {
        // Delegates with null, which gives the same state as a decoded object whose input lacked
        // the field.
        this(null);
    }

    public OrderItemRequestDto(String str) {
        this.signedOffer = str;
    }

    // Used by the serializer: bit 1 of i marks whether signedOffer was present in the input.
    public OrderItemRequestDto(int i, String str) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // A clear bit value 1 leaves signedOffer null regardless of the str argument.
        if ((i & 1) != 0) {
            this.signedOffer = str;
        } else {
            this.signedOffer = null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The comparison is null-safe, so two instances that both hold null are equal.
            return (obj instanceof OrderItemRequestDto) && Intrinsics.areEqual(this.signedOffer, ((OrderItemRequestDto) obj).signedOffer);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the string's hash, or 0 for null, which keeps it consistent with equals.
        String str = this.signedOffer;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OrderItemRequestDto(signedOffer=");
        return builder.append(this.signedOffer).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<OrderItemRequestDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Singleton serializer whose descriptor has a single optional element at index 0.
     */
    public static final class $serializer implements GeneratedSerializer<OrderItemRequestDto> {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor $$serialDesc;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OrderItemRequestDto", serializer, 1);
            descriptor.addElement("signedOffer", true);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public final void serialize(Encoder encoder, OrderItemRequestDto orderItemRequestDto) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            boolean encode = false;
            // A null signedOffer is skipped unless the format demands defaults; a non-null value
            // is always written at index 0.
            if (!Intrinsics.areEqual(orderItemRequestDto.signedOffer, null) || output.shouldEncodeElementDefault(descriptor, 0)) {
                encode = true;
            }
            if (encode) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, orderItemRequestDto.signedOffer);
            }
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final OrderItemRequestDto deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int i = 0;
            String signedOffer = null;
            // In sequential mode the one element is read directly, and all bits are set to mark it
            // present.
            if (input.decodeSequentially()) {
                signedOffer = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, null);
                i = Integer.MAX_VALUE;
            } else {
                boolean reading = true;
                while (reading) {
                    // Loops until the decoder returns -1. Index 0 reads the value and sets bit 1,
                    // and if the element appears twice, the last value read is the one kept.
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        signedOffer = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, signedOffer);
                        i |= 1;
                    } else {
                        // Any index other than 0 or -1 raises UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            // Closes the structure before the constructor turns the mask into the field value.
            input.endStructure(descriptor);
            return new OrderItemRequestDto(i, signedOffer);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
