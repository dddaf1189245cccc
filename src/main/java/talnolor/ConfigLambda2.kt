/*
 * A composable that renders the given holder's Content with the value and modifier passed in.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ConfigContent(config: ConfigHolder, value: Int, modifier: Modifier) = config.Content(value, modifier)
