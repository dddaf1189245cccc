package talnolor

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan

import java.io.File
import java.util.Locale

public object FileTextUtils {
    /**
     * Helper function to highlight occurrences of [pattern] within the string.
     *
     * Will ignore whitespace between words in [pattern].
     */
    public fun String.highlightMatches(pattern: String?): CharSequence {
        // Matching happens on lowercased copies, and span offsets are applied to the original
        // string.
        val lowerCaseThis = lowercase(Locale.getDefault())
        val lowerCasePattern = pattern?.trim()?.lowercase(Locale.getDefault())
        if (lowerCasePattern.isNullOrEmpty()) return this
        val spannable = SpannableString(this)

        // Splitting on non-word characters drops whitespace and punctuation, so "foo bar" bolds
        // "foo" and "bar" separately.
        val words = lowerCasePattern.split("\\W".toRegex())
        words.forEach { word ->
            if (word.isBlank()) return@forEach
            var offset = 0
            while (offset < lowerCaseThis.length) {
                val start = lowerCaseThis.indexOf(word, offset)
                if (start == -1) break

                spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + word.length, 0)
                // Advancing past the match prevents overlaps, so "aa" in "aaa" is bolded once, at
                // 0..2.
                offset = start + word.length
            }
        }

        return spannable
    }

    /**
     * Simple helper to visit the entire tree, invoking callbacks at each node
     * as necessary.
     */
    public fun File.visitTree(visitor: FileTreeVisitor) {
        // enter runs before any child and exit after all of them, so callbacks nest by depth.
        visitor.enter(this)

        // Visit all children
        listFiles()?.forEach { file ->
            if (file.isDirectory) {
                file.visitTree(visitor)
            } else {
                visitor.visitFile(file)
            }
        }

        visitor.exit(this)
    }

    /**
     * Attempt to delete the file(s) pointed to by the receiver (recursively if it
     * is a directory)
     *
     * @return whether the receiver itself was deleted
     */
    fun File.deleteRecursively(): Boolean {
        if (isDirectory) {
            // Failures on children are ignored, and only the result of deleting the receiver is
            // returned.
            listFiles()?.forEach { it.deleteRecursively() }
        }
        return delete()
    }
}
