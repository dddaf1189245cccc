/*
 * Holds the usage details of one booking state (battery level, start and end times and locations,
 * a vehicle code, a license plate and a rental id) and converts them to and from
 * kotlinx.serialization formats. Every field is nullable and is registered as optional in the
 * descriptor. The nested $serializer writes only the fields that are non-null, unless the format
 * asks for defaults. On reading, it gathers the fields it meets into locals plus a presence
 * bitmask. Those values and the mask go to the mask-taking constructor, which passes the mask to
 * the parent constructor and nulls any field whose bit is clear. The getters expose the start and
 * end data through UsageTimeProperties, and equals, hashCode and toString cover all eight fields.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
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
public final class TierBookingStateProperties extends de.talnolor.booking.service.BookingStateResponseProperties implements de.talnolor.booking.service.UsageTimeProperties {

    /**
     * Element 0 of the descriptor; it is a boxed Integer so that a missing key can be kept as
     * null.
     */
    public final Integer batteryLevel;

    /**
     * Element 1. It is serialized under the key startedAt, not startTime, so input must use
     * startedAt for this field to be filled.
     */
    public final String startTime;

    /**
     * Element 2, serialized under the key endedAt.
     */
    public final String endTime;

    /**
     * Element 3, written and read with the GeoLocation serializer.
     */
    public final de.talnolor.booking.service.GeoLocation startLocation;

    public final de.talnolor.booking.service.GeoLocation endLocation;

    /**
     * Element 5; like batteryLevel it stays null when absent.
     */
    public final Integer vehicleCode;

    public final String licensePlate;

    public final String rentalId;

    /**
     * Builds an instance with every field null; it reaches the parent through its no-argument
     * constructor, unlike the mask constructor below, which passes the mask up.
     */
    public TierBookingStateProperties() {
        this.batteryLevel = null;
        this.startTime = null;
        this.endTime = null;
        this.startLocation = null;
        this.endLocation = null;
        this.vehicleCode = null;
        this.licensePlate = null;
        this.rentalId = null;
    }

    /**
     * Returns the raw string read from the startedAt key; no parsing happens here.
     */
    @Override
    public String getStartTime() {
        return this.startTime;
    }

    @Override
    public de.talnolor.booking.service.GeoLocation getStartLocation() {
        return this.startLocation;
    }

    @Override
    public String getEndTime() {
        return this.endTime;
    }

    @Override
    public de.talnolor.booking.service.GeoLocation getEndLocation() {
        return this.endLocation;
    }

    public static final class $serializer implements GeneratedSerializer<TierBookingStateProperties> {
        public static final de.talnolor.booking.service.TierBookingStateProperties.$serializer INSTANCE;

        private static final SerialDescriptor serialDesc;

        /**
         * Passes the value to the parent's write$Self first, then writes the eight elements in
         * index order, all inside one beginStructure/endStructure pair.
         */
        @Override
        public void serialize(Encoder encoder, de.talnolor.booking.service.TierBookingStateProperties value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(compositeEncoder, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            de.talnolor.booking.service.BookingStateResponseProperties.write$Self(value, compositeEncoder, serialDesc);
            // Null fields are skipped unless the format asks for default values.
            if (!Intrinsics.areEqual(value.batteryLevel, null) || compositeEncoder.shouldEncodeElementDefault(serialDesc, 0)) {
                // The nullable variant is needed because the value can still be null when the
                // format requests defaults, and then an explicit null is written.
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 0, IntSerializer.INSTANCE, value.batteryLevel);
            }
            if (!Intrinsics.areEqual(value.startTime, null) || compositeEncoder.shouldEncodeElementDefault(serialDesc, 1)) {
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, value.startTime);
            }
            if (!Intrinsics.areEqual(value.endTime, null) || compositeEncoder.shouldEncodeElementDefault(serialDesc, 2)) {
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, value.endTime);
            }
            if (!Intrinsics.areEqual(value.startLocation, null) || compositeEncoder.shouldEncodeElementDefault(serialDesc, 3)) {
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 3, de.talnolor.booking.service.GeoLocation.$serializer.INSTANCE, value.startLocation);
            }
            if (!Intrinsics.areEqual(value.endLocation, null) || compositeEncoder.shouldEncodeElementDefault(serialDesc, 4)) {
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 4, de.talnolor.booking.service.GeoLocation.$serializer.INSTANCE, value.endLocation);
            }
            if (!Intrinsics.areEqual(value.vehicleCode, null) || compositeEncoder.shouldEncodeElementDefault(serialDesc, 5)) {
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 5, IntSerializer.INSTANCE, value.vehicleCode);
            }
            if (!Intrinsics.areEqual(value.licensePlate, null) || compositeEncoder.shouldEncodeElementDefault(serialDesc, 6)) {
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, value.licensePlate);
            }
            if (!Intrinsics.areEqual(value.rentalId, null) || compositeEncoder.shouldEncodeElementDefault(serialDesc, 7)) {
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, value.rentalId);
            }
            // Closes the structure opened by beginStructure; the encoder expects the two calls to
            // pair up.
            compositeEncoder.endStructure(serialDesc);
        }

        /**
         * Reads in fixed order when the decoder supports sequential decoding, or otherwise loops
         * over the element indices the decoder reports. Both paths end in the mask constructor,
         * which decides which decoded values are kept.
         */
        @Override
        public de.talnolor.booking.service.TierBookingStateProperties deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = serialDesc;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            Integer batteryLevel = null;
            Integer vehicleCode;
            String rentalId;
            String licensePlate;
            int mask;
            de.talnolor.booking.service.GeoLocation startLocation;
            de.talnolor.booking.service.GeoLocation endLocation;
            String endTime;
            String startTime;
            // Sequential mode reads every element in order, so the mask is set to cover all of
            // them.
            if (compositeDecoder.decodeSequentially()) {
                batteryLevel = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, null);
                startTime = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, null);
                endTime = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, null);
                startLocation = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, de.talnolor.booking.service.GeoLocation.$serializer.INSTANCE, null);
                endLocation = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, de.talnolor.booking.service.GeoLocation.$serializer.INSTANCE, null);
                vehicleCode = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, null);
                licensePlate = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, null);
                rentalId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, null);
                // Integer.MAX_VALUE has bits 0 to 30 set, which includes bits 0 to 7, so the
                // constructor keeps every decoded value.
                mask = java.lang.Integer.MAX_VALUE;
            } else {
                mask = 0;
                rentalId = null;
                licensePlate = null;
                vehicleCode = null;
                startTime = null;
                endTime = null;
                startLocation = null;
                endLocation = null;
                // Keys may arrive in any order or be missing, and each decoded index sets its own
                // bit; for example, input with only startedAt and rentalId yields mask 2 | 128 =
                // 130.
                while (true) {
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        // -1 means no more elements: this break leaves the switch, and the break
                        // after the switch leaves the loop.
                        case -1:
                            break;
                        case 0:
                            // The current value is passed in as the previous one; if a key
                            // repeats, the later decoded value is stored and the bit simply stays
                            // set.
                            batteryLevel = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, batteryLevel);
                            mask |= 1;
                            continue;
                        case 1:
                            startTime = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, startTime);
                            mask |= 2;
                            continue;
                        case 2:
                            endTime = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, endTime);
                            mask |= 4;
                            continue;
                        case 3:
                            startLocation = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, de.talnolor.booking.service.GeoLocation.$serializer.INSTANCE, startLocation);
                            mask |= 8;
                            continue;
                        case 4:
                            endLocation = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, de.talnolor.booking.service.GeoLocation.$serializer.INSTANCE, endLocation);
                            mask |= 16;
                            continue;
                        case 5:
                            vehicleCode = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, vehicleCode);
                            mask |= 32;
                            continue;
                        case 6:
                            licensePlate = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, licensePlate);
                            mask |= 64;
                            continue;
                        case 7:
                            rentalId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, rentalId);
                            mask |= 128;
                            continue;
                        default:
                            // Any index outside 0 to 7 aborts decoding with an
                            // UnknownFieldException carrying that index.
                            throw new UnknownFieldException(index);
                    }
                    break;
                }
            }
            // Must run after all elements are read, to close the structure opened by
            // beginStructure.
            compositeDecoder.endStructure(serialDescriptor);
            return new de.talnolor.booking.service.TierBookingStateProperties(mask, batteryLevel, startTime, endTime, startLocation, endLocation, vehicleCode, licensePlate, rentalId);
        }

        /**
         * The class has no type parameters, so there are no serializers for them.
         */
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Holds one nullable serializer per element, in descriptor index order; the order has to
         * match the indices used in serialize and deserialize.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(de.talnolor.booking.service.GeoLocation.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(de.talnolor.booking.service.GeoLocation.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return serialDesc;
        }

        private $serializer() {
        }

        static {
            // Builds the descriptor once, when the class loads. The count 8 must match the number
            // of addElement calls, and the true flag marks each element optional. The names given
            // here are the wire keys, which differ from the field names for startedAt and endedAt.
            de.talnolor.booking.service.TierBookingStateProperties.$serializer inst = new de.talnolor.booking.service.TierBookingStateProperties.$serializer();
            INSTANCE = inst;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.TierBookingStateProperties", inst, 8);
            pluginGeneratedSerialDescriptor.addElement("batteryLevel", true);
            pluginGeneratedSerialDescriptor.addElement("startedAt", true);
            pluginGeneratedSerialDescriptor.addElement("endedAt", true);
            pluginGeneratedSerialDescriptor.addElement("startLocation", true);
            pluginGeneratedSerialDescriptor.addElement("endLocation", true);
            pluginGeneratedSerialDescriptor.addElement("vehicleCode", true);
            pluginGeneratedSerialDescriptor.addElement("licensePlate", true);
            pluginGeneratedSerialDescriptor.addElement("rentalId", true);
            serialDesc = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * Called by deserialize. i is the presence mask, with bit n standing for element n, and it is
     * also handed to the parent constructor.
     */
    public TierBookingStateProperties(int i, java.lang.Integer batteryLevel, java.lang.String startTime, java.lang.String endTime, de.talnolor.booking.service.GeoLocation startLocation, de.talnolor.booking.service.GeoLocation endLocation, java.lang.Integer vehicleCode, java.lang.String licensePlate, java.lang.String rentalId) {
        super(i);
        // No element is required, so the required-bit mask is 0 and this check raises no
        // missing-field error.
        if (0 != (i & 0)) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, TierBookingStateProperties.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit n of the mask marks element n as present in the input.
        if ((i & 1) != 0) {
            this.batteryLevel = batteryLevel;
        } else {
            // Example: with mask 130, only startTime and rentalId keep their arguments, and the
            // other six fields become null even if non-null arguments were passed.
            this.batteryLevel = null;
        }
        if ((i & 2) != 0) {
            this.startTime = startTime;
        } else {
            this.startTime = null;
        }
        if ((i & 4) != 0) {
            this.endTime = endTime;
        } else {
            this.endTime = null;
        }
        if ((i & 8) != 0) {
            this.startLocation = startLocation;
        } else {
            this.startLocation = null;
        }
        if ((i & 16) != 0) {
            this.endLocation = endLocation;
        } else {
            this.endLocation = null;
        }
        if ((i & 32) != 0) {
            this.vehicleCode = vehicleCode;
        } else {
            this.vehicleCode = null;
        }
        if ((i & 64) != 0) {
            this.licensePlate = licensePlate;
        } else {
            this.licensePlate = null;
        }
        if ((i & 128) != 0) {
            this.rentalId = rentalId;
        } else {
            this.rentalId = null;
        }
    }

    /**
     * Compares all eight fields with null-aware equality; the parent constructor's state takes no
     * part in the comparison.
     */
    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof de.talnolor.booking.service.TierBookingStateProperties)) {
            return false;
        }
        de.talnolor.booking.service.TierBookingStateProperties tierBookingStateProperties = (de.talnolor.booking.service.TierBookingStateProperties) other;
        return Intrinsics.areEqual(this.batteryLevel, tierBookingStateProperties.batteryLevel) && Intrinsics.areEqual(this.startTime, tierBookingStateProperties.startTime) && Intrinsics.areEqual(this.endTime, tierBookingStateProperties.endTime) && Intrinsics.areEqual(this.startLocation, tierBookingStateProperties.startLocation) && Intrinsics.areEqual(this.endLocation, tierBookingStateProperties.endLocation) && Intrinsics.areEqual(this.vehicleCode, tierBookingStateProperties.vehicleCode) && Intrinsics.areEqual(this.licensePlate, tierBookingStateProperties.licensePlate) && Intrinsics.areEqual(this.rentalId, tierBookingStateProperties.rentalId);
    }

    /**
     * Folds the fields in declaration order with multiplier 31, using 0 for null, so objects equal
     * under equals hash alike. For example, only licensePlate "a" set gives 97 * 31 = 3007, and
     * only rentalId "a" set gives 97.
     */
    @Override
    public int hashCode() {
        java.lang.Integer batteryLevel = this.batteryLevel;
        int rentalIdHash = 0;
        int hashWithBatteryLevel = (batteryLevel != null ? batteryLevel.hashCode() : 0) * 31;
        java.lang.String startTime = this.startTime;
        int hashWithStartTime = (hashWithBatteryLevel + (startTime != null ? startTime.hashCode() : 0)) * 31;
        java.lang.String endTime = this.endTime;
        int hashWithEndTime = (hashWithStartTime + (endTime != null ? endTime.hashCode() : 0)) * 31;
        de.talnolor.booking.service.GeoLocation startLocation = this.startLocation;
        int hashWithStartLocation = (hashWithEndTime + (startLocation != null ? startLocation.hashCode() : 0)) * 31;
        de.talnolor.booking.service.GeoLocation endLocation = this.endLocation;
        int hashWithEndLocation = (hashWithStartLocation + (endLocation != null ? endLocation.hashCode() : 0)) * 31;
        java.lang.Integer vehicleCode = this.vehicleCode;
        int hashWithVehicleCode = (hashWithEndLocation + (vehicleCode != null ? vehicleCode.hashCode() : 0)) * 31;
        java.lang.String licensePlate = this.licensePlate;
        int hashWithLicensePlate = (hashWithVehicleCode + (licensePlate != null ? licensePlate.hashCode() : 0)) * 31;
        java.lang.String rentalId = this.rentalId;
        if (rentalId != null) {
            rentalIdHash = rentalId.hashCode();
        }
        // The last field is added without a final multiply by 31, and int overflow simply wraps.
        return hashWithLicensePlate + rentalIdHash;
    }

    /**
     * Prints the field names startTime and endTime, not the serialized keys startedAt and endedAt.
     */
    @Override
    public java.lang.String toString() {
        return new StringBuilder("TierBookingStateProperties(batteryLevel=").append(this.batteryLevel).append(", startTime=").append(this.startTime).append(", endTime=").append(this.endTime).append(", startLocation=").append(this.startLocation).append(", endLocation=").append(this.endLocation).append(", vehicleCode=").append(this.vehicleCode).append(", licensePlate=").append(this.licensePlate).append(", rentalId=").append(this.rentalId).append(")").toString();
    }

    /**
     * Gives callers the single shared serializer instance through serializer().
     */
    public static final class Companion {

        public Companion() {
        }

        public final KSerializer<de.talnolor.booking.service.TierBookingStateProperties> serializer() {
            return de.talnolor.booking.service.TierBookingStateProperties.$serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Created through the marker constructor, whose argument is ignored.
     */
    public static final de.talnolor.booking.service.TierBookingStateProperties.Companion Companion = new de.talnolor.booking.service.TierBookingStateProperties.Companion(null);
}
