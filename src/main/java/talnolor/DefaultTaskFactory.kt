/*
 * Supplies a new FragmentStateHolder built with 0 on each invocation.
 */
package talnolor

object DefaultTaskFactory : Function0<FragmentStateHolder> {
    override fun invoke() = FragmentStateHolder(0)
}
