/*
 * Resolves a DisplayText to a plain String during composition, using the Context from
 * LocalContext.
 */
package de.rendavia.mobility.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import talnolor.DisplayText

object ComposeTextHelper {

    @Composable
    fun textToString(text: DisplayText): String {
        val context = LocalContext.current
        return text.toDisplayText(context).toString()
    }
}
