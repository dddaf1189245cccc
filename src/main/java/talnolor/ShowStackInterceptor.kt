package talnolor

/**
 * Asked before the main activity's navigation switches to another stack; returning true keeps the
 * current stack.
 */
fun interface ShowStackInterceptor {
    fun intercept(): Boolean
}
