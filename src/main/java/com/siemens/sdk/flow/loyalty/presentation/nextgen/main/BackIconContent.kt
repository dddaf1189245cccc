package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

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
 * Draws the back icon inside a row, so the caller must pass the RowScope the icon is placed in.
 */
internal class BackIconContent(private val rowScope: RowScope) {
    @Composable
    operator fun invoke() {
        val backIconPainter = painterResource(R.drawable.ic_icon_white_back)
        val backIconDesc: String = stringResource(R.string.trm_nextgen_poi_back)
        Icon(
            backIconPainter,
            backIconDesc,
            with(rowScope) {
                // align is only available inside RowScope, so the modifier is built in the
                // captured row scope. The tint is the theme's primary icon colour.
                Modifier.size(24.dp).align(Alignment.CenterVertically)
            },
            LocalTheme.current.colors.content.primary
        )
    }
}
