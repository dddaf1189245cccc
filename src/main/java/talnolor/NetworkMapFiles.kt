package talnolor

import android.content.Context
import de.talnolor.model.NetworkMap
import java.io.File

/**
 * Determines the external storage file of this network map.
 *
 * @return the [File] of this network map, or `null` if it cannot be determined.
 */
fun NetworkMap.resolveMapFile(context: Context): File? {
    val pdfFileName = pdfUri?.let { text ->

        kotlin.runCatching {
            var name = text
            val index = name.lastIndexOf("/")

            // Without a slash the whole string is taken as the name.
            if (index != -1) {
                name = name.substring(index + "/".length, name.length)
            }

            // Strips fragment and query so the same map always resolves to the same file, e.g.
            // "a/b/map.pdf?v=2" gives "map.pdf".
            name.substringBefore("#").substringBefore("?")
        }.getOrNull()
    }

    return pdfFileName?.let { fileName ->
        val externalCacheDir = context.getExternalFilesDir("network_maps")
        // The stripped name gets a further ".pdf" appended, so "map.pdf" becomes "map.pdf.pdf".
        externalCacheDir?.resolve("$fileName.pdf")
    }
}

/**
 * Determines whether this network map was already downloaded.
 *
 * @return `true` if this network map is available on external storage.
 */
fun NetworkMap.hasMapFile(context: Context): Boolean {
    // False when the name or the external storage directory cannot be determined.
    return resolveMapFile(context)?.exists() == true
}
