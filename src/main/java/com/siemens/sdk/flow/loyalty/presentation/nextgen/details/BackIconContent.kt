/*
 * Draws a 24 dp back-arrow icon, vertically centred in a row, with a localized content description
 * and a tint taken from the current theme.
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
 * The RowScope is kept so the icon can use the row-only align modifier, which means invoke must be
 * called from composable code inside that same row.
 */
internal class BackIconContent(private val rowScope: RowScope) {
    @Composable
    operator fun invoke() {
        val painter = painterResource(R.drawable.ic_icon_white_back)
        val contentDescription = stringResource(id = R.string.trm_nextgen_poi_back)
        // The tint is the theme's primary icon colour.
        val color = LocalTheme.current.colors.content.primary
        Icon(painter, contentDescription, with(rowScope) {
            Modifier.size(24.dp).align(Alignment.CenterVertically)
        }, color)
    }
}
