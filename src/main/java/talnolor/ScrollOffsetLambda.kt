/*
 * Builds a SearchSource from the selection end minus findPrecedingIndex's result, with 0 as its
 * second value.
 */
package talnolor

internal object ScrollOffsetLambda : (TextEditState) -> SearchSource {

    override fun invoke(state: TextEditState): SearchSource {
        val end = state.selection.end
        return SearchSource(end - findPrecedingIndex(end, state.content.text), 0)
    }
}
