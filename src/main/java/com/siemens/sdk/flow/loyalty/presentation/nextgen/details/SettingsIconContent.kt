/*
 * Draws a 24 dp settings icon, vertically centred in a held row, tinted with the theme's primary
 * content colour and described by a localized settings string.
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
import talnolor.LocalTheme

/**
 * Uses the same layout as the back icon: the RowScope is kept so that vertical alignment is
 * available, which requires invoke to run inside that row's content.
 */
internal class SettingsIconContent(private val rowScope: RowScope) {
    @Composable
    operator fun invoke() {
        // The drawable comes from the nxtcomponents resources, not from this module's own
        // resources.
        val painter = painterResource(de.talnolor.android.nxtcomponents.R.drawable.nxt_settings)
        val contentDescription = stringResource(id = R.string.trm_nextgen_poi_settings)
        val color = LocalTheme.current.colors.content.primary
        Icon(painter, contentDescription, with(rowScope) {
            Modifier.size(24.dp).align(Alignment.CenterVertically)
        }, color)
    }
}
