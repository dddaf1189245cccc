/*
 * Loads an entry for the given string id through a newly created HciConnectionDataSource and
 * returns its Result unchanged.
 */
package talnolor

import android.content.Context
import kotlin.Result

private class LiveNavigationInitializer(private val context: Context) {

    suspend fun invoke(input: String): Result<Any?> {
        val repository = HciConnectionDataSource(context)
        return repository.loadById(input)
    }

}
