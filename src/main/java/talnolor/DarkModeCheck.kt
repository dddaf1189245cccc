/*
 * Returns true when the configuration reports night mode, found by masking uiMode with the
 * night-mode mask.
 */
package talnolor

import android.content.res.Configuration
import android.content.res.Resources

val DarkModeCheck: (Resources) -> Boolean = { resources ->
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
