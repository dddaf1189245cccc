package talnolor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves a deferred share (the `ds` parameter of a universal link): the id is loaded from the
 * server's data store, and the link stored under it is handed back to [context], the activity
 * that received the share, as a view intent of its own.
 */
class IdLookupTask(private val context: Context, private val dataStoreId: String) {

    /**
     * Does nothing when the data store holds no link for the id or the request fails.
     */
    suspend operator fun invoke() {
        val url = try {
            DataStoreLoader(HciRequestFactory.createRequestConfig(context)).readString(dataStoreId)
        } catch (e: Exception) {
            Log.e("IdLookupTask", "Loading the deferred share failed", e)
            null
        } ?: return
        withContext(Dispatchers.Main) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url), context, context.javaClass))
        }
    }
}
