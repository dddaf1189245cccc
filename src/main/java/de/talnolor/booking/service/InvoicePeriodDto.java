/*
 * Represents an invoice period as two strings, from and to, and converts it to and from
 * kotlinx.serialization formats. The nested $serializer declares both as required string elements
 * at indices 0 and 1. It writes and reads them with the primitive string element calls rather than
 * nested serializers. Reading collects the strings plus a bit mask of which were seen and passes
 * both to the mask-taking constructor, which fails unless both bits are set. The strings are
 * stored as read; nothing here parses them as dates or compares from with to.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class InvoicePeriodDto {
    public static final Companion Companion = new Companion(null);
    /**
     * from is element index 0 and mask bit 1; to is element index 1 and mask bit 2.
     */
    public final String from;
    public final String to;

    public static final class $serializer implements GeneratedSerializer<InvoicePeriodDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.InvoicePeriodDto", INSTANCE, 2);
            // Both elements are added as required, so each must appear in any decoded input.
            pluginGeneratedSerialDescriptor.addElement("from", false);
            pluginGeneratedSerialDescriptor.addElement("to", false);
            $$serialDesc = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public void serialize(Encoder encoder, InvoicePeriodDto invoicePeriodDto) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(invoicePeriodDto, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(invoicePeriodDto, "self");
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // from is written before to, following descriptor index order.
            beginStructure.encodeStringElement(serialDescriptor, 0, invoicePeriodDto.from);
            beginStructure.encodeStringElement(serialDescriptor, 1, invoicePeriodDto.to);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One string serializer per element, in index order; this must stay in step with the
            // addElement calls.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public InvoicePeriodDto deserialize(Decoder decoder) {
            String from;
            String to;
            int i;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Sequential mode reads index 0 and then index 1 without an index lookup, so the order
            // of these two calls matters.
            if (beginStructure.decodeSequentially()) {
                String decodedFrom = beginStructure.decodeStringElement(serialDescriptor, 0);
                to = beginStructure.decodeStringElement(serialDescriptor, 1);
                from = decodedFrom;
                // Every bit is set, so the constructor's required-field check passes.
                i = Integer.MAX_VALUE;
            } else {
                String fromValue = null;
                String toValue = null;
                int mask = 0;
                while (true) {
                    // Elements may arrive in any order. -1 ends the loop, and an index outside
                    // 0..1 throws UnknownFieldException.
                    int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    if (decodeElementIndex == -1) {
                        break;
                    } else if (decodeElementIndex == 0) {
                        fromValue = beginStructure.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                    } else if (decodeElementIndex == 1) {
                        toValue = beginStructure.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                // Example: input with only to gives mask 2; 2 & 3 is 2, not 3, so the constructor
                // throws for the absent from.
                i = mask;
                String decodedTo = toValue;
                from = fromValue;
                to = decodedTo;
            }
            beginStructure.endStructure(serialDescriptor);
            return new InvoicePeriodDto(i, from, to);
        }
    }

    // Used by the serializer; the bits of i mark which fields were read.
    public InvoicePeriodDto(int i, String from, String to) {
        // Requires bit 1 (from) and bit 2 (to). The & 3 ignores any higher bits, such as those in
        // the sequential-mode value.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.from = from;
        this.to = to;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvoicePeriodDto)) {
            return false;
        }
        InvoicePeriodDto invoicePeriodDto = (InvoicePeriodDto) other;
        // Value equality on both strings, using null-tolerant comparison.
        if (!Intrinsics.areEqual(this.from, invoicePeriodDto.from) || !Intrinsics.areEqual(this.to, invoicePeriodDto.to)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String from = this.from;
        int i = 0;
        // Result is 31 * hash(from) + hash(to), with null counting as 0. Swapping from and to
        // generally changes the result, so the field order in this formula matters.
        int hashCode = (from != null ? from.hashCode() : 0) * 31;
        String to = this.to;
        if (to != null) {
            i = to.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InvoicePeriodDto(from=");
        sb.append(this.from);
        sb.append(", to=");
        sb.append(this.to);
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
        public final KSerializer<InvoicePeriodDto> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
