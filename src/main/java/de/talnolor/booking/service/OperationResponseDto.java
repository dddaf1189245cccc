/*
 * Holds one operation as a nullable, optional name plus a nullable, optional list of ParameterDto.
 * The nested $serializer maps them to elements 0 and 1 and writes each one that is non-null, or
 * that the format wants written as a default. deserialize gathers the values it sees plus a mask
 * (1 operation, 2 parameters) and passes both to the mask constructor, which keeps a value only
 * where its bit is set. equals, hashCode and toString use both fields.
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
public final class OperationResponseDto {
    public static final Companion Companion = new Companion(null);
    /**
     * Both fields are null after the no-argument constructor and after decoding input that lacks
     * their element.
     */
    public final String operation;
    public final List<ParameterDto> parameters;

    public OperationResponseDto() {
        this.operation = null;
        this.parameters = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OperationResponseDto) {
                OperationResponseDto operationResponseDto = (OperationResponseDto) obj;
                // Fields are compared with Intrinsics.areEqual, where null equals null. parameters
                // compares as lists, element by element.
                if (Intrinsics.areEqual(this.operation, operationResponseDto.operation) && Intrinsics.areEqual(this.parameters, operationResponseDto.parameters)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.operation;
        int i = 0;
        // The hash is h(operation) * 31 + h(parameters), with null counting as 0. For example,
        // both fields null gives 0, and only a non-null parameters list gives that list's hash.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<ParameterDto> list = this.parameters;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Produces text such as OperationResponseDto(operation=x, parameters=[...]).
        StringBuilder builder = new StringBuilder("OperationResponseDto(operation=");
        builder.append(this.operation);
        builder.append(", parameters=");
        return builder.append(this.parameters).append(")").toString();
    }

    // used by the serializer; i is the mask of the decoded fields
    public OperationResponseDto(int i, String operation, List parameters) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Example: input with only parameters yields mask 2, so operation stays null and
        // parameters takes the decoded list. Integer.MAX_VALUE from sequential decoding keeps both
        // values.
        if ((i & 1) != 0) {
            this.operation = operation;
        } else {
            this.operation = null;
        }
        if ((i & 2) != 0) {
            this.parameters = parameters;
        } else {
            this.parameters = null;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<OperationResponseDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OperationResponseDto> {
        /**
         * This field initializer runs before the static block, so the descriptor receives a
         * non-null serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OperationResponseDto", INSTANCE, 2);
            // The true flag marks each element optional, so missing keys decode to null instead of
            // failing.
            descriptor.addElement("operation", true);
            descriptor.addElement("parameters", true);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, OperationResponseDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // null is the default, so a null element is written only when
            // shouldEncodeElementDefault asks for defaults. Non-null values are always written.
            if (!Intrinsics.areEqual(value.operation, null) || output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, value.operation);
            }
            if (!Intrinsics.areEqual(value.parameters, null) || output.shouldEncodeElementDefault(serialDesc, 1)) {
                // A new ArrayListSerializer around ParameterDto's serializer is built on each
                // call.
                output.encodeNullableSerializableElement(serialDesc, 1, new ArrayListSerializer<>(ParameterDto.Companion.serializer()), value.parameters);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Entries follow element order and are nullable to match the fields. The descriptor
            // draws its element descriptors from here, so the order must stay in step with the
            // addElement calls.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(ParameterDto.Companion.serializer()))};
        }

        @Override
        public OperationResponseDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // Sequential formats deliver both elements in declared order, so they skip the indexed
            // loop.
            boolean sequential = input.decodeSequentially();
            String operation = null;
            List parameters;
            int i;
            if (!sequential) {
                parameters = null;
                i = 0;
                while (true) {
                    // The loop runs until -1. Each index fills its field and sets its bit, so keys
                    // may come in any order, and a repeated key overwrites the earlier value.
                    int index = input.decodeElementIndex(serialDesc);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        if (index != 1) {
                            // Any index above 1 has no matching element and aborts decoding.
                            throw new UnknownFieldException(index);
                        }
                        parameters = input.decodeNullableSerializableElement(serialDesc, 1, new ArrayListSerializer<>(ParameterDto.Companion.serializer()), parameters);
                        i |= 2;
                        continue;
                    }
                    operation = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, operation);
                    i |= 1;
                }
            } else {
                operation = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, null);
                parameters = input.decodeNullableSerializableElement(serialDesc, 1, new ArrayListSerializer<>(ParameterDto.Companion.serializer()), null);
                // Every bit of this mask is set, so the constructor keeps both decoded values.
                i = Integer.MAX_VALUE;
            }
            input.endStructure(serialDesc);
            return new OperationResponseDto(i, operation, parameters);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
