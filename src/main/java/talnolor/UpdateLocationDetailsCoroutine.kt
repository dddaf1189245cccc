/*
 * Fetches location details through a request service and wraps the outcome in a Result, falling
 * back to the input location or an error failure.
 */
package talnolor

import android.content.Context
import de.talnolor.model.Location
import de.talnolor.utils.toFailure
import de.talnolor.utils.toRequestError
import java.util.concurrent.CancellationException

class UpdateLocationDetailsCoroutine(
    private val context: Context,
    private val location: Location,
    private val productId: Int?,
    private val includeAll: Boolean
) {


  suspend fun run(): kotlin.Result<Location> = try {

    val hciRequestConfig = HciRequestFactory.createRequestConfig(context)
    val hciRequestService = TalnolorRequestService(hciRequestConfig)
    // Tariff list mode is on unless the flag is exactly "OFF", so a missing flag also means on.
    val useTariffListMode = FeatureFlags.sharedInstance.getString("LOCATIONINFO_TARIFF_LIST_MODE", null) != "OFF"
    val exchangedLocation = hciRequestService
        .fetchLocationDetail(location, productId, useTariffListMode, includeAll)

    kotlin.Result.success(exchangedLocation ?: location)
  } catch (throwable: Throwable) {
    // Rethrown so that cancellation isn't turned into a failure. Other errors fall back to UNKNOWN
    // when they can't be converted.
    if (throwable is CancellationException) {
      throw throwable
    }
    throwable.toRequestError().toFailure() ?: RequestError.ErrorCode.UNKNOWN.toFailure()
  }
}
