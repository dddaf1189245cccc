/*
 * Single callback whose variant picks its behaviour. Variant 0 forwards a Location to the POI
 * details view model's notifier. Any other variant treats the value as a loading status and
 * updates a station table fragment's refresh state.
 */
package talnolor

import com.siemens.sdk.flow.poi.presentation.nextgen.details.NextgenPoiDetailsViewModel
import de.talnolor.utils.DateTimeUtils
import android.location.Location

class SwitchCallback(
    private val variant: Int,
    private val caller: Any,
    ) : Function1<Any?, Any?> {

        override fun invoke(value: Any?): Any? {
            return when (variant) {
                0 -> NextgenPoiDetailsViewModel.notifyLocation(
                    caller as Function1<Location, Any?>,
                    value as Location
                )
                else -> {
                    // Unchecked casts: a value or caller of the wrong type throws
                    // ClassCastException.
                    val status = value as LoadingStatus
                    val fragment = caller as StationTableResultFragment
                    when (status) {
                        LoadingStatus.LOADING -> fragment.refreshing = true
                        else -> {
                            fragment.refreshing = false
                            fragment.lastRefreshTime = DateTimeUtils.getCurrentTimeMillis()
                            fragment.refreshPending = false
                            val context = fragment.context
                            if (context != null) CoroutineLauncher.launch(fragment.lifecycleScope, block = StationRefreshCoroutine(context))
                        }
                    }

                    // The spinner shows only while loading with no refresh pending; for example,
                    // LOADING with refreshPending true keeps it hidden.
                    fragment.swipeRefreshLayout?.isRefreshing = fragment.refreshing && !fragment.refreshPending
                    Unit
                }
            }
        }
}
