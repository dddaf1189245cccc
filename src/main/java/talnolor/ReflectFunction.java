/*
 * Reflective view of a callable. It exposes the name, parameters, type parameters, return type,
 * visibility and modifier flags. It can be invoked with positional arguments through call or with
 * a keyed map through callBy.
 */
package talnolor;

import java.util.List;
import java.util.Map;

/**
 * A reflected callable.
 */
public interface ReflectFunction<R> extends Annotated {
    R call(Object... args);

    R callBy(Map<Object, ? extends Object> args);

    String getName();

    List<Object> getParameters();

    /**
     * Returns the function's return type.
     */
    ReflectType getReturnType();

    List<ReflectTypeParameter> getTypeParameters();

    ReflectVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
