/*
 * Observes string states, treating only the exact value "SUCCEEDED" as success.
 */
package talnolor

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class WorkStateObserver(
    private val viewModel: WorkViewModel,
) : amc<String> {

    override fun onChanged(value: String) {
        val done = "SUCCEEDED" == value
        // On success, onWorkSucceeded runs in a GlobalScope coroutine. Every other value calls
        // onWorkNotSucceeded synchronously.
        if (done) GlobalScope.launch {
            viewModel.onWorkSucceeded()
        } else viewModel.onWorkNotSucceeded()
    }
}
