/*
 * Holds an offer response of three nullable, optional properties: id, expires and a list of
 * OfferDto. The nested $serializer maps them to descriptor elements 0, 1 and 2. serialize writes
 * each element that is non-null, or that the format wants written as a default. deserialize
 * gathers the values it sees plus a bit mask (1 id, 2 expires, 4 offers) and passes both to the
 * mask constructor, which keeps a value only where its bit is set. equals, hashCode and toString
 * cover the three fields in that order.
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
public final class OfferResponseDto {
    public static final Companion Companion = new Companion(null);
    /**
     * Each field is null after the no-argument constructor and after decoding input that lacks its
     * element.
     */
    public final String id;
    public final String expires;
    public final List<OfferDto> offers;

    public OfferResponseDto() {
        this.id = null;
        this.expires = null;
        this.offers = null;
    }

    // used by the serializer; i is the mask of the decoded fields
    public OfferResponseDto(int i, String id, String expires, List offers) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Example: input with only id and offers yields mask 1 | 4 = 5. id and offers take the
        // decoded values and expires stays null. Sequential decoding passes Integer.MAX_VALUE,
        // which has all three bits set.
        if ((i & 1) != 0) {
            this.id = id;
        } else {
            this.id = null;
        }
        if ((i & 2) != 0) {
            this.expires = expires;
        } else {
            this.expires = null;
        }
        if ((i & 4) != 0) {
            this.offers = offers;
        } else {
            this.offers = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OfferResponseDto) {
                OfferResponseDto offerResponseDto = (OfferResponseDto) obj;
                // Fields are compared with Intrinsics.areEqual, where two nulls count as equal.
                // offers compares as lists, element by element through the elements' equals.
                if (Intrinsics.areEqual(this.id, offerResponseDto.id) && Intrinsics.areEqual(this.expires, offerResponseDto.expires) && Intrinsics.areEqual(this.offers, offerResponseDto.offers)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.id;
        int i = 0;
        // The hash is (h(id) * 31 + h(expires)) * 31 + h(offers), with null counting as 0. An
        // instance with every field null therefore hashes to 0, and int overflow simply wraps.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.expires;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        List<OfferDto> list = this.offers;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        // Produces text such as OfferResponseDto(id=x, expires=null, offers=[...]), where null
        // fields print as null.
        StringBuilder builder = new StringBuilder("OfferResponseDto(id=");
        builder.append(this.id);
        builder.append(", expires=");
        builder.append(this.expires);
        builder.append(", offers=");
        return builder.append(this.offers).append(")").toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<OfferResponseDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OfferResponseDto> {
        /**
         * This field initializer runs before the static block below, so the descriptor receives a
         * non-null serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OfferResponseDto", INSTANCE, 3);
            // The true flag marks each element optional, so missing keys are accepted on input and
            // the fields fall back to null.
            descriptor.addElement("id", true);
            descriptor.addElement("expires", true);
            descriptor.addElement("offers", true);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, OfferResponseDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // null is each field's default, so a null element is skipped unless the format's
            // shouldEncodeElementDefault asks for defaults to be written. A non-null value is
            // always written.
            if (!Intrinsics.areEqual(value.id, null) || output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, value.id);
            }
            if (!Intrinsics.areEqual(value.expires, null) || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, value.expires);
            }
            if (!Intrinsics.areEqual(value.offers, null) || output.shouldEncodeElementDefault(serialDesc, 2)) {
                // A new ArrayListSerializer around OfferDto's serializer is built on each call and
                // writes offers as a list.
                output.encodeNullableSerializableElement(serialDesc, 2, new ArrayListSerializer<>(OfferDto.Companion.serializer()), value.offers);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Entries follow descriptor element order and are wrapped as nullable to match the
            // nullable fields. The descriptor takes its element descriptors from this array, so
            // the order must stay in step with the addElement calls.
            KSerializer[] serializers = new KSerializer[3];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[2] = BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(OfferDto.Companion.serializer()));
            return serializers;
        }

        @Override
        public OfferResponseDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // Formats that decode sequentially supply every element in declared order, so the
            // indexed loop is not needed for them.
            boolean sequential = input.decodeSequentially();
            String id = null;
            String expires;
            List offers;
            int i;
            if (!sequential) {
                expires = null;
                offers = null;
                i = 0;
                while (true) {
                    // The loop runs until decodeElementIndex returns -1. Each index routes to its
                    // field and sets that field's mask bit, so keys may arrive in any order. A
                    // repeated key gets the value read so far passed as the previous value.
                    int index = input.decodeElementIndex(serialDesc);
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                // Any index above 2 has no matching element and aborts decoding.
                                throw new UnknownFieldException(index);
                            }
                            offers = input.decodeNullableSerializableElement(serialDesc, 2, new ArrayListSerializer<>(OfferDto.Companion.serializer()), offers);
                            i |= 4;
                            continue;
                        }
                        expires = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, expires);
                        i |= 2;
                        continue;
                    }
                    id = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, id);
                    i |= 1;
                }
            } else {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                id = input.decodeNullableSerializableElement(serialDesc, 0, stringSerializer, null);
                expires = input.decodeNullableSerializableElement(serialDesc, 1, stringSerializer, null);
                offers = input.decodeNullableSerializableElement(serialDesc, 2, new ArrayListSerializer<>(OfferDto.Companion.serializer()), null);
                // Every bit of this mask is set, so the constructor keeps all three decoded
                // values.
                i = Integer.MAX_VALUE;
            }
            // The structure is closed before the object is built, so a failure while closing means
            // no instance is returned.
            input.endStructure(serialDesc);
            return new OfferResponseDto(i, id, expires, offers);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }
    }
}
