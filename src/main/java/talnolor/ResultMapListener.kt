/*
 * Passes each received result map to the fragment's request view model through applyResultMap.
 */
package talnolor

import kotlin.Unit

internal class ResultMapListener(
    private val viewModel: ConnectionOverviewFragment
) : (Map<*, *>) -> Unit {

    override fun invoke(result: Map<*, *>) {
        viewModel.requestViewModel.applyResultMap(result)
    }
}
