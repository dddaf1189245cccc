/*
 * Defines the two sort directions together with the kotlinx.serialization serializer that turns
 * them into an encoded form and back. Companion.serializer() returns the single $serializer
 * instance. Its descriptor lists the element names in index order. Encoding writes a constant's
 * ordinal, and decoding uses the index it reads to pick from values().
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Possible order by directions in ascending or descending order.
 */
@Serializable
public enum OrderBy {
    /**
     * Declaration order matters. serialize writes ordinal() and deserialize indexes values(), and
     * both are matched to the descriptor elements "ASC" at index 0 and "DESC" at index 1.
     * Reordering the constants without reordering the descriptor would swap the names that are
     * written and read.
     */
    ASC,
    DESC;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<OrderBy> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OrderBy> {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor $$serialDesc;

        static {
            // The element count of 2 matches the two addElement calls below and the two constants.
            // Element names are added in the same order as the constants are declared.
            PluginGeneratedSerialDescriptor enumDescriptor = new EnumDescriptor("de.talnolor.booking.service.OrderBy", 2);
            enumDescriptor.addElement("ASC", false);
            enumDescriptor.addElement("DESC", false);
            $$serialDesc = enumDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Enum constants carry no nested values, so there are no child serializers to report.
            return new KSerializer[0];
        }

        @Override
        public OrderBy deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            // decodeEnum yields an element index of the descriptor, which is used directly as an
            // ordinal. For input naming "DESC" it returns 1, and values()[1] is DESC.
            return OrderBy.values()[decoder.decodeEnum($$serialDesc)];
        }

        @Override
        public void serialize(Encoder encoder, OrderBy value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            encoder.encodeEnum($$serialDesc, value.ordinal());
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
