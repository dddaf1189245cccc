/*
 * Holds an optional latitude and longitude pair as a subtype of OperationParameters and converts
 * it to and from kotlinx.serialization formats. The nested $serializer describes two optional,
 * nullable double elements, lat at index 0 and lng at index 1. When writing, it first hands the
 * encoder and descriptor to OperationParameters.writeSelf. It then writes each coordinate only if
 * that coordinate is non-null or the format asks for defaults. Reading gathers both values and a
 * presence mask and passes them to the mask-taking constructor, which also forwards the mask to
 * the OperationParameters constructor. Absent coordinates become null, so the no-argument
 * constructor and decoding an empty structure give the same values.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class MSPOperationParameters extends OperationParameters {
    public static final Companion Companion = new Companion(null);
    /**
     * Both coordinates are nullable. Each is null when it is not supplied to a constructor or is
     * absent from decoded input.
     */
    public final Double lat;
    public final Double lng;

    public static final class $serializer implements GeneratedSerializer<MSPOperationParameters> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.MSPOperationParameters", INSTANCE, 2);
            // true for both elements, so neither is required and an empty structure decodes to two
            // nulls.
            pluginGeneratedSerialDescriptor.addElement("lat", true);
            pluginGeneratedSerialDescriptor.addElement("lng", true);
            $$serialDesc = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public void serialize(Encoder encoder, MSPOperationParameters mSPOperationParameters) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(mSPOperationParameters, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(mSPOperationParameters, "self");
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Runs before this class's own elements and uses the same encoder and descriptor, so
            // anything it writes comes first in the structure.
            OperationParameters.writeSelf(mSPOperationParameters, beginStructure, serialDescriptor);
            // null equals the default, so a null coordinate is skipped unless
            // shouldEncodeElementDefault requests defaults. A non-null value is always written.
            if (!Intrinsics.areEqual(mSPOperationParameters.lat, (Object) null) || beginStructure.shouldEncodeElementDefault(serialDescriptor, 0)) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, DoubleSerializer.INSTANCE, mSPOperationParameters.lat);
            }
            if (!Intrinsics.areEqual(mSPOperationParameters.lng, (Object) null) || beginStructure.shouldEncodeElementDefault(serialDescriptor, 1)) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, DoubleSerializer.INSTANCE, mSPOperationParameters.lng);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Nullable double serializers in index order, matching lat then lng in the descriptor.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE)};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public MSPOperationParameters deserialize(Decoder decoder) {
            int i;
            Double lat;
            Double lng;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            if (beginStructure.decodeSequentially()) {
                // One DoubleSerializer reference serves both reads. In sequential mode, index 0
                // must be read before index 1.
                DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
                Double decodedLat = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, doubleSerializer, null);
                lng = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, doubleSerializer, null);
                // Every bit is set, so the constructor keeps both decoded values, nulls included.
                i = Integer.MAX_VALUE;
                lat = decodedLat;
            } else {
                // Both start at null, so elements missing from the input keep the default.
                lat = null;
                lng = null;
                int mask = 0;
                while (true) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    if (decodeElementIndex == -1) {
                        break;
                    } else if (decodeElementIndex == 0) {
                        lat = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, DoubleSerializer.INSTANCE, lat);
                        mask |= 1;
                    } else if (decodeElementIndex == 1) {
                        lng = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, DoubleSerializer.INSTANCE, lng);
                        mask |= 2;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                // Example: input with only lat gives mask 1, so the constructor keeps lat and sets
                // lng to null.
                i = mask;
            }
            beginStructure.endStructure(serialDescriptor);
            return new MSPOperationParameters(i, lat, lng);
        }
    }

    public MSPOperationParameters() {
        // Delegates to the two-argument constructor with both coordinates null, the same values
        // that decoding produces for an empty structure.
        this((Double) null, (Double) null);
    }

    /**
     * Stores both values as given; null is accepted for either coordinate.
     */
    public MSPOperationParameters(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    // Used by the serializer; the bits of i mark which fields were read.
    public MSPOperationParameters(int i, Double lat, Double lng) {
        // The mask is forwarded to the OperationParameters constructor before this class picks its
        // own fields from it.
        super(i);
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        } else if ((i & 1) != 0) {
            this.lat = lat;
        } else {
            this.lat = null;
        }
        if ((i & 2) != 0) {
            this.lng = lng;
        } else {
            this.lng = null;
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MSPOperationParameters)) {
            return false;
        }
        MSPOperationParameters mSPOperationParameters = (MSPOperationParameters) other;
        // Compares only lat and lng, so no state inherited from OperationParameters takes part in
        // equality.
        if (!Intrinsics.areEqual(this.lat, mSPOperationParameters.lat) || !Intrinsics.areEqual(this.lng, mSPOperationParameters.lng)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Double lat = this.lat;
        int i = 0;
        // Result is 31 * hash(lat) + hash(lng), with null counting as 0. Double hashing and equals
        // both go by the bit pattern, so 0.0 and -0.0 differ in both.
        int hashCode = (lat != null ? lat.hashCode() : 0) * 31;
        Double lng = this.lng;
        if (lng != null) {
            i = lng.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MSPOperationParameters(lat=");
        sb.append(this.lat);
        sb.append(", lng=");
        sb.append(this.lng);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the shared singleton serializer for this type.
         */
        public final KSerializer<MSPOperationParameters> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
