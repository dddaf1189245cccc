/*
 * Carries a latitude, a longitude and a vehicle id for an offer request, and converts them to and
 * from kotlinx.serialization formats. All three elements are required. The nested $serializer
 * always writes them, and on reading it records a presence bit per element. The mask constructor
 * then throws a missing-field error unless all three bits are set. equals and hashCode both
 * compare the doubles by bit pattern, so they agree with each other.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.DoubleSerializer;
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
public final class TierOfferContext extends de.talnolor.booking.service.OfferRequestProperties {

    /**
     * Element 0. As a primitive double it cannot hold an absent value as null, so a missing key is
     * rejected in the constructor instead.
     */
    public final double lat;

    public final double lng;

    /**
     * Element 2, a required string read and written with the plain string element calls.
     */
    public final java.lang.String vehicleId;

    public static final class $serializer implements GeneratedSerializer<de.talnolor.booking.service.TierOfferContext> {
        public static final de.talnolor.booking.service.TierOfferContext.$serializer INSTANCE;

        private static final SerialDescriptor serialDesc;

        /**
         * Passes the value to the parent's writeSelf, then writes lat, lng and vehicleId at
         * indices 0 to 2. There is no default-skipping check, because none of them is optional.
         */
        @Override
        public void serialize(Encoder encoder, de.talnolor.booking.service.TierOfferContext value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(compositeEncoder, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            de.talnolor.booking.service.OfferRequestProperties.writeSelf(value, compositeEncoder, serialDesc);
            compositeEncoder.encodeDoubleElement(serialDesc, 0, value.lat);
            compositeEncoder.encodeDoubleElement(serialDesc, 1, value.lng);
            compositeEncoder.encodeStringElement(serialDesc, 2, value.vehicleId);
            compositeEncoder.endStructure(serialDesc);
        }

        @Override
        public de.talnolor.booking.service.TierOfferContext deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = serialDesc;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            double lat;
            java.lang.String vehicleId;
            double lng;
            int mask;
            // Sequential mode reads all three elements in index order.
            if (compositeDecoder.decodeSequentially()) {
                lat = compositeDecoder.decodeDoubleElement(serialDescriptor, 0);
                lng = compositeDecoder.decodeDoubleElement(serialDescriptor, 1);
                vehicleId = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                // Sets every bit, so the required-bits check in the constructor passes.
                mask = java.lang.Integer.MAX_VALUE;
            } else {
                // These are only starting values: if a key never arrives, its bit stays clear and
                // the constructor throws before any field is set.
                lat = 0.0d;
                vehicleId = null;
                mask = 0;
                lng = 0.0d;
                while (true) {
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    // -1 signals that the decoder has no more elements.
                    if (index == -1) {
                        break;
                    }
                    if (index == 0) {
                        lat = compositeDecoder.decodeDoubleElement(serialDescriptor, 0);
                        mask |= 1;
                    } else if (index == 1) {
                        lng = compositeDecoder.decodeDoubleElement(serialDescriptor, 1);
                        mask |= 2;
                    } else if (index == 2) {
                        vehicleId = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        mask |= 4;
                    } else {
                        // Any index other than 0, 1 or 2 aborts decoding with an
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new de.talnolor.booking.service.TierOfferContext(mask, lat, lng, vehicleId);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Uses non-nullable serializers, matching the required elements, in descriptor index
         * order.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return serialDesc;
        }

        private $serializer() {
        }

        static {
            // Builds the descriptor once, when the class loads. The false flag marks each element
            // required, and the count 3 must match the addElement calls.
            de.talnolor.booking.service.TierOfferContext.$serializer inst = new de.talnolor.booking.service.TierOfferContext.$serializer();
            INSTANCE = inst;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.TierOfferContext", inst, 3);
            pluginGeneratedSerialDescriptor.addElement("lat", false);
            pluginGeneratedSerialDescriptor.addElement("lng", false);
            pluginGeneratedSerialDescriptor.addElement("vehicleId", false);
            serialDesc = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * Takes the presence mask from deserialize and hands it to the parent constructor before
     * checking it.
     */
    public TierOfferContext(int i, double lat, double lng, java.lang.String vehicleId) {
        super(i);
        // All three elements are required.
        if (7 != (i & 7)) {
            // Example: input with lat and lng but no vehicleId gives mask 3, and since 3 & 7 = 3,
            // not 7, this path is taken.
            PluginExceptionsKt.throwMissingFieldException(i, 7, TierOfferContext.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.lat = lat;
        this.lng = lng;
        this.vehicleId = vehicleId;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof de.talnolor.booking.service.TierOfferContext)) {
            return false;
        }
        de.talnolor.booking.service.TierOfferContext tierOfferContext = (de.talnolor.booking.service.TierOfferContext) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which == does
        // not.
        return java.lang.Double.compare(this.lat, tierOfferContext.lat) == 0 && java.lang.Double.compare(this.lng, tierOfferContext.lng) == 0 && Intrinsics.areEqual(this.vehicleId, tierOfferContext.vehicleId);
    }

    @Override
    public int hashCode() {
        long doubleToLongBits = java.lang.Double.doubleToLongBits(this.lat);
        long doubleToLongBits2 = java.lang.Double.doubleToLongBits(this.lng);
        java.lang.String vehicleId = this.vehicleId;
        return ((((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31 + (vehicleId != null ? vehicleId.hashCode() : 0);
    }

    @Override
    public java.lang.String toString() {
        return new StringBuilder("TierOfferContext(lat=").append(this.lat).append(", lng=").append(this.lng).append(", vehicleId=").append(this.vehicleId).append(")").toString();
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Returns the single shared serializer instance.
         */
        public final KSerializer<de.talnolor.booking.service.TierOfferContext> serializer() {
            return de.talnolor.booking.service.TierOfferContext.$serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Created through the marker constructor, whose argument is ignored.
     */
    public static final de.talnolor.booking.service.TierOfferContext.Companion Companion = new de.talnolor.booking.service.TierOfferContext.Companion(null);
}
