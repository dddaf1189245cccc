/*
 * Holds five arguments and, when invoked from composition, passes them unchanged to
 * content.Content in the same order.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SectionContentLambda8(private val content: SectionContent, private val timestamp: Long?, private val index: Int, private val config: SectionConfig, private val modifier: Modifier) {

    @Composable
    fun invoke() = content.Content(timestamp, index, config, modifier)
}
