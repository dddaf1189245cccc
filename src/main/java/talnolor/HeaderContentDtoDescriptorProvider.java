/*
 * Builds the polymorphic serializer for HeaderContentDto and its eleven subtypes.
 * SealedTypeSerializer receives the serial name of the base type, its Kotlin class, an array of
 * subclass KClasses and a parallel array of serializers. The serializer at each index belongs to
 * the class at that same index. Each call to invoke builds a new serializer instance.
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;

public final class HeaderContentDtoDescriptorProvider implements ValueFactory {
    @Override
    public final Object invoke() {
        // EmptyHeaderContentDto has no generated serializer; it is paired with a NamedProfile
        // called inherit that wraps its singleton INSTANCE. That pair is the seventh entry in both
        // arrays. Any added subtype must go into both arrays at the same position, so the class
        // list and the serializer list stay equal in length and order. Neither the base nor the
        // profile passes annotations, so both get empty arrays.
        return new SealedTypeSerializer("de.rendavia.mobility.ticket.common.HeaderContentDto", Reflection.getOrCreateKotlinClass(HeaderContentDto.class), new ReflectType[]{Reflection.getOrCreateKotlinClass(HeaderContentDto.AnalogClockHeaderContentDto.class), Reflection.getOrCreateKotlinClass(HeaderContentDto.AnimatedImageHeaderContentDto.class), Reflection.getOrCreateKotlinClass(HeaderContentDto.ColorHeaderContentDto.class), Reflection.getOrCreateKotlinClass(HeaderContentDto.GradientColorHeaderContentDto.class), Reflection.getOrCreateKotlinClass(HeaderContentDto.GyroscopeImageHeaderContentDto.class), Reflection.getOrCreateKotlinClass(HeaderContentDto.ImageHeaderContentDto.class), Reflection.getOrCreateKotlinClass(HeaderContentDto.EmptyHeaderContentDto.class), Reflection.getOrCreateKotlinClass(HeaderContentDto.SecurityDotsHeaderContentDto.class), Reflection.getOrCreateKotlinClass(HeaderContentDto.TextContentDto.class), Reflection.getOrCreateKotlinClass(HeaderContentDto.CountdownSecurityMethodHeaderContentDto.class), Reflection.getOrCreateKotlinClass(HeaderContentDto.CountupSecurityMethodHeaderContentDto.class)}, new ValueSerializer[]{HeaderContentDto.AnalogClockHeaderContentDto.AnalogClockHeaderContentDtoSerializer.serializerInstance, HeaderContentDto.AnimatedImageHeaderContentDto.AnimatedImageHeaderContentDtoSerializer.serializerInstance, HeaderContentDto.ColorHeaderContentDto.ColorHeaderContentDtoSerializer.serializerInstance, HeaderContentDto.GradientColorHeaderContentDto.GradientColorHeaderContentDtoSerializer.serializerInstance, HeaderContentDto.GyroscopeImageHeaderContentDto.GyroscopeImageHeaderContentDtoSerializer.serializerInstance, HeaderContentDto.ImageHeaderContentDto.ImageHeaderContentDtoSerializer.serializerInstance, new NamedProfile("inherit", HeaderContentDto.EmptyHeaderContentDto.INSTANCE, new Annotation[0]), HeaderContentDto.SecurityDotsHeaderContentDto.SecurityDotsHeaderContentDtoSerializer.serializerInstance, HeaderContentDto.TextContentDto.TextContentDtoSerializer.serializerInstance, HeaderContentDto.CountdownSecurityMethodHeaderContentDto.CountdownSecurityMethodHeaderContentDtoSerializer.serializerInstance, HeaderContentDto.CountupSecurityMethodHeaderContentDto.CountupSecurityMethodHeaderContentDtoSerializer.serializerInstance}, new Annotation[0]);
    }
}
