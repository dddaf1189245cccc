/*
 * Starts lifecycleTicker on each entry to STARTED, and repeatOnLifecycle cancels that block below
 * STARTED.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun startTicking(lifecycle: Lifecycle, adapter: StationTableAdapter) =
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        lifecycleTicker(lifecycle, adapter)
    }
