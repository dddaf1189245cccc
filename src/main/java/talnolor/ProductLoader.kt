package talnolor

import android.content.Context
import de.talnolor.model.Journey

/**
 * Loads the details of a journey by its handle.
 * The result holds the given journey if it has no handle or no details were found,
 * and a failure if a [TalnolorException] or [RequestException] occurred.
 */
class ProductLoader(private val context: Context) {

    /**
     * Returns the given journey unchanged when it has no handle or the loader finds no details.
     */
    suspend fun loadProduct(journey: Journey): kotlin.Result<Journey> {
        var result = runCatching {
            // The return leaves loadProduct itself, not just runCatching, because the lambda is
            // inline.
            val nonNullHandle = journey.handle ?: return kotlin.Result.success(journey)
            HciRequestFactory.createRequestConfig(context)
                .let { configuration -> JourneyDetailsLoader(configuration) }
                .loadJourneyDetails(nonNullHandle)
                .firstOrNull() ?: return kotlin.Result.success(journey)
        }

        // Only TalnolorException and RequestException stay as failures; any other throwable is
        // rethrown to the caller.
        result.onFailure { throwable ->
            when (throwable) {
                is TalnolorException -> {
                    // talnolor exception, print it and return the failure
                    throwable.printStackTrace()
                }

                is RequestException -> {
                    // request exception, print it and return the failure
                    throwable.printStackTrace()
                }

                else -> {
                    throw throwable
                }
            }
        }
        return result
    }
}
