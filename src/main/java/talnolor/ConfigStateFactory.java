/*
 * Returns, on each call, a new list serializer whose elements use the layout block serializer.
 */
package talnolor;

public final class ConfigStateFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ElementListSerializer<>(LayoutBlockDto.Serializer.INSTANCE);
    }
}
