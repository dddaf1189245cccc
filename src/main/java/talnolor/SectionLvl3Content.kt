/*
 * Composable SectionScope extension that lays out a full-width, top-aligned column holding a
 * single FloatField. The field is centred horizontally through the column scope's align modifier
 * and is given a fixed QR code size of 54 pixels.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
public fun SectionScope.SectionLvl3Content() {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(modifier = Modifier.align(Alignment.CenterHorizontally), contentAlignment = Alignment.TopStart) {
            FloatField(qrCodeSizePx = 54)
        }
    }
}
