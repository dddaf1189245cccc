/*
 * Draws a 24 dp back icon tinted with the theme's primary content color. The row scope is captured
 * when the instance is constructed and is entered only when the instance is invoked, so invoking
 * it must happen from composable code.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main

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
import talnolor.AppTheme

/**
 * Back icon, vertically centered in the given row.
 */
class BackIconContent(private val rowScope: RowScope) {
    @Composable
    operator fun invoke() {
        val painter = painterResource(id = R.drawable.ic_icon_white_back)
        val cd = stringResource(id = R.string.trm_nextgen_poi_back)
        val tint = AppTheme.colors.content.primary

        // Entering the stored row scope makes the row-only align modifier usable outside the row's
        // own content lambda.
        rowScope.run {
            Icon(
                painter = painter,
                contentDescription = cd,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically),
                tint = tint
            )
        }
    }
}
