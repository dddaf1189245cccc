/*
 * Reads a PromptState's purchaseDatetimeMillis and returns it typed as Any?.
 */
package talnolor

class ResultMapper : (PromptState) -> Any? {
    override fun invoke(state: PromptState): Any? = state.purchaseDatetimeMillis
}
