/*
 * Shared instance of the member-less MethodMarker3 annotation: equal to every MethodMarker3, with
 * hash 0 because an annotation's hash sums over its members and there are none, printed as "@"
 * plus the full interface name and "()".
 */
package talnolor;

import java.lang.annotation.Annotation;

public final class EmptyAnnotation implements MethodMarker3 {
    @Override
    public Class<? extends Annotation> annotationType() {
        return MethodMarker3.class;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MethodMarker3;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@" + MethodMarker3.class.getName() + "()";
    }

    public static final EmptyAnnotation INSTANCE = new EmptyAnnotation();
}
