/*
 * Describes an order as an optional device id plus a required list of order item requests,
 * serializable through kotlinx.serialization. The nested $serializer writes deviceId only when it
 * is non-null or defaults are requested, and always writes orderItems as a list through
 * OrderItemRequestDto's serializer. On reading, it records which elements appeared, and the
 * bitmask constructor rejects input that lacks orderItems; a missing deviceId becomes null.
 * equals, hashCode and toString combine both fields.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class OrderRequest {
    public static final Companion Companion = new Companion(null);
    public final String deviceId;
    public final List<OrderItemRequestDto> orderItems;

    // The int is not used; the string becomes deviceId.
    public OrderRequest(String str, List<OrderItemRequestDto> list, int i) {
        // Both references are stored as given, with no null check or copy of the list.
        this.deviceId = str;
        this.orderItems = list;
    }

    // Used by the serializer: bit 1 of i marks deviceId, bit 2 the required orderItems.
    public OrderRequest(int i, String deviceId, List orderItems) {
        // Mask value 2 is the set of required elements, so only orderItems is mandatory. For
        // example, i = 1 (deviceId only) fails and throws, while i = 3 passes. The throw null
        // after the call is never reached, but it lets Java see that the final fields are not left
        // unassigned.
        if (2 != (i & 2)) {
            PluginExceptionsKt.throwMissingFieldException(i, 2, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((i & 1) != 0) {
            this.deviceId = deviceId;
        } else {
            this.deviceId = null;
        }
        // Assigned without a bit check, because reaching this line means bit value 2 was set.
        this.orderItems = orderItems;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OrderRequest) {
                OrderRequest orderRequest = (OrderRequest) obj;
                if (Intrinsics.areEqual(this.deviceId, orderRequest.deviceId) && Intrinsics.areEqual(this.orderItems, orderRequest.orderItems)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.deviceId;
        int i = 0;
        // Hash is deviceId's hash times 31 plus the list's hash, with null counting as 0 for
        // either field.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<OrderItemRequestDto> list = this.orderItems;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OrderRequest(deviceId=");
        builder.append(this.deviceId);
        builder.append(", orderItems=");
        return builder.append(this.orderItems).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<OrderRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OrderRequest> {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor $$serialDesc;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Two elements: deviceId is optional and orderItems is required (false), which matches
            // the mask check in the bitmask constructor.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OrderRequest", serializer, 2);
            descriptor.addElement("deviceId", true);
            descriptor.addElement("orderItems", false);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public final void serialize(Encoder encoder, OrderRequest orderRequest) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            boolean encode = false;
            if (!Intrinsics.areEqual(orderRequest.deviceId, null) || output.shouldEncodeElementDefault(descriptor, 0)) {
                encode = true;
            }
            if (encode) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, orderRequest.deviceId);
            }
            // orderItems is always written, with no default check, because it is required; a new
            // list serializer wrapping the item serializer is built on each call.
            output.encodeSerializableElement(descriptor, 1, new ArrayListSerializer<>(OrderItemRequestDto.$serializer.INSTANCE), orderRequest.orderItems);
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), new ArrayListSerializer<>(OrderItemRequestDto.$serializer.INSTANCE)};
        }

        @Override
        public final OrderRequest deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int i = 0;
            String deviceId = null;
            List orderItems = null;
            // Sequential mode reads both elements in order, and Integer.MAX_VALUE sets bit value
            // 2, so the required check passes.
            if (input.decodeSequentially()) {
                deviceId = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, null);
                orderItems = input.decodeSerializableElement(descriptor, 1, new ArrayListSerializer<>(OrderItemRequestDto.$serializer.INSTANCE), null);
                i = Integer.MAX_VALUE;
            } else {
                boolean reading = true;
                while (reading) {
                    // Index 0 sets bit value 1 and index 1 sets bit value 2; if orderItems never
                    // appears, i lacks bit value 2 and the constructor throws a missing-field
                    // exception.
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        deviceId = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, deviceId);
                        i |= 1;
                    } else if (index == 1) {
                        orderItems = input.decodeSerializableElement(descriptor, 1, new ArrayListSerializer<>(OrderItemRequestDto.$serializer.INSTANCE), orderItems);
                        i |= 2;
                    } else {
                        // Any index other than 0, 1 or -1 raises UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(descriptor);
            return new OrderRequest(i, deviceId, orderItems);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
