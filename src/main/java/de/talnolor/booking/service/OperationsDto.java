/*
 * Wraps a nullable, optional list of OperationResponseDto as a serializable container. The nested
 * $serializer maps the list to element 0 and writes it as a list of OperationResponseDto. It is
 * written when non-null, or when the format wants defaults. deserialize records bit 1 when the
 * element is present, and the mask constructor keeps the list only then. equals, hashCode and
 * toString follow the list.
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

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class OperationsDto {
    public static final Companion Companion = new Companion(null);
    /**
     * null after the no-argument constructor and after decoding input without an operations key.
     */
    public final List<OperationResponseDto> operations;

    public OperationsDto() {
        this.operations = null;
    }

    // used by the serializer; i is the mask of the decoded fields
    public OperationsDto(int i, List operations) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Example: input without operations leaves mask 0, so the field stays null. Reading the
        // key sets bit 1, and Integer.MAX_VALUE from sequential decoding also has bit 1 set, so
        // the list is kept.
        if ((i & 1) != 0) {
            this.operations = operations;
        } else {
            this.operations = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OperationsDto) {
                OperationsDto operationsDto = (OperationsDto) obj;
                // Equal when the other is also an OperationsDto and the lists match element by
                // element, where two nulls count as equal.
                if (Intrinsics.areEqual(this.operations, operationsDto.operations)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0; otherwise the hash is the list's own hash, which folds in each
        // element's hash.
        List<OperationResponseDto> list = this.operations;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        // Produces text such as OperationsDto(operations=[...]).
        return new StringBuilder("OperationsDto(operations=").append(this.operations).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<OperationsDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OperationsDto> {
        /**
         * This field initializer runs before the static block, so the descriptor receives a
         * non-null serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OperationsDto", INSTANCE, 1);
            // The true flag makes the element optional, so a missing key decodes to null.
            descriptor.addElement("operations", true);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, OperationsDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // A null list is written only when shouldEncodeElementDefault asks for defaults. A
            // non-null list is always written.
            if (!Intrinsics.areEqual(value.operations, null) || output.shouldEncodeElementDefault(serialDesc, 0)) {
                // Elements use OperationResponseDto.$serializer.INSTANCE directly, the same object
                // that OperationResponseDto.Companion.serializer() returns. A new
                // ArrayListSerializer is built on each call.
                output.encodeNullableSerializableElement(serialDesc, 0, new ArrayListSerializer<>(OperationResponseDto.$serializer.INSTANCE), value.operations);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The single entry is nullable to match the field. The descriptor takes element 0's
            // descriptor from it.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(OperationResponseDto.$serializer.INSTANCE))};
        }

        @Override
        public OperationsDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // Sequential formats deliver the one element directly, so they skip the indexed loop.
            boolean sequential = input.decodeSequentially();
            List operations = null;
            int i;
            if (!sequential) {
                i = 0;
                while (true) {
                    // The loop runs until -1. Each occurrence of index 0 replaces the list with a
                    // newly decoded one, with the previous value handed to the decoder, and sets
                    // bit 1.
                    int index = input.decodeElementIndex(serialDesc);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        // Any index other than 0 has no matching element and aborts decoding.
                        throw new UnknownFieldException(index);
                    }
                    operations = input.decodeNullableSerializableElement(serialDesc, 0, new ArrayListSerializer<>(OperationResponseDto.$serializer.INSTANCE), operations);
                    i |= 1;
                }
            } else {
                operations = input.decodeNullableSerializableElement(serialDesc, 0, new ArrayListSerializer<>(OperationResponseDto.$serializer.INSTANCE), null);
                // Every bit of this mask is set, so the constructor keeps the decoded list.
                i = Integer.MAX_VALUE;
            }
            input.endStructure(serialDesc);
            return new OperationsDto(i, operations);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
