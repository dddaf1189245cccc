/*
 * Builds a value on demand, chosen by kind. Kind 0 gives a list serializer for LayoutBlockDto
 * items, and any other kind returns ValueFactory.create().
 */
package talnolor;

public final class FactoryProvider2 implements NoArgFunction {
    public final int kind;

    public FactoryProvider2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ArrayListSerializer<>(LayoutBlockDto.LayoutBlockDtoSerializer.INSTANCE);
            default:
                return ValueFactory.create();
        }
    }
}
