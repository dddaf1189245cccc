/*
 * Runs UpdateLocationDetailsCoroutine for a place on the IO dispatcher and returns its Result,
 * with tariff defaulting to null and performFetch to false.
 */
package talnolor

import android.content.Context
import de.talnolor.model.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchData(
    place: Location,
    context: Context,
    tariff: Int? = null,
    performFetch: Boolean = false
): kotlin.Result<Location> {
    return withContext(Dispatchers.IO) {
        UpdateLocationDetailsCoroutine(context, place, tariff, performFetch).run()
    }
}
