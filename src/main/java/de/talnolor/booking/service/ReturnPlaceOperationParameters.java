/*
 * Carries the parameters of a return-to-place operation, a single nullable returnToPlaceId, as a
 * subtype of OperationParameters that kotlinx.serialization can encode and decode. When
 * serializing, OperationParameters.writeSelf writes first through the same output and descriptor,
 * and then returnToPlaceId is written as element 0. Decoding produces a value and a bit mask,
 * which the mask-taking constructor passes up with super(i) and then uses to set the field.
 * equals, hashCode and toString here look only at returnToPlaceId.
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
public final class ReturnPlaceOperationParameters extends OperationParameters {
    /**
     * Gives access to the shared serializer as
     * ReturnPlaceOperationParameters.Companion.serializer().
     */
    public static final Companion Companion = new Companion(null);
    public final String returnToPlaceId;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<ReturnPlaceOperationParameters> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<ReturnPlaceOperationParameters> {
        /**
         * Declared ahead of the static block so it is non-null when the descriptor is built with
         * it.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            // The count 1 matches the single addElement call, so returnToPlaceId is element 0.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.ReturnPlaceOperationParameters", INSTANCE, 1);
            // The flag true makes the element optional. The string is the key the format uses.
            descriptor.addElement("returnToPlaceId", true);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, ReturnPlaceOperationParameters returnPlaceOperationParameters) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(returnPlaceOperationParameters, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(returnPlaceOperationParameters, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Runs before this class's element is written and uses the same open output, so
            // anything it writes through that output falls inside this structure. It must stay
            // between beginStructure and endStructure.
            OperationParameters.writeSelf(returnPlaceOperationParameters, output, serialDescriptor);
            // A null value is only written when the format asks for defaults
            if (!Intrinsics.areEqual(returnPlaceOperationParameters.returnToPlaceId, null) || output.shouldEncodeElementDefault(serialDescriptor, 0)) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, returnPlaceOperationParameters.returnToPlaceId);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Holds one entry, the nullable string serializer for element 0.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public ReturnPlaceOperationParameters deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Starts as null so an absent element leaves the field null. The loop also passes it
            // back as the previous value on a repeated key.
            String returnToPlaceId = null;
            int i;
            // For formats that give every element in order, the value is read directly and the
            // mask is set to all ones.
            if (input.decodeSequentially()) {
                returnToPlaceId = input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, null);
                // All elements are present when decoding sequentially
                i = Integer.MAX_VALUE;
            } else {
                boolean decoding = true;
                i = 0;
                while (decoding) {
                    // An index of -1 ends the structure and 0 is returnToPlaceId. Any other index
                    // throws UnknownFieldException.
                    int index = input.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        returnToPlaceId = input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, returnToPlaceId);
                        i |= 1;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(serialDescriptor);
            // Example: an empty structure leaves i = 0, so the field ends up null. A present
            // returnToPlaceId gives i = 1, so the value is kept.
            return new ReturnPlaceOperationParameters(i, returnToPlaceId);
        }
    }

    /**
     * Builds the parameters directly for callers, without going through the serializer.
     */
    public ReturnPlaceOperationParameters(String returnToPlaceId) {
        this.returnToPlaceId = returnToPlaceId;
    }

    /**
     * Leaves returnToPlaceId null.
     */
    public ReturnPlaceOperationParameters() {
        this.returnToPlaceId = null;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Equal when identical, or when the other object is of this class with an equal
        // returnToPlaceId, where two nulls count as equal.
        if (this != obj) {
            if (obj instanceof ReturnPlaceOperationParameters) {
                if (Intrinsics.areEqual(this.returnToPlaceId, ((ReturnPlaceOperationParameters) obj).returnToPlaceId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The hash is that of returnToPlaceId, or 0 when it is null.
        String returnToPlaceId = this.returnToPlaceId;
        if (returnToPlaceId != null) {
            return returnToPlaceId.hashCode();
        }
        return 0;
    }

    @Override // java.lang.Object
    public String toString() {
        // Yields text such as ReturnPlaceOperationParameters(returnToPlaceId=p1).
        return new StringBuilder("ReturnPlaceOperationParameters(returnToPlaceId=").append(this.returnToPlaceId).append(")").toString();
    }

    // Used by the generated serializer; each bit of i marks a field that was read
    public ReturnPlaceOperationParameters(int i, String returnToPlaceId) {
        // The same mask goes to the OperationParameters constructor first, since Java runs the
        // super constructor before this class's fields are set.
        super(i);
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit 0 selects the decoded value, and without it the field is null, so a missing key and
        // an explicit null look the same.
        if ((i & 1) != 0) {
            this.returnToPlaceId = returnToPlaceId;
        } else {
            this.returnToPlaceId = null;
        }
    }
}
