package talnolor;

/**
 * Serializer that lists its child serializers; by default it has no type-parameter serializers.
 */
public interface GenericSerializer<T> extends ObservableFlow<T> {
    ObservableFlow<?>[] childSerializers();

    default ObservableFlow<?>[] typeParametersSerializers() {
        return EmptySerializers.EMPTY;
    }
}
