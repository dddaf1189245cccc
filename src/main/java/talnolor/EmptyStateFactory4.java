/*
 * Builds a new list serializer for ErrorDto elements on every call.
 */
package talnolor;

public final class EmptyStateFactory4 implements NoArgFunction {

    @Override
    public final Object invoke() {
      return new ArrayListSerializer(ErrorDto.Serializer.INSTANCE);
    }
}
