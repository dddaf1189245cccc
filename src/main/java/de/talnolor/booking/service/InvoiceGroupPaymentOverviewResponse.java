/*
 * Holds one page of invoice group payment overviews, a PageResponseDto plus a list of
 * InvoiceGroupPaymentOverviewDto, and converts it to and from any kotlinx.serialization format.
 * The nested $serializer owns a single descriptor with two required elements, page at index 0 and
 * items at index 1. Its serialize and deserialize both walk that descriptor in index order.
 * Decoding collects the values plus a bit mask of the elements it has seen, then passes both to
 * the int-taking constructor, which rejects the result unless both bits are set.
 * Companion.serializer() returns the shared $serializer instance, and that is how callers obtain
 * the serializer.
 */
package de.talnolor.booking.service;

import java.util.List;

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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class InvoiceGroupPaymentOverviewResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * Declared first here, but in the descriptor it is element index 1 and mask bit 2.
     */
    public final List<InvoiceGroupPaymentOverviewDto> items;
    public final PageResponseDto page;

    public static final class $serializer implements GeneratedSerializer<InvoiceGroupPaymentOverviewResponse> {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Built once in the static block. The order of the addElement calls there (page, then
         * items) fixes the indices 0 and 1 used in serialize, deserialize and childSerializers, so
         * all four must change together.
         */
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.InvoiceGroupPaymentOverviewResponse", INSTANCE, 2);
            // false marks the element as required, with no default, so input that lacks it fails
            // the constructor's mask check.
            pluginGeneratedSerialDescriptor.addElement("page", false);
            pluginGeneratedSerialDescriptor.addElement("items", false);
            $$serialDesc = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public void serialize(Encoder encoder, InvoiceGroupPaymentOverviewResponse invoiceGroupPaymentOverviewResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(invoiceGroupPaymentOverviewResponse, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(invoiceGroupPaymentOverviewResponse, "self");
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // page is written before items because output follows descriptor index order; neither
            // field is checked for null before it is handed to the encoder.
            beginStructure.encodeSerializableElement(serialDescriptor, 0, PageResponseDto.$serializer.INSTANCE, invoiceGroupPaymentOverviewResponse.page);
            // A new ArrayListSerializer wraps the element serializer on each call and encodes the
            // list entries in list order.
            beginStructure.encodeSerializableElement(serialDescriptor, 1, new ArrayListSerializer<>(InvoiceGroupPaymentOverviewDto.Companion.serializer()), invoiceGroupPaymentOverviewResponse.items);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The order must match the descriptor indices: the PageResponseDto serializer for 0
            // and the list serializer for 1.
            return new KSerializer[]{PageResponseDto.$serializer.INSTANCE, new ArrayListSerializer<>(InvoiceGroupPaymentOverviewDto.Companion.serializer())};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public InvoiceGroupPaymentOverviewResponse deserialize(Decoder decoder) {
            int i;
            Object items;
            Object page;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // In sequential mode the decoder delivers elements in index order with none missing,
            // so both are read directly and no mask is tracked.
            if (beginStructure.decodeSequentially()) {
                page = beginStructure.decodeSerializableElement(serialDescriptor, 0, PageResponseDto.$serializer.INSTANCE, null);
                items = beginStructure.decodeSerializableElement(serialDescriptor, 1, new ArrayListSerializer<>(InvoiceGroupPaymentOverviewDto.Companion.serializer()), null);
                // Every bit is set, so the constructor's check (i & 3) == 3 passes.
                i = Integer.MAX_VALUE;
            } else {
                Object decodedItems = null;
                Object decodedPage = null;
                int mask = 0;
                while (true) {
                    // -1 signals the end of the structure. Any index other than 0 or 1 is rejected
                    // with UnknownFieldException.
                    int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    if (decodeElementIndex == -1) {
                        break;
                    } else if (decodeElementIndex == 0) {
                        // The value read so far is passed back as previousValue, which the decoder
                        // may use if the same element appears again.
                        decodedPage = beginStructure.decodeSerializableElement(serialDescriptor, 0, PageResponseDto.$serializer.INSTANCE, decodedPage);
                        mask |= 1;
                    } else if (decodeElementIndex == 1) {
                        decodedItems = beginStructure.decodeSerializableElement(serialDescriptor, 1, new ArrayListSerializer<>(InvoiceGroupPaymentOverviewDto.Companion.serializer()), decodedItems);
                        mask |= 2;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                // Example: input with only page gives mask 1; 1 & 3 is 1, not 3, so the
                // constructor throws a missing-field exception.
                i = mask;
                items = decodedItems;
                page = decodedPage;
            }
            beginStructure.endStructure(serialDescriptor);
            return new InvoiceGroupPaymentOverviewResponse(i, (PageResponseDto) page, (List) items);
        }
    }

    // Used by the serializer; the bits of i mark which fields were read.
    public InvoiceGroupPaymentOverviewResponse(int i, PageResponseDto pageResponseDto, List list) {
        // Both bits must be present: 3 is bit 1 for page plus bit 2 for items. On failure the mask
        // and the descriptor are passed along so that the absent elements can be reported.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.page = pageResponseDto;
        this.items = list;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvoiceGroupPaymentOverviewResponse)) {
            return false;
        }
        InvoiceGroupPaymentOverviewResponse invoiceGroupPaymentOverviewResponse = (InvoiceGroupPaymentOverviewResponse) other;
        // Compares page and items by value with null-tolerant equality, the same fields that
        // hashCode combines.
        if (!Intrinsics.areEqual(this.page, invoiceGroupPaymentOverviewResponse.page) || !Intrinsics.areEqual(this.items, invoiceGroupPaymentOverviewResponse.items)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        PageResponseDto pageResponseDto = this.page;
        int i = 0;
        // Result is 31 * hash(page) + hash(items), with null counting as 0; for example, both
        // fields null gives 0.
        int hashCode = (pageResponseDto != null ? pageResponseDto.hashCode() : 0) * 31;
        List<InvoiceGroupPaymentOverviewDto> list = this.items;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InvoiceGroupPaymentOverviewResponse(page=");
        sb.append(this.page);
        sb.append(", items=");
        sb.append(this.items);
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
         * Always returns the same singleton, so the serializer holds no per-call state.
         */
        public final KSerializer<InvoiceGroupPaymentOverviewResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
