/*
 * Each invoke returns a new list serializer built around the element serializer in
 * SerializerHolder.
 */
package talnolor;

public final class StateFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ListOfSerializer<>(SerializerHolder.INSTANCE.serializer);
    }
}
