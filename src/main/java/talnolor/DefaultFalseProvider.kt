/*
 * Always returns false; serves as the default for the static local in ThemeProviderKt.
 */
package talnolor

object DefaultFalseProvider : () -> Boolean {
    override fun invoke(): Boolean { return false }
}
