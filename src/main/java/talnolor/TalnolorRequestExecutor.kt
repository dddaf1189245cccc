/*
 * Runs requests through a repository built once from the application context. Each call first sets
 * the profile's filename, stops early with a failure when the repository reports the device
 * offline, and then runs the request on the IO dispatcher.
 */
package talnolor

import android.app.Application
import de.talnolor.app.MainConfig
import de.talnolor.utils.toFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TalnolorRequestExecutor(context: Application) {
    companion object {
        /**
         * This is read once, when the companion is first initialized, from the main config with
         * false as the fallback.
         */
        @JvmField
        val historyUpdateInSearch = MainConfig.instance.getBoolean("HISTORY_UPDATE_IN_SEARCH", false)
    }

    val repository = TalnolorRepository(
        HciRequestFactory.createRequestConfig(context),
        ContextRequestHandler(context, null)
    )

    /**
     * Executes a TALNOLOR request on a background dispatcher and returns the result.
     * Fails right away when the device is offline.
     */
    suspend fun executeRequest(params: TalnolorRequestParams, profile: ProfileConfig, fileName: String): kotlin.Result<Any?> {
        repository.setFilename(profile, fileName)
        TalnolorError(
            if (repository.getIsAvailable()) TalnolorError.ErrorType.NONE else TalnolorError.ErrorType.DEVICE_OFFLINE,
            null,
            null
        ).toFailure()?.let { return it }
        val b = TalnolorRequestParams.Builder(params)
        params.journey?.let { originalJourney ->
            b.journey = originalJourney
        }
        // The repository call runs on the IO dispatcher so that a caller on the main thread isn't
        // held up.
        return withContext(Dispatchers.IO) {
            repository.request(b, params)
        }
    }
}
