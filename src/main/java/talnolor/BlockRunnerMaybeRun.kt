/*
 * Runs the runner's block in a live-data scope, then calls onDone only if the block returns
 * normally.
 */
package talnolor

class BlockRunnerMaybeRun(
    val runner: BlockRunner<Any?>,
) {
    suspend fun maybeRun(scope: CoroutineScope2) {
        val liveDataScope = BlockScope(runner.liveData, scope.coroutineContext)

        runner.block(liveDataScope)

        runner.onDone.invoke()
    }
}
