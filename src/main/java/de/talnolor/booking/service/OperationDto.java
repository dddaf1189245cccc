/*
 * Abstract serializable base for operations; each subclass reports its kind through
 * getOperationType. The companion serializer is a PolymorphicSerializer over OperationDto, so
 * encoding and decoding go through the concrete subclass the serializers module registers for the
 * actual type. The base has no properties, so writeSelf writes nothing and the int constructor
 * ignores its mask.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;

@Serializable
public abstract class OperationDto {
    public static final Companion Companion = new Companion(null);

    public abstract String getOperationType();

    public OperationDto() {
    }

    public OperationDto(int i) {
    }

    public static final void writeSelf(OperationDto self, CompositeEncoder output, SerialDescriptor serialDesc) {
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<OperationDto> serializer() {
            return new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(OperationDto.class));
        }
    }
}
