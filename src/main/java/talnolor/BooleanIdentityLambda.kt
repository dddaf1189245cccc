/*
 * Returns its Boolean argument unchanged, for any (Boolean) -> Boolean parameter.
 */
package talnolor

object BooleanIdentityLambda : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean {
        return value
    }
}
