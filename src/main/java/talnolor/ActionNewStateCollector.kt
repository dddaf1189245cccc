/*
 * Runs the action's block, stores the result back on the action and returns it.
 */
package talnolor

internal class ActionNewStateCollector(private val action: RawConnectionRepository.Action) {
    suspend fun newState(): ConnectionResult {
        val result = action.block()
        action.result = result

        return result
    }
}
