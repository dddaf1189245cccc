/*
 * Describes a type by its classifier, its argument projections and whether it is marked nullable.
 */
package talnolor;

import java.util.List;

public interface TypeInfo2 extends kotlin.reflect.KAnnotatedElement {
    List<kotlin.reflect.KTypeProjection> getArguments();

    kotlin.reflect.KClassifier getClassifier();

    boolean isMarkedNullable();
}
