/*
 * Applies signum2 with ':' to the given RotateListener, then calls its rotl.
 */
package talnolor

object OptionalColonFormatter :UnaryFunction<RotateListener, Unit> {
    override fun invoke(builder:RotateListener) {
        signum2(builder, ':')
        builder.rotl()
    }
}
