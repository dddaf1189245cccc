package talnolor

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import kotlin.jvm.internal.Lambda

// Upper-cases a substring with the first locale of the list, or the current locale if the list is empty.
public class UppercaseSubstring(val localeList: LocaleList) : Lambda<String>(3), Function3<String, Int, Int, String> {
    /**
     * start and end follow substring rules: start inclusive, end exclusive, and out-of-range
     * values throw.
     */
    override fun invoke(text: String, start: Int, end: Int): String =
        text.substring(start, end).toUpperCase(if (localeList.localeList.isEmpty()) Locale.current else localeList[0])
}
