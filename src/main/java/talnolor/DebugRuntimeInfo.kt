/*
 * Gathers every shared-preferences file whose name starts with the debug runtime info prefix into
 * a tree. Each file becomes a titled item holding one entry per key. The text builder joins the
 * heading of each top-level child, adding the value when that child is a DebugEntry.
 */
package talnolor

import android.content.Context
import java.io.File

fun buildDebugInfoTree(context: Context): Item {
    val tree = Item()
    // takeIf yields null when the directory is missing, so the list below is empty and the tree
    // has no children.
    val sharedPrefsDir = File(context.applicationInfo.dataDir, "shared_prefs")
        .takeIf { it.exists() && it.isDirectory }
    val debugInfoFiles = sharedPrefsDir
        ?.list()
        ?.filter { it.startsWith("haf_debug_runtime_info_") }
        .orEmpty()
    for (fileName in debugInfoFiles) {
        // Example: haf_debug_runtime_info_net.xml gives the prefs name haf_debug_runtime_info_net
        // and the title net.
        val prefsName = fileName.removeSuffix(".xml")
        val title = prefsName.removePrefix("haf_debug_runtime_info_")
        val item = TitledItem(title)
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        for ((key, value) in prefs.all) {
            // A null preference value is shown as the text null.
            item.add(DebugEntry(key, value?.toString() ?: "null"))
        }
        tree.add(item)
    }
    return tree
}

fun buildDebugInfoText(context: Context): String {
    return buildDebugInfoTree(context).children.joinToString(separator = "\n") {
        buildString {
            append(it.heading)
            if (it is DebugEntry) {
                append(it.value)
            }
        }
    }
}
