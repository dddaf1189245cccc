/*
 * Lazy factory chosen by variant: variant 0 builds a polymorphic serializer over ChoiceList with
 * two concrete option classes, and any other variant returns PreselectionError.empty().
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;

public final class EnumerableRequestOptionFactory implements NoArgFunction {
    public final int variant;

    public EnumerableRequestOptionFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The class array and the serializer array are matched by index, IntRequestOption
                // first and StringRequestOption second; reordering one without the other pairs a
                // class with the wrong serializer.
                return new EnumerableSerializer("de.talnolor.data.request.options.model.EnumerableRequestOption", Reflection.getOrCreateKotlinClass(ChoiceList.class), new ReflectType[]{Reflection.getOrCreateKotlinClass(IntRequestOption.class), Reflection.getOrCreateKotlinClass(StringRequestOption.class)}, new KSerializer[]{IntRequestOption.Serializer.INSTANCE, StringRequestOption.Serializer.INSTANCE}, new Annotation[0]);
            default:
                return PreselectionError.empty();
        }
    }
}
