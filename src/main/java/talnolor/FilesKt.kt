/*
 * Resolves a path string against this file: if the string has a root, it is returned as is, and
 * otherwise it is appended to this path with a single separator in between.
 */
package talnolor

import java.io.File

fun File.resolve(relative: String): File {
    val newFile = File(relative)
    val newFilePath = newFile.path
    val separator = File.separatorChar

    // Length of the root prefix of the relative path (0 when it is not rooted)
    val firstSeparator = newFilePath.indexOf(separator, 0)
    val rootLength: Int
    if (firstSeparator == 0) {
        // Two leading separators mark a network-style root. For "//srv/share/f", hostEnd is 5,
        // shareEnd is 11 and the root length is 12; "//srv" on its own counts as a plain root of
        // length 1.
        if (newFilePath.length > 1 && newFilePath[1] == separator) {
            val hostEnd = newFilePath.indexOf(separator, 2)
            if (hostEnd >= 0) {
                val shareEnd = newFilePath.indexOf(separator, hostEnd + 1)
                rootLength = if (shareEnd >= 0) shareEnd + 1 else newFilePath.length
            } else {
                rootLength = 1
            }
        } else {
            rootLength = 1
        }
    } else {
        // A drive-style prefix also counts as a root: with '/' as separator, "C:/x" gives 3 and a
        // bare "C:" gives 2.
        rootLength = if (firstSeparator > 0 && newFilePath[firstSeparator - 1] == ':') {
            firstSeparator + 1
        } else if (firstSeparator == -1 && newFilePath.endsWith(':')) {
            newFilePath.length
        } else {
            0
        }
    }

    if (rootLength > 0) {
        return newFile
    }

    val thisFile = this.toString()
    // Adds a separator only when the base is non-empty and does not end in one: "/data" and
    // "/data/" both give "/data/x" for "x", and an empty base gives "x".
    return if (thisFile.isNotEmpty() && !thisFile.endsWith(separator)) {
        File(thisFile + separator + newFile)
    } else {
        File(thisFile + newFile)
    }
}
