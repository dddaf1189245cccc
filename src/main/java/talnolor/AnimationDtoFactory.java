/*
 * Builds the kotlinx sealed-class serializer for AnimationSettings under a fixed serial name. It
 * covers exactly two subclasses, circular and linear animation, and each has its own serializer
 * object.
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;

public final class AnimationDtoFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        ReflectType orCreateKotlinClass = Reflection.getOrCreateKotlinClass(AnimationSettings.class);
        // The subclass and serializer arrays are paired by position: index 0 is circular and index
        // 1 is linear, so reordering one array without the other mismatches them.
        ReflectType[] subclasses = {Reflection.getOrCreateKotlinClass(AnimationSettings.CircularAnimation.class), Reflection.getOrCreateKotlinClass(AnimationSettings.LinearAnimation.class)};
        KSerializer[] serializers = {AnimationSettings.CircularAnimation.CircularAnimationSerializer.INSTANCE, AnimationSettings.LinearAnimation.LinearAnimationSerializer.INSTANCE};
        Annotation[] annotations = new Annotation[0];
        return new SealedClassSerializer2<>("de.rendavia.mobility.ticket.common.AnimationDto", orCreateKotlinClass, subclasses, serializers, annotations);
    }
}
