/*
 * A ValueFactory whose kind selects the result. Kind 0 gives VoidResult.INSTANCE, kind 1 gives a
 * new list serializer for ErrorDto elements, and any other value gives whatever
 * FallbackFactory.create returns.
 */
package talnolor;

import de.talnolor.dbabo.AboActivity;

public final class SwitchingProvider implements ValueFactory {
    public final int kind;

    public SwitchingProvider(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                int stable = AboActivity.stable;
                return VoidResult.INSTANCE;
            }
            case 1: {
                return new ListValueSerializer<>(ErrorDto.ErrorDtoSerializer.serializerInstance);
            }
            default: {
                return FallbackFactory.create();
            }
        }
    }
}
