/*
 * Shows a rounded settings card whose switch starts from acceptEvents, keeps its own checked state
 * and reports each flip through onFeatureToggle. The card background depends on whether the system
 * is in dark theme, and nested rows put an info icon and message above a one-line label with the
 * switch at its end.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R
import talnolor.AppTheme

@Composable
fun SettingItem(
    acceptEvents: Boolean,
    onFeatureToggle: (Boolean) -> Unit,
) {
    // The remember has no key, so acceptEvents is read only on first composition; later values
    // passed in do not move the switch while this item stays composed, and only user taps change
    // isEnabled.
    val isEnabled = remember { mutableStateOf(acceptEvents) }
    Row(
        modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 8.dp),
    ) {
        // The light theme uses a fixed pale background instead of a theme color
        val backgroundColor = if (isSystemInDarkTheme()) {
            AppTheme.colors.surface.base
        } else {
            Color(0xFFEFF7FC)
        }
        // The background is drawn before fillMaxWidth, clipped to the medium corner radius, so the
        // whole card width gets the rounded fill.
        Column(
            modifier = Modifier
                .background(backgroundColor, RoundedCornerShape(AppTheme.dimens.cornerRadius.medium))
                .fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier.padding(20.dp).fillMaxWidth(),
            ) {
                Column {
                    Row {
                        // Padding is applied after size, so the icon keeps a 38dp footprint but
                        // draws in 26dp of width (38 minus 12), leaving a gap before the message;
                        // Color.Unspecified keeps the drawable's own colors.
                        Icon(
                            modifier = Modifier.size(38.dp).padding(end = 12.dp),
                            painter = painterResource(R.drawable.nxt_info_solid),
                            contentDescription = "Information",
                            tint = Color.Unspecified,
                        )
                        // The weighted spacer takes whatever width the icon and message leave,
                        // pushing the message toward the row's end.
                        Spacer(modifier = Modifier.weight(1f))
                        // No maxLines is set here, so the message wraps; the ellipsis applies only
                        // if its height is constrained.
                        Text(
                            text = "In der App werden Ihnen derzeit keine Events vorgeschlagen.",
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = AppTheme.colors.content.primary,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // The 20dp start inset indents the label and switch relative to the icon row
                    // above.
                    Row(
                        modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 0.dp, bottom = 0.dp),
                    ) {
                        Text(
                            text = "Events vorschlagen",
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = AppTheme.colors.content.primary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // The spacer fills the remaining width so the switch sits at the row's
                        // right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        // Local state is updated before the callback so the switch redraws with
                        // the new value even if the caller does nothing with it.
                        Switch(
                            checked = isEnabled.value,
                            onCheckedChange = {
                                isEnabled.value = it
                                onFeatureToggle.invoke(it)
                            },
                        )
                    }
                }
            }
        }
    }
}
