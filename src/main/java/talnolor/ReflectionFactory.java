package talnolor;

import java.util.List;

/**
 * Reflection-backed creation of types and polymorphic serializers.
 */
public abstract class ReflectionFactory {

    public abstract boolean isEnabled();

    public abstract ObservableFlow createType(ReflectType type, List arguments);

    public abstract DeserializationStrategy createNamedBinding(ReflectType baseClass, String name);

    public abstract SerializationStrategy createValue(ReflectType baseClass, Object value);
}
