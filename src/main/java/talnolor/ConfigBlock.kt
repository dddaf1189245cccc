/*
 * Acts as a lambda chosen by i: 0 only casts its argument to TextDecoder, any other value
 * configures a JsonBuilder.
 */
package talnolor

import kotlinx.serialization.json.JsonBuilder

class ConfigBlock(
    private val i: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (i) {
            0 -> {
                p1 as TextDecoder
                return Unit
            }

            else -> {
                val it = p1 as JsonBuilder
                // Reuses JsonCodec's serializers module so both share one set of registered
                // serializers.
                val action = JsonCodec.serializersModule
                it.serializersModule = action
                it.c = true
                it.f = true
                return Unit
            }
        }
    }
}
