/*
 * Each invoke creates a new list serializer: kind 0 gives one for LayoutBlockDto, and any other
 * value one for ConnectServerDto.
 */
package talnolor;

public final class StateHolderFactory implements Function0 {
    public final int kind;

    public StateHolderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ListSerializer<>(LayoutBlockDto.Serializer.INSTANCE);
            default:
                return new ListSerializer<>(ConnectServerDto.Serializer.INSTANCE);
        }
    }
}
