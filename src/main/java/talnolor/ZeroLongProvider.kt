package talnolor

/**
 * Function object whose every call returns IntOffset(0).
 */
object ZeroLongProvider : Function0<IntOffset> {
    override fun invoke() = IntOffset(0)
}
