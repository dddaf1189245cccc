/*
 * On each invoke, builds a kotlinx list serializer whose element serializer is ServerItem's
 * companion serializer.
 */
package talnolor;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class SharedStateFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return BuiltinSerializersKt.ListSerializer(ServerItem.Companion.serializer());
    }
}
