/*
 * Lazy serializer factory whose kind picks what it returns. Kind 0 gives an object serializer for
 * the navigation stack. Kind 1 gives a List serializer built around a message list serializer. Any
 * other kind gives a list serializer for option definitions.
 */
package talnolor;

import java.util.List;

import de.talnolor.model.Message;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;

public final class SerializerFactory5 implements Invocable0 {
    public final int kind;

    public SerializerFactory5(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ObjectSerializer(NavigationStackSerializer.INSTANCE);
            case 1:
                Message.MessageSerializer serializer = Message.MessageSerializer.INSTANCE;
                return new EnumSerializer2(Reflection.getOrCreateKotlinClass(List.class), new ArrayListSerializer(serializer), new KSerializer[]{serializer});
            default:
                return new ArrayListSerializer(OptionDefinition.Companion.serializer());
        }
    }
}
