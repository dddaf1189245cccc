/*
 * Draws the settings icon, 24 dp and vertically centred in the row whose scope it captures. It is
 * tinted with the theme's primary content colour and carries a localized content description.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.R
import androidx.compose.ui.res.painterResource
import talnolor.LocalTheme

internal class SettingsIconContent(private val rowScope: RowScope) {
    @Composable
    operator fun invoke() {
        // The drawable comes from the nxtcomponents library's R class, not from this module's R.
        val settingsIconPainter: Painter =
            painterResource(de.talnolor.android.nxtcomponents.R.drawable.nxt_settings)
        val settingsIconDesc: String = stringResource(R.string.trm_nextgen_poi_settings)
        // The positional arguments are painter, content description, modifier and tint.
        Icon(
            settingsIconPainter,
            settingsIconDesc,
            with(rowScope) {
                // This modifier is the same as the back icon's, so both icons share one size and
                // alignment in the row.
                Modifier.size(24.dp).align(Alignment.CenterVertically)
            },
            LocalTheme.current.colors.content.primary
        )
    }
}
