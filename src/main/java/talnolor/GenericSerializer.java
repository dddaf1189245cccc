/*
 * Extends a generated serializer with child serializers; the type-parameter serializers default to
 * a new empty array on each call.
 */
package talnolor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public interface GenericSerializer<T> extends GeneratedSerializer<T> {
    KSerializer<?>[] childSerializers();

    default KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer<?>[0];
    }
}
