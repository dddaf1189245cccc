/*
 * Draws a 24 dp close icon, vertically centred in a held row, and reuses the back string resource
 * as its content description.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.R

internal class CloseIconContent(private val rowScope: RowScope) {
    @Composable
    operator fun invoke() {
        // No colour is passed, so Icon uses its default tint, which comes from the surrounding
        // content colour rather than the theme's primary colour.
        Icon(painterResource(R.drawable.baseline_close_24), stringResource(id = R.string.trm_nextgen_poi_back), with(rowScope) {
            Modifier.size(24.dp).align(Alignment.CenterVertically)
        })
    }
}
