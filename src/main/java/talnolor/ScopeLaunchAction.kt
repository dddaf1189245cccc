/*
 * Launches the owner's launch block in its application scope, then calls onLaunched once the
 * launch call returns.
 */
package talnolor

class ScopeLaunchAction(val owner: ScopeOwner) : NoArgFunction<Unit> {
    override fun invoke() {
        val scope = owner.applicationScope
        CoroutineLauncher.launch(scope, null, null, ScopeOwner.LaunchBlock(owner, null), 3)
        owner.onLaunched()
    }
}
