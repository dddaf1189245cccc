/*
 * Serves as the abstract base for serializable types with a tag. Companion.serializer() casts a
 * shared static holder to a Kotlin Lazy and returns its value as the base serializer, and each
 * subclass supplies getTag.
 */
package talnolor;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

@maf
public abstract class SerializableBase {
    public static final SerializerHolder Companion = new SerializerHolder();
    public static final Object SERIALIZER_LAZY = ba9.b(xe9.PUBLICATION, new SerializerSupplier(2));

    public static final class SerializerHolder {
        public final KSerializer<SerializableBase> serializer() {
            return (KSerializer) ((Lazy) SERIALIZER_LAZY).getValue();
        }
    }

    public SerializableBase() {
    }

    public SerializableBase(int i) {
    }

    public abstract String getTag();
}
