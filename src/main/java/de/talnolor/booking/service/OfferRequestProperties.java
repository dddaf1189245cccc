/*
 * Carries no properties: its serializer writes an empty structure and reads one back, rejecting
 * any element the decoder reports. Callers get the serializer through the static Companion, which
 * returns the single $serializer instance. serialize opens a structure, lets writeSelf add
 * nothing, and closes it. deserialize turns the decoder's answer into a presence mask for the mask
 * constructor. The class is not final, so it can be subclassed.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public class OfferRequestProperties {
    /**
     * Created once when the class loads, so OfferRequestProperties.Companion.serializer() can be
     * called from Java.
     */
    public static final Companion Companion = new Companion(null);

    public OfferRequestProperties() {
    }

    // used by the serializer; i is the mask of the decoded fields
    public OfferRequestProperties(int i) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    /**
     * Static and takes the instance as self. With no properties it writes nothing. Only output and
     * serialDesc are checked for null, because self is never read.
     */
    public static final void writeSelf(OfferRequestProperties self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<OfferRequestProperties> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OfferRequestProperties> {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor $$serialDesc;

        static {
            // INSTANCE is assigned before the descriptor is built because the descriptor is handed
            // this serializer. The count of zero declares a structure without elements.
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OfferRequestProperties", serializer, 0);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // With no elements there are no child serializers, so the array is empty.
            return new KSerializer[0];
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, OfferRequestProperties value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = $$serialDesc;
            // beginStructure and endStructure must bracket the write so the format produces an
            // empty structure rather than nothing at all.
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            OfferRequestProperties.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public OfferRequestProperties deserialize(Decoder decoder) {
            int i;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // A sequential decoder delivers elements in declared order without indices. None are
            // declared, so nothing is read, and the all-ones mask counts every field as present.
            if (input.decodeSequentially()) {
                i = Integer.MAX_VALUE;
            } else {
                // Otherwise exactly one index is read. -1 means the decoder is done. Any real
                // index names an element this empty descriptor lacks, so decoding fails with
                // UnknownFieldException.
                int index = input.decodeElementIndex(serialDesc);
                if (index != -1) {
                    throw new UnknownFieldException(index);
                }
                i = 0;
            }
            // The structure is closed before the object is built, so a failure while closing means
            // no instance is returned.
            input.endStructure(serialDesc);
            return new OfferRequestProperties(i);
        }
    }
}
