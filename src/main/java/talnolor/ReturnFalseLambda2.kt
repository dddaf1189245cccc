/*
 * A stateless singleton no-argument function that returns false whenever it is invoked.
 */
package talnolor

object ReturnFalseLambda2 : Function0<Boolean> {
    override fun invoke(): Boolean = false
}
