/*
 * Checks whether a tariff request has an origin and a destination where needed. On the UI thread,
 * it then reports the missing input to the callback or opens the tariff list with the request's
 * values.
 */
package talnolor

import de.talnolor.utils.AppUtils

class FilterCheckRunnable(private val request: TariffRequestState, private val filter: TariffFilterString, @JvmField val callback: FilterCallback): Runnable {
    override fun run() {
        // An unset origin is only required when the filter neither hides it, auto-starts, nor is
        // valid; any of these flags waives the check.
        val requireOrigin = request.origin.value == null && !(filter.isHideOrigin || filter.isAutoStart || filter.isValid)
        val requireDestination = request.destination.value == null && !(filter.isHideDestination || filter.isAutoStart || filter.isValid)
        if (requireOrigin && requireDestination)
            AppUtils.runOnUiThread { callback.onStateChanged(ValidatorState.INCOMPLETE_START_TARGET) }
        else if (requireOrigin)
            // When only the origin is missing, IncompleteInputRunnable is given this runnable
            // rather than a fixed state.
            AppUtils.runOnUiThread(IncompleteInputRunnable(this))
        else if (requireDestination)
            AppUtils.runOnUiThread { callback.onStateChanged(ValidatorState.INCOMPLETE_TARGET) }
        else {
            AppUtils.runOnUiThread(
                TariffListScreenOpener(
                    this,
                    TariffRequestParams(
                        origin = request.origin.value,
                        destination = request.destination.value,
                        dateTime = request.dateTime.value,
                        tariffContext = request.tariffContext,
                    )
                )
            )
        }
    }
}
