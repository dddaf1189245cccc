package talnolor

/**
 * Supplies a default [Typography] for [LocalFontFamily].
 */
internal class DefaultStyleFactory : NoArgFunction<Any> {
    /**
     * A new Typography on every call, not a cached one.
     */
    override fun invoke(): Any {
        return Typography()
    }

    companion object {
        val INSTANCE = DefaultStyleFactory()
    }
}
