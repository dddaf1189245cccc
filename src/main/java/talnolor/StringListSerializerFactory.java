/*
 * Lazy serializer factory. Kind 0 returns the SerializableEntry serializer, and any other kind
 * returns a String array serializer that uses the string serializer for each element.
 */
package talnolor;

import de.talnolor.model.SerializableEntry;
import kotlin.jvm.internal.Reflection;

public final class StringListSerializerFactory implements Invocable0 {
    public final int kind;

    public StringListSerializerFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SerializableEntry.Companion.serializer();
            default:
                return new ArraySerializer(Reflection.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE);
        }
    }
}
