package talnolor;

import de.talnolor.model.Message2;

/**
 * Supplies a list serializer for Message2 elements.
 */
public final class ResultHolderProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(Message2.MessageSerializer.INSTANCE);
    }
}
