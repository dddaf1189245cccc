/*
 * Wraps a required list of MobilityProviderApprovalEntryDto entries as the body of an identity
 * card check request and converts it through kotlinx.serialization. Unlike the two id types, its
 * single element is mandatory. The $serializer decodes the list with an ArrayListSerializer built
 * over the entry serializer, and the mask constructor rejects input in which the list never
 * arrived. Serialization writes the list every time, with no skip for null or default values.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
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
public final class IdentityCardCheckRequestDto {
    public static final Companion Companion = new Companion(null);
    public final List<MobilityProviderApprovalEntryDto> mobilityProviders;

    /**
     * Stores the list reference as given; an empty list is accepted, and null is not rejected
     * here.
     */
    public IdentityCardCheckRequestDto(List<MobilityProviderApprovalEntryDto> list) {
        this.mobilityProviders = list;
    }

    // Used by the generated serializer; bit 0 of i must be set because mobilityProviders is required.
    public IdentityCardCheckRequestDto(int i, List list) {
        // Example: input that lacks mobilityProviders leaves a mask of 0, which fails this test
        // and reaches throwMissingFieldException with required mask 1 and the descriptor.
        if ((i & 1) == 1) {
            this.mobilityProviders = list;
            return;
        }
        PluginExceptionsKt.throwMissingFieldException(i, 1, IdentityCardCheckRequestDto.$serializer.INSTANCE.getDescriptor());
        throw null;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof IdentityCardCheckRequestDto) {
            IdentityCardCheckRequestDto identityCardCheckRequestDto = (IdentityCardCheckRequestDto)object;
            // List equality compares elements in order, so two requests holding the same entries
            // in a different order are not equal.
            if (Intrinsics.areEqual(this.mobilityProviders, identityCardCheckRequestDto.mobilityProviders)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        List<MobilityProviderApprovalEntryDto> list = this.mobilityProviders;
        // Delegates to List.hashCode, which combines the entry hashes in order; a null list gives
        // 0.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("IdentityCardCheckRequestDto(mobilityProviders=").append(this.mobilityProviders).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<IdentityCardCheckRequestDto> serializer() {
            return IdentityCardCheckRequestDto.$serializer.INSTANCE;
        }
    }

    public static final class $serializer
    implements GeneratedSerializer<IdentityCardCheckRequestDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.IdentityCardCheckRequestDto", INSTANCE, 1);
            // The false flag marks the element required, which is why the mask constructor checks
            // bit 1.
            serialDescriptor.addElement("mobilityProviders", false);
            $$serialDesc = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public IdentityCardCheckRequestDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean sequential = compositeDecoder.decodeSequentially();
            List list = null;
            int seen;
            if (!sequential) {
                seen = 0;
                while (true) {
                    // The field may appear more than once. Each occurrence decodes again, handing
                    // over the earlier list as the previous value, and any index other than 0
                    // throws UnknownFieldException.
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    list = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer<>(MobilityProviderApprovalEntryDto.Companion.serializer()), list);
                    seen |= 1;
                }
            } else {
                // A sequential decoder delivers the list directly. Integer.MAX_VALUE has bit 1
                // set, so the required check in the constructor passes.
                list = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer<>(MobilityProviderApprovalEntryDto.Companion.serializer()), null);
                seen = Integer.MAX_VALUE;
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new IdentityCardCheckRequestDto(seen, list);
        }

        @Override
        public void serialize(Encoder encoder, IdentityCardCheckRequestDto identityCardCheckRequestDto) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(identityCardCheckRequestDto, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            IdentityCardCheckRequestDto aSelf = identityCardCheckRequestDto;
            Intrinsics.checkNotNullParameter(aSelf, "self");
            Intrinsics.checkNotNullParameter(compositeEncoder, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // The list is encoded unconditionally at index 0. A new ArrayListSerializer wrapping
            // the entry serializer is built on each call, both here and in deserialize.
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer<>(MobilityProviderApprovalEntryDto.Companion.serializer()), identityCardCheckRequestDto.mobilityProviders);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // This must describe the same list type that serialize and deserialize use for index
            // 0.
            KSerializer[] serializers = new KSerializer[]{new ArrayListSerializer<>(MobilityProviderApprovalEntryDto.Companion.serializer())};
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
