/*
 * Draws a rounded card that shows an info icon with a fixed notice line, and below it a labelled
 * switch. The switch's position lives in state that the card remembers itself, seeded from
 * checked. Each flip updates that state first and then passes the new value to onFeatureToggle, so
 * the caller learns of changes but does not drive the switch afterwards. The card background is a
 * theme colour in dark mode and a fixed light colour otherwise.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main.components

import androidx.compose.foundation.isSystemInDarkTheme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R
import talnolor.LocalTheme

/**
 * The checked argument is read only when the card first enters composition; the caller handles
 * toggles through onFeatureToggle.
 */
@Composable
fun SettingItem(
    checked: Boolean,
    onFeatureToggle: (Boolean) -> Unit
) {
    // Because remember has no key, a new checked value on recomposition does not reset this state,
    // and the switch keeps showing its last local value.
    var isChecked by remember { mutableStateOf(checked) }
    Row(
        modifier = Modifier
            .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 8.dp)
    ) {
        // The choice follows the system dark setting, not the theme object, so both branches can
        // give different results under the same LocalTheme.
        val backgroundColor = if (isSystemInDarkTheme()) {
            LocalTheme.current.colors.elevated.base
        } else {
            Color(0xFFEFF7FC)
        }
        // Background is applied before fillMaxWidth, so the rounded colour fills the full width
        // that the outer Row's 20dp side padding leaves.
        Column(
            modifier = Modifier
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(LocalTheme.current.dimens.cornerRadius.medium)
                )
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth()
            ) {
                Column {
                    Row {

                        // Size is set before padding, so the icon takes 38dp in total and its
                        // drawing shrinks to 26dp wide, with the 12dp end gap inside that box.
                        Icon(
                            painter = painterResource(id = R.drawable.nxt_info_solid),
                            contentDescription = "Information",
                            modifier = Modifier
                                .size(38.dp)
                                .padding(end = 12.dp),
                            tint = LocalTheme.current.colors.content.primary
                        )
                        // The weighted spacer takes all width the icon and text leave free, which
                        // pushes the notice text to the right end of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            "In der App werden Ihnen derzeit keine Events vorgeschlagen.",
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = LocalTheme.current.colors.content.primary,
                            overflow = TextOverflow.Ellipsis,
                            style = LocalTheme.current.typography.body,
                        )
                    }
                    // The 20dp start inset here is on top of the card's own 20dp padding, so the
                    // label sits further in than the icon row.
                    Row(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 20.dp, end = 0.dp, bottom = 0.dp)
                    ) {
                        Text(
                            "Events vorschlagen",
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = LocalTheme.current.colors.content.primary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = LocalTheme.current.typography.label,
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // Setting isChecked before calling onFeatureToggle makes the switch move
                        // even if the callback does nothing or fails.
                        Switch(
                            checked = isChecked,
                            onCheckedChange = {
                                isChecked = it
                                onFeatureToggle(it)
                            }
                        )
                    }
                }
            }
        }
    }
}
