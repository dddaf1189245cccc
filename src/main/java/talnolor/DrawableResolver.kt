/*
 * Maps a drawable name or numeric id string to a resource id and a res: URI. Names are lowercased,
 * have hyphens turned into underscores and are looked up once through Resources.getIdentifier.
 * Each result, including 0 for not found, is cached under the object's lock until clearCache.
 */
package talnolor

import android.content.Context
import android.net.Uri
import java.util.HashMap

object DrawableResolver {
    private val idCache = HashMap<String, Int>()

    @Synchronized
    fun clearCache() {
        idCache.clear()
    }

    fun getDrawableResId(context: Context, input: String?): Int {
        if (input.isNullOrEmpty()) return 0

        val key = input.lowercase().replace("-", "_")

        // numeric input is taken as a resource id as it is
        key.toIntOrNull()?.let { return it }

        synchronized (DrawableResolver) {
            return idCache.getOrPut(key) {
                context.resources.getIdentifier(key, "drawable", context.packageName)
            }
        }
    }

    fun getDrawableUri(context: Context, input: String?): Uri {
        val resId = getDrawableResId(context, input)
        return if (resId > 0) Uri.Builder()
            .scheme("res")
            .path(resId.toString())
            .build()
        else Uri.EMPTY
    }
}
