/*
 * Carries an optional download link for an invoice PDF and converts it to and from
 * kotlinx.serialization formats. The nested $serializer describes a single optional, nullable
 * string element, invoiceDownloadUrl. It writes that element only when the value is non-null or
 * the format asks for defaults. On reading, it builds the object through the mask-taking
 * constructor. That constructor keeps the decoded value only when its presence bit is set and
 * otherwise leaves the field null, so an absent element and an explicit null end up the same. The
 * no-argument constructor gives the same null default, and Companion.serializer() exposes the
 * shared serializer.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class InvoicePdfResponseDto {
    public static final Companion Companion = new Companion(null);
    /**
     * Nullable. null is both the default and the value used when the element is absent from the
     * input.
     */
    public final String invoiceDownloadUrl;

    public static final class $serializer implements GeneratedSerializer<InvoicePdfResponseDto> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.InvoicePdfResponseDto", INSTANCE, 1);
            // true marks the element as optional, which is why decoding succeeds without it.
            pluginGeneratedSerialDescriptor.addElement("invoiceDownloadUrl", true);
            $$serialDesc = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public void serialize(Encoder encoder, InvoicePdfResponseDto invoicePdfResponseDto) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(invoicePdfResponseDto, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(invoicePdfResponseDto, "self");
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Skips the element when it equals the default null, unless the encoder's
            // shouldEncodeElementDefault asks for defaults; in that case null is written
            // explicitly.
            if (!Intrinsics.areEqual(invoicePdfResponseDto.invoiceDownloadUrl, (Object) null) || beginStructure.shouldEncodeElementDefault(serialDescriptor, 0)) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, invoicePdfResponseDto.invoiceDownloadUrl);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The nullable wrapper on the string serializer matches the nullable encode and decode
            // calls used for this element.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public InvoicePdfResponseDto deserialize(Decoder decoder) {
            int i;
            Object url;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            if (beginStructure.decodeSequentially()) {
                url = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, null);
                // Every bit is set, so the constructor treats the element as present and keeps the
                // decoded value, which may be null.
                i = Integer.MAX_VALUE;
            } else {
                // Starts as null, so input without the element leaves mask 0 and the constructor
                // falls back to null.
                url = null;
                int mask = 0;
                while (true) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    if (decodeElementIndex == -1) {
                        break;
                    } else if (decodeElementIndex == 0) {
                        url = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, url);
                        mask |= 1;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                // Example: input holding invoiceDownloadUrl as null sets mask 1 with url null, and
                // input without it keeps mask 0; both yield a null field.
                i = mask;
            }
            beginStructure.endStructure(serialDescriptor);
            return new InvoicePdfResponseDto(i, (String) url);
        }
    }

    /**
     * Matches the serializer's default, so an instance built here encodes to an empty structure
     * unless the format requests defaults.
     */
    public InvoicePdfResponseDto() {
        this.invoiceDownloadUrl = null;
    }

    // Used by the serializer; the bits of i mark which fields were read.
    public InvoicePdfResponseDto(int i, String str) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        } else if ((i & 1) != 0) {
            // Bit 1 set means the element was read, so its value is kept even when that value is
            // null.
            this.invoiceDownloadUrl = str;
        } else {
            this.invoiceDownloadUrl = null;
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equal when both hold the same URL string or both hold null.
        if (!(other instanceof InvoicePdfResponseDto) || !Intrinsics.areEqual(this.invoiceDownloadUrl, ((InvoicePdfResponseDto) other).invoiceDownloadUrl)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.invoiceDownloadUrl;
        if (str != null) {
            // null hashes to 0, which is consistent with equals treating two nulls as equal.
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InvoicePdfResponseDto(invoiceDownloadUrl=");
        sb.append(this.invoiceDownloadUrl);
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
         * Returns the shared singleton; callers do not construct serializers themselves.
         */
        public final KSerializer<InvoicePdfResponseDto> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
