/*
 * Holds one link between an identity card check and a mobility provider as an immutable value with
 * three nullable fields, and converts it to and from any kotlinx.serialization format. Callers
 * reach the converter through Companion.serializer(), which returns the single $serializer
 * instance. Its deserialize reads the fields into locals, records in a bit mask which ones
 * arrived, and passes both to the mask constructor. Its serialize writes each field back in
 * descriptor order. The id is itself a composite value handled by
 * IdentityCardCheckMobilityProviderId's serializer, and the provider entry by
 * MobilityProviderApprovalEntryDto's serializer.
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
public final class IdentityCardCheckMobilityProvider {
    public static final Companion Companion = new Companion(null);
    /**
     * Composite key of the check and the provider; it is null when the input omitted it or carried
     * an explicit null.
     */
    public final IdentityCardCheckMobilityProviderId id;
    /**
     * Kept as raw text: no date parsing or format check happens anywhere here, so whatever string
     * the input carries is stored unchanged.
     */
    public final String pdfUploadDateTime;
    public final MobilityProviderApprovalEntryDto mobilityProvider;

    /**
     * Leaves all three fields null, the same state the serializer produces for input that contains
     * none of the fields.
     */
    public IdentityCardCheckMobilityProvider() {
        this.id = null;
        this.pdfUploadDateTime = null;
        this.mobilityProvider = null;
    }

    // Used by the generated serializer; each bit of i marks a field that was present in the input.
    public IdentityCardCheckMobilityProvider(int i, IdentityCardCheckMobilityProviderId identityCardCheckMobilityProviderId, String str, MobilityProviderApprovalEntryDto mobilityProviderApprovalEntryDto) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, IdentityCardCheckMobilityProvider.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit 1 is id, bit 2 is pdfUploadDateTime and bit 4 is mobilityProvider, matching
        // descriptor indices 0 to 2. A cleared bit stores null instead of the passed argument, so
        // deserialize's placeholder locals never leak in. Example: a mask of 5 keeps id and
        // mobilityProvider and nulls the date.
        if ((i & 1) != 0) {
            this.id = identityCardCheckMobilityProviderId;
        } else {
            this.id = null;
        }
        if ((i & 2) != 0) {
            this.pdfUploadDateTime = str;
        } else {
            this.pdfUploadDateTime = null;
        }
        if ((i & 4) != 0) {
            this.mobilityProvider = mobilityProviderApprovalEntryDto;
        } else {
            this.mobilityProvider = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IdentityCardCheckMobilityProvider) {
            IdentityCardCheckMobilityProvider identityCardCheckMobilityProvider = (IdentityCardCheckMobilityProvider)obj;
            // Intrinsics.areEqual treats two nulls as equal, so two instances built by the
            // no-argument constructor compare equal.
            if (Intrinsics.areEqual(this.id, identityCardCheckMobilityProvider.id) && Intrinsics.areEqual(this.pdfUploadDateTime, identityCardCheckMobilityProvider.pdfUploadDateTime) && Intrinsics.areEqual(this.mobilityProvider, identityCardCheckMobilityProvider.mobilityProvider)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        IdentityCardCheckMobilityProviderId identityCardCheckMobilityProviderId = this.id;
        int providerHash = 0;
        // Nulls count as 0 and each step multiplies by 31, giving (h(id)*31 + h(date))*31 +
        // h(provider). An all-null instance therefore hashes to 0.
        int idPart = (identityCardCheckMobilityProviderId != null ? identityCardCheckMobilityProviderId.hashCode() : 0) * 31;
        String string = this.pdfUploadDateTime;
        int datePart = (idPart + (string != null ? string.hashCode() : 0)) * 31;
        MobilityProviderApprovalEntryDto mobilityProviderApprovalEntryDto = this.mobilityProvider;
        if (mobilityProviderApprovalEntryDto != null) {
            providerHash = mobilityProviderApprovalEntryDto.hashCode();
        }
        return datePart + providerHash;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString, and null fields appear as the text null.
        return new StringBuilder("IdentityCardCheckMobilityProvider(id=").append(this.id)
                .append(", pdfUploadDateTime=").append(this.pdfUploadDateTime)
                .append(", mobilityProvider=").append(this.mobilityProvider)
                .append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<IdentityCardCheckMobilityProvider> serializer() {
            return IdentityCardCheckMobilityProvider.$serializer.INSTANCE;
        }
    }

    /**
     * Stateless singleton converter; the descriptor is built once in the static block and shared
     * by deserialize, serialize and getDescriptor.
     */
    public static final class $serializer
    implements GeneratedSerializer<IdentityCardCheckMobilityProvider> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            // Elements are added in index order 0, 1, 2; deserialize switches on these indices and
            // serialize writes with them. The true flag marks each element optional, so input may
            // leave any of them out.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.IdentityCardCheckMobilityProvider", INSTANCE, 3);
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("pdfUploadDateTime", true);
            serialDescriptor.addElement("mobilityProvider", true);
            $$serialDesc = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public IdentityCardCheckMobilityProvider deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // A sequential decoder guarantees that all elements come in order, so the else branch
            // reads indices 0, 1 and 2 directly instead of looping over decodeElementIndex.
            boolean sequential = compositeDecoder.decodeSequentially();
            IdentityCardCheckMobilityProviderId identityCardCheckMobilityProviderId = null;
            String string;
            MobilityProviderApprovalEntryDto mobilityProviderApprovalEntryDto;
            int seen;
            if (!sequential) {
                string = null;
                mobilityProviderApprovalEntryDto = null;
                seen = 0;
                while (true) {
                    // Index -1 ends the structure. Each known index decodes into its local,
                    // passing the previous value along, and sets that field's bit in seen. Any
                    // other index throws UnknownFieldException.
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }
                            mobilityProviderApprovalEntryDto = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, MobilityProviderApprovalEntryDto.Companion.serializer(), mobilityProviderApprovalEntryDto);
                            seen |= 4;
                            continue;
                        }
                        string = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, string);
                        seen |= 2;
                        continue;
                    }
                    identityCardCheckMobilityProviderId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, IdentityCardCheckMobilityProviderId.$serializer.INSTANCE, identityCardCheckMobilityProviderId);
                    seen |= 1;
                }
            } else {
                identityCardCheckMobilityProviderId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, IdentityCardCheckMobilityProviderId.$serializer.INSTANCE, null);
                string = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, null);
                mobilityProviderApprovalEntryDto = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, MobilityProviderApprovalEntryDto.Companion.serializer(), null);
                // Integer.MAX_VALUE sets every bit, so the constructor treats all three fields as
                // present and keeps whatever was decoded, including nulls.
                seen = Integer.MAX_VALUE;
            }
            // endStructure has to come after the last element is read, so the decoder can close
            // the object before the value is built.
            compositeDecoder.endStructure(serialDescriptor);
            return new IdentityCardCheckMobilityProvider(seen, identityCardCheckMobilityProviderId, string, mobilityProviderApprovalEntryDto);
        }

        @Override
        public void serialize(Encoder encoder, IdentityCardCheckMobilityProvider identityCardCheckMobilityProvider) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(identityCardCheckMobilityProvider, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            IdentityCardCheckMobilityProvider aSelf = identityCardCheckMobilityProvider;
            Intrinsics.checkNotNullParameter(aSelf, "self");
            Intrinsics.checkNotNullParameter(compositeEncoder, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // A field is written only when it is non-null or when the encoder asks for defaults
            // through shouldEncodeElementDefault. A null field normally disappears from the output
            // and reads back as null, because every element is optional.
            boolean encodeId = !Intrinsics.areEqual(identityCardCheckMobilityProvider.id, null);
            if (encodeId || compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0)) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, IdentityCardCheckMobilityProviderId.$serializer.INSTANCE, identityCardCheckMobilityProvider.id);
            }
            if (!Intrinsics.areEqual(identityCardCheckMobilityProvider.pdfUploadDateTime, null) || compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1)) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, aSelf.pdfUploadDateTime);
            }
            if (!Intrinsics.areEqual(identityCardCheckMobilityProvider.mobilityProvider, null) || compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2)) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, MobilityProviderApprovalEntryDto.Companion.serializer(), aSelf.mobilityProvider);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Nullable element serializers in descriptor order; they describe the element types to
            // the format and must stay aligned with indices 0 to 2.
            KSerializer[] serializers = new KSerializer[]{BuiltinSerializersKt.getNullable(IdentityCardCheckMobilityProviderId.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(MobilityProviderApprovalEntryDto.Companion.serializer())};
            return serializers;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so an empty serializer array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

}
