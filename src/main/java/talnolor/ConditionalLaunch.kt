/*
 * Acts as a no-argument predicate: when the repository is ready it launches ConditionalLaunchBlock
 * in the scope and returns true, otherwise returns false.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope

class ConditionalLaunch(private val repository: Repository,
                        private val scope: CoroutineScope
        ) : () -> Boolean {
    override fun invoke(): Boolean {
        return if (repository.isReady) {
            CoroutineLauncher.launch(scope, block = ConditionalLaunchBlock(repository))
            true
        } else false
    }
}
