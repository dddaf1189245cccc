/*
 * Composable that shows a single hyphen as plain text.
 */
package talnolor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun DashLabel() {
    Text(text = "-")
}
