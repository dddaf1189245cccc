/*
 * Creates a state holder from a factory returning a Color3 built from Color3.b.
 */
package talnolor

import kotlin.Unit

val zeroDuration: StateHolder8<Color3> = createStateHolder(object :
    NoArgFunction<Color3> {
    override fun invoke(): Color3 {
        val b = Color3.b
        return Color3(b)
    }
})
