/*
 * Returns one of two serializers chosen by the variant fixed at construction. Variant 0 gives a
 * list serializer of ErrorDto elements, and any other value gives a class serializer for
 * MapAnimationCallback with no annotations.
 */
package talnolor;

import de.talnolor.maps.MapAnimationCallback;
import de.talnolor.maps.component.ZoomPositionBuilder;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;

public final class MapAnimationSupplier implements NoArgFunction {
    public final int variant;

    public MapAnimationSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new ArrayListSerializer<>(ErrorDto.Serializer.INSTANCE);
            default:
                ZoomPositionBuilder.Companion companion = ZoomPositionBuilder.Companion;
                return new ClassSerializer<>(Reflection.getOrCreateKotlinClass(MapAnimationCallback.class), new Annotation[0]);
        }
    }
}
