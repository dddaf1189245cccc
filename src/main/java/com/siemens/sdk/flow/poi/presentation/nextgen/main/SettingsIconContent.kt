/*
 * Draws a 24 dp settings icon tinted with the theme's primary content color. The row is captured
 * at construction, so the row-only vertical alignment can be applied when the instance is invoked.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.R
import talnolor.AppTheme
import androidx.compose.ui.res.painterResource

/**
 * Settings icon, vertically centered in the given row.
 */
class SettingsIconContent(private val rowScope: RowScope) {
    @Composable
    operator fun invoke() {
        // The drawable comes from another library's resources, while the description string comes
        // from this module's own resources.
        val painter = painterResource(de.talnolor.android.nxtcomponents.R.drawable.nxt_settings)
        val cd = stringResource(id = R.string.trm_nextgen_poi_settings)
        val tint = AppTheme.colors.content.primary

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
