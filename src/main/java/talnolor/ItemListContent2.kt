/*
 * Returns a no-argument composable that renders content with the captured items.
 */
package talnolor

import androidx.compose.runtime.Composable

internal fun ItemListContent(
  content: @Composable (ArrayList<*>) -> Unit,
  items: ArrayList<*>,
): @Composable () -> Unit = { content(items) }
