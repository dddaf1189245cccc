/*
 * Creates empty EnumSets for Gson when it deserializes a declared EnumSet field.
 */
package talnolor;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * Constructs an empty EnumSet for the element type of a parameterized EnumSet type.
 */
public final class EnumSetConstructor implements ObjectConstructor {
    public final Type type;

    public EnumSetConstructor(Type type) {
        this.type = type;
    }
    @Override
    public final Object construct() {
        Type type = this.type;
        // A raw EnumSet type gives no element class to build from, so it is rejected.
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        } else {
            Type type2 = ((ParameterizedType)type).getActualTypeArguments()[0];
            // The element must be a concrete class: EnumSet<TimeUnit> yields
            // EnumSet.noneOf(TimeUnit.class), while EnumSet<T> or a wildcard throws.
            if (!(type2 instanceof Class)) {
                throw new JsonIOException("Invalid EnumSet type: " + type.toString());
            } else {
                return EnumSet.noneOf((Class)type2);
            }
        }
    }
}
