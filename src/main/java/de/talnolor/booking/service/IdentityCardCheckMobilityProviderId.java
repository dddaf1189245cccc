/*
 * Pairs two string identifiers, one for an identity card check and one for a mobility provider,
 * into an immutable value that IdentityCardCheckMobilityProvider uses as its id. The value
 * converts through kotlinx.serialization. Companion.serializer() returns the single $serializer.
 * Its deserialize collects both strings and a presence mask and hands them to the mask
 * constructor, while its serialize writes each non-null string in descriptor order. Both fields
 * are optional and nullable, so a missing or null entry becomes null.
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
public final class IdentityCardCheckMobilityProviderId {
    public static final Companion Companion = new Companion(null);
    /**
     * Both identifiers are plain strings with no format check; either may be null when absent from
     * the input.
     */
    public final String identityCardCheckId;
    public final String mobilityProviderId;

    /**
     * Leaves both identifiers null, so the result equals any deserialized instance whose input
     * held neither field.
     */
    public IdentityCardCheckMobilityProviderId() {
        this.identityCardCheckId = null;
        this.mobilityProviderId = null;
    }

    // Used by the generated serializer; each bit of i marks a field that was present in the input.
    public IdentityCardCheckMobilityProviderId(int i, String string, String string2) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, IdentityCardCheckMobilityProviderId.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit 1 selects identityCardCheckId and bit 2 selects mobilityProviderId; a cleared bit
        // stores null and drops the argument. Example: a mask of 2 gives a null
        // identityCardCheckId together with the passed mobilityProviderId.
        if ((i & 1) != 0) {
            this.identityCardCheckId = string;
        } else {
            this.identityCardCheckId = null;
        }
        if ((i & 2) != 0) {
            this.mobilityProviderId = string2;
        } else {
            this.mobilityProviderId = null;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof IdentityCardCheckMobilityProviderId) {
            // Rebinding the parameter keeps its declared type Object, which is why the casts are
            // repeated inside the comparison.
            object = (IdentityCardCheckMobilityProviderId)object;
            if (Intrinsics.areEqual(this.identityCardCheckId, ((IdentityCardCheckMobilityProviderId)object).identityCardCheckId) && Intrinsics.areEqual(this.mobilityProviderId, ((IdentityCardCheckMobilityProviderId)object).mobilityProviderId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String string = this.identityCardCheckId;
        int providerIdHash = 0;
        // The result is h(identityCardCheckId)*31 + h(mobilityProviderId), with null counted as 0.
        // Swapping the two strings therefore usually changes the hash, just as equals treats the
        // swapped pair as different.
        int checkIdPart = (string != null ? string.hashCode() : 0) * 31;
        string = this.mobilityProviderId;
        if (string != null) {
            providerIdHash = string.hashCode();
        }
        return checkIdPart + providerIdHash;
    }

    @Override
    public String toString() {
        return new StringBuilder("IdentityCardCheckMobilityProviderId(identityCardCheckId=").append(this.identityCardCheckId)
                .append(", mobilityProviderId=").append(this.mobilityProviderId).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<IdentityCardCheckMobilityProviderId> serializer() {
            return IdentityCardCheckMobilityProviderId.$serializer.INSTANCE;
        }
    }

    /**
     * Stateless singleton converter; the static block builds the descriptor once and every method
     * reuses it.
     */
    public static final class $serializer
    implements GeneratedSerializer<IdentityCardCheckMobilityProviderId> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            // Two optional elements at indices 0 and 1. These names are the keys the format reads
            // and writes, so renaming one changes the encoded form.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.IdentityCardCheckMobilityProviderId", INSTANCE, 2);
            serialDescriptor.addElement("identityCardCheckId", true);
            serialDescriptor.addElement("mobilityProviderId", true);
            $$serialDesc = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public IdentityCardCheckMobilityProviderId deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            String identityCardCheckId;
            String mobilityProviderId;
            int seen;
            // Non-sequential decoders report elements by index in any order. The loop stops at -1,
            // sets the bit for each index it sees and throws UnknownFieldException for anything
            // other than 0 or 1.
            if (!compositeDecoder.decodeSequentially()) {
                identityCardCheckId = null;
                mobilityProviderId = null;
                seen = 0;
                while (true) {
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        mobilityProviderId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, mobilityProviderId);
                        seen |= 2;
                        continue;
                    }
                    identityCardCheckId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, identityCardCheckId);
                    seen |= 1;
                }
            } else {
                // The sequential path reads both strings in order and sets seen to
                // Integer.MAX_VALUE, so the constructor keeps both values, null or not.
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                identityCardCheckId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
                mobilityProviderId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
                seen = Integer.MAX_VALUE;
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new IdentityCardCheckMobilityProviderId(seen, identityCardCheckId, mobilityProviderId);
        }

        @Override
        public void serialize(Encoder encoder, IdentityCardCheckMobilityProviderId identityCardCheckMobilityProviderId) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(identityCardCheckMobilityProviderId, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            IdentityCardCheckMobilityProviderId aSelf = identityCardCheckMobilityProviderId;
            Intrinsics.checkNotNullParameter(aSelf, "self");
            Intrinsics.checkNotNullParameter(compositeEncoder, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // A null identifier is skipped unless the encoder wants defaults. Because both
            // elements are optional, a skipped value decodes back to null, so a round trip yields
            // an equal instance.
            boolean encodeCheckId = !Intrinsics.areEqual(identityCardCheckMobilityProviderId.identityCardCheckId, null);
            if (encodeCheckId || compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0)) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, identityCardCheckMobilityProviderId.identityCardCheckId);
            }
            if (!Intrinsics.areEqual(identityCardCheckMobilityProviderId.mobilityProviderId, null) || compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1)) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, aSelf.mobilityProviderId);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Both element serializers are nullable strings, listed in index order to match the
            // descriptor.
            KSerializer[] serializers = new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
            return serializers;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

}
