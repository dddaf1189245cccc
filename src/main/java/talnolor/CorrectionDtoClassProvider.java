/*
 * When invoked, builds an m3f that describes CorrectionDto as a base with two subclasses,
 * DateCorrectionDto and SubProductCorrection, together with their serializers.
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;

public final class CorrectionDtoClassProvider implements NoArgFunction {


    @Override
    public final Object invoke() {
        ReflectType baseClass = Reflection.getOrCreateKotlinClass(CorrectionDto.class);

        // The subclass array and the serializer array list the two types in the same order, date
        // correction first and then sub-product.
        ReflectType[] subclasses = new ReflectType[]{Reflection.getOrCreateKotlinClass(DateCorrectionDto.class), Reflection.getOrCreateKotlinClass(SubProductCorrection.class)};
        KSerializer[] serializers = new KSerializer[]{DateCorrectionDto.Serializer.INSTANCE, SubProductCorrection.Serializer.INSTANCE};
        Annotation[] annotations = {};

        return new m3f<>("de.rendavia.mobileservice.cartPrice.dto.CorrectionDto", baseClass, subclasses, serializers, annotations);
    }

}
