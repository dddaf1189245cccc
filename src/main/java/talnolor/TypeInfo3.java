/*
 * Describes a type and its indexed elements: names, annotations, nullability and nested type
 * descriptions by position, plus a lookup from name to index. By default a type is reported as not
 * nullable, without annotations and not inline.
 */
package talnolor;

import java.lang.annotation.Annotation;
import java.util.List;

public interface TypeInfo3 {
    int indexOfName(String name);

    TypeKind getClassifier();

    int getArgumentCount();

    String getName(int index);

    List<Annotation> getAnnotationsAt(int index);

    String getDescriptor4();

    TypeInfo3 getArgument(int index);

    boolean isNullableAt(int value);

    default boolean isMarkedNullable() {
        return false;
    }

    default List<Annotation> getAnnotations() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    default boolean isInline() {
        return false;
    }
}
