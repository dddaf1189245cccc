/*
 * Wraps a single optional order number string and serializes it through kotlinx.serialization. Its
 * $serializer leaves out a null value unless the format asks for defaults, and it reads the value
 * in sequential or indexed mode. It then passes a presence bitmask to the bitmask constructor,
 * which leaves the field null when the value was absent. equals, hashCode and toString depend only
 * on orderNumber.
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
public final class OrderNumberDto {
    public static final Companion Companion = new Companion(null);
    public final String orderNumber;

    public OrderNumberDto() {
        // Null here matches what deserialization produces when the input has no orderNumber
        // element.
        this.orderNumber = null;
    }

    // Used by the serializer: bit 1 of i marks whether orderNumber was present in the input.
    public OrderNumberDto(int i, String str) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // A clear bit value 1 yields null even when str is non-null.
        if ((i & 1) != 0) {
            this.orderNumber = str;
        } else {
            this.orderNumber = null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Null-safe comparison, so two instances without an order number are equal.
            return (obj instanceof OrderNumberDto) && Intrinsics.areEqual(this.orderNumber, ((OrderNumberDto) obj).orderNumber);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the string's hash or 0 for null, which keeps it in step with equals.
        String str = this.orderNumber;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OrderNumberDto(orderNumber=");
        return builder.append(this.orderNumber).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<OrderNumberDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OrderNumberDto> {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor $$serialDesc;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The descriptor declares one optional element at index 0, and both serialize and
            // deserialize address the field by that index.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OrderNumberDto", serializer, 1);
            descriptor.addElement("orderNumber", true);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public final void serialize(Encoder encoder, OrderNumberDto orderNumberDto) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            boolean encode = false;
            // Writes the value when it is non-null or when the encoder requires defaults;
            // otherwise the element is left out entirely.
            if (!Intrinsics.areEqual(orderNumberDto.orderNumber, null) || output.shouldEncodeElementDefault(descriptor, 0)) {
                encode = true;
            }
            if (encode) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, orderNumberDto.orderNumber);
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
        public final OrderNumberDto deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int i = 0;
            String orderNumber = null;
            // Sequential mode reads index 0 once and sets all bits, so the constructor keeps the
            // value even if it is null.
            if (input.decodeSequentially()) {
                orderNumber = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, null);
                i = Integer.MAX_VALUE;
            } else {
                boolean reading = true;
                while (reading) {
                    // In indexed mode, an empty input returns -1 at once and leaves i = 0, giving
                    // a null orderNumber; input with the element sets i = 1.
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        orderNumber = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, orderNumber);
                        i |= 1;
                    } else {
                        // Any other index aborts decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            // Ends the structure before the object is built from the mask and value.
            input.endStructure(descriptor);
            return new OrderNumberDto(i, orderNumber);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
