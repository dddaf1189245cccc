package talnolor;

import de.talnolor.model.Message;

/**
 * Supplies a list serializer for Message elements.
 */
public final class ResultHolderProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(Message.MessageSerializer.INSTANCE);
    }
}
