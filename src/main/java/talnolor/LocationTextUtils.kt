/*
 * Small text and size helpers for showing locations.
 */
package talnolor

import android.content.Context
import android.util.DisplayMetrics
import java.util.regex.Pattern

object LocationTextUtils {
    /**
     * Counts every character with a code of 128 or more as a letter, so "12 €" returns true; an
     * empty string returns false.
     */
    fun containsLetter(string: String): Boolean {
        for (char in string) {
            if (char.code >= 128 || Character.isLetter(char)) {
                return true
            }
        }

        return false
    }

    fun scaleByDensity(value: Int, context: Context): Int {
        val densityDpi = context.resources.displayMetrics.densityDpi.toFloat()
        val mdpiDensity = DisplayMetrics.DENSITY_DEFAULT // 160ppi
        // Scales from the 160 dpi baseline and truncates, e.g. 10 at 480 dpi gives 480 / 160 * 10
        // = 30.
        return (densityDpi / mdpiDensity * value).toInt()
    }

    fun cleanOriginDestination(originDestination: Rideable.Destination): String {
        val fullNamePattern = "^\\d{5}\\s[^,]*,"
        val streetNamePattern = "^[^,]*"
        var pattern: Pattern

        val name = originDestination.name
        if ((originDestination.type == StationKind.ADDRESS)) {
            pattern = Pattern.compile(fullNamePattern)
            // Only addresses are changed. "12345 Town, Main St 1" loses its leading five digits
            // and text up to the comma, giving "Main St 1".
            if (pattern.matcher(name).find()) {
                return pattern.matcher(name).replaceAll("").trim()
            }

            pattern = Pattern.compile(streetNamePattern)
            // This pattern matches any name, so an address without that prefix always returns the
            // text before its first comma, e.g. "Main St 1, Town" gives "Main St 1".
            if (pattern.matcher(name).find()) {
                val matcher = pattern.matcher(name)
                if (matcher.find()) {
                    return matcher.group().trim()
                }
            }
        }
        return name
    }
}
