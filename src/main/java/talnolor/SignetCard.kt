/*
 * Places two caller-supplied composables in a row, vertically centred with 12 dp between them,
 * signet first and then description; the caller's modifier applies to the row itself.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SignetCard(
    modifier: Modifier = Modifier,
    signet: @Composable () -> Unit,
    description: @Composable () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // draw logo
        signet()
        // logo description
        description()
    }
}
