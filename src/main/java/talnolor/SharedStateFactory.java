package talnolor;

public final class SharedStateFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(ServerItem.Serializer.INSTANCE);
    }
}
