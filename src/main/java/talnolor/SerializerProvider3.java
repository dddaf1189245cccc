/*
 * Returns the kotlinx serializer for AnimationSettings on each call.
 */
package talnolor;

public final class SerializerProvider3 implements NoArgFunction {

    @Override
    public final Object invoke() {
        return AnimationSettings.Companion.serializer();
    }
}
