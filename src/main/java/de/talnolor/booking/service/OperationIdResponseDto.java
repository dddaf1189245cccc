/*
 * Wraps a single required string, operationId, as a serializable response. The nested $serializer
 * declares it as element 0 and marks it required. deserialize records a presence bit, and the mask
 * constructor throws when that bit is missing, so every decoded instance carries the key. No
 * no-argument constructor exists, so the mask constructor is the only way to create one. equals,
 * hashCode and toString use operationId alone.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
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
public final class OperationIdResponseDto {
    public static final Companion Companion = new Companion(null);
    public final String operationId;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Two instances are equal when the other is also an OperationIdResponseDto and both
            // operationId values match, where null equals null.
            if (!(obj instanceof OperationIdResponseDto) || !Intrinsics.areEqual(this.operationId, ((OperationIdResponseDto) obj).operationId)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null operationId hashes to 0; any other value uses the string's own hash.
        String str = this.operationId;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("OperationIdResponseDto(operationId=").append(this.operationId).append(")").toString();
    }

    // used by the serializer; i is the mask of the decoded fields, operationId is required
    public OperationIdResponseDto(int i, String operationId) {
        // Example: input without operationId leaves i = 0, so 1 != (0 & 1) and
        // throwMissingFieldException reports the element named in the descriptor. Sequential
        // decoding passes Integer.MAX_VALUE, whose low bit is 1, so the check passes.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.operationId = operationId;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<OperationIdResponseDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OperationIdResponseDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OperationIdResponseDto", INSTANCE, 1);
            // false makes operationId required, and the constructor's mask check enforces that on
            // decoding.
            descriptor.addElement("operationId", false);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, OperationIdResponseDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // Written unconditionally as a plain string element, because a required element has no
            // default to skip.
            output.encodeStringElement(serialDesc, 0, value.operationId);
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Not wrapped as nullable, because the element is a non-null string.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public OperationIdResponseDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            String operationId;
            int i;
            if (!input.decodeSequentially()) {
                operationId = null;
                i = 0;
                while (true) {
                    int index = input.decodeElementIndex(serialDesc);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // A repeated key overwrites the earlier value and sets the same bit again.
                    operationId = input.decodeStringElement(serialDesc, 0);
                    i |= 1;
                }
            } else {
                // A sequential format must deliver the element, so the mask is set to all ones and
                // the required check passes.
                operationId = input.decodeStringElement(serialDesc, 0);
                i = Integer.MAX_VALUE;
            }
            input.endStructure(serialDesc);
            return new OperationIdResponseDto(i, operationId);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
