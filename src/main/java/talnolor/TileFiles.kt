/*
 * Resolves the on-disk location of offline tile data for a key from the shared tiles map.
 */
package talnolor

import android.content.Context
import java.io.File

object TileFiles {
    /**
     * Shared mutable map from key to OfflineSupport; getFilePath only reads it.
     */
    @JvmField
    var tiles = mutableMapOf<String, OfflineSupport>()

    @JvmStatic
    fun getFilePath(context: Context, key: String): String? {
        val offlineSupport1 = tiles[key]
        // A missing key, or a null or empty basePackage, gives null.
        return if (offlineSupport1?.basePackage.isNullOrEmpty()) {
            null
        } else {
            // For a basePackage "abc", the result is the app's external "tiles" directory followed
            // by the separator and "abc".
            context.getExternalFilesDir("tiles").toString() + File.separator + offlineSupport1?.basePackage
        }
    }
}
