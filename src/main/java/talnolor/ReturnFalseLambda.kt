/*
 * Stateless singleton function whose every call returns false.
 */
package talnolor

object ReturnFalseLambda : Function0<Boolean?> {
    override fun invoke(): Boolean {
        return false
    }
}
