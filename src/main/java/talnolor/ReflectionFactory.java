/*
 * Abstract hooks for serializers: an enabled flag, a serializer for a type with arguments, and
 * strategies chosen by name or by value.
 */
package talnolor;

import java.util.List;
import kotlinx.serialization.KSerializer;

public abstract class ReflectionFactory {

    public abstract boolean isEnabled();

    public abstract KSerializer createType(ReflectType type, List arguments);

    public abstract DeserializationStrategy createNamedBinding(ReflectType baseClass, String name);

    public abstract SerializationStrategy createValue(ReflectType baseClass, Object value);
}
