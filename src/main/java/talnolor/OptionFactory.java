/*
 * Supplies a coder chosen by kind. Kind 0 returns a list coder for strings. Every other kind
 * returns an enum coder over all OptionDefinition.OptionType values under the given type name.
 */
package talnolor;

/**
 * Supplies a serializer selected by kind.
 */
public final class OptionFactory implements NoArgFunction {
    public final int kind;

    public OptionFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new ArrayListCoder<>(StringCoder.INSTANCE);
            default:
                return EnumCoders.create(
                    "de.talnolor.data.request.options.ui.OptionUiDefinition.Type",
                    OptionDefinition.OptionType.values()
                );
        }
    }
}
