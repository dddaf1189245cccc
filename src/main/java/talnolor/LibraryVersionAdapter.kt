/*
 * Supplies the dependency lines for a library-version view by reading a raw text resource,
 * splitting it into lines and dropping every line that contains link markup.
 */
package talnolor

import android.content.Context

import de.talnolor.android.R
import de.talnolor.utils.StreamUtils

import java.util.ArrayList

internal class LibraryVersionAdapter(context: Context) : ViewAdapter(R.layout.haf_view_library_version) {

    /**
     * If no raw resource named haf_dependencies exists, getIdentifier yields 0 and openRawResource
     * throws.
     */
    val dependencies: ArrayList<String> = context
        .resources
        .openRawResource(
            context
                .resources
                .getIdentifier("haf_dependencies", "raw", context.packageName)
        )
        .use { StreamUtils.copyToString(it) }
        .lines()
        .filterNot { it.contains("<a href") }
        .toCollection(arrayListOf())

    override fun getItemCount(): Int = dependencies.size
}
