/*
 * Shows a confirmation panel for redeeming a voucher. A header row holds an icon, a title and a
 * close button, followed by explanatory text with a configured minute threshold and a full-width
 * redeem button. The composable keeps no state of its own. Each click launches a coroutine in the
 * caller's scope, which then invokes the matching callback, onDismiss or onRedeemAccept.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.details.components

import talnolor.LocalTheme

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import talnolor.NxtButton
import talnolor.NxtButtonColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import de.talnolor.android.nxtcomponents.R as NxtR
import com.siemens.sdk.flow.R

/**
 * The context is used only to read the threshold integer resource. The caller owns coroutineScope,
 * and both callbacks run inside it.
 */
@Composable
fun NextgenVoucherDetailsRedeemConfirmation(
    context: Context,
    coroutineScope: CoroutineScope,
    onRedeemAccept: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Padding comes before clip, so the 16dp rounded top corners apply inside the 32, 24, 24, 32
    // dp start, top, end and bottom padding. No background is set here, so the clip only trims
    // drawn children.
    Column(
        modifier = Modifier
            .padding(32.dp, 24.dp, 24.dp, 32.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(NxtR.drawable.nxt_discount),
                contentDescription = stringResource(id = R.string.trm_nextgen_poi_back),
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically),
                tint = LocalTheme.current.colors.content.primary,
            )

            // weight(1f) gives the title all width left after the two 24dp icons, which pushes the
            // close button to the end edge.
            Text(
                text = stringResource(id = R.string.trm_nextgen_voucher_redeem_confirmation),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                style = LocalTheme.current.typography.title.copy(
                    color = LocalTheme.current.colors.accent.content,
                    fontWeight = FontWeight.Bold,
                ),
            )

            // The dismiss callback is not called inline but launched in the caller's scope. If
            // that scope is already cancelled, onDismiss does not run.
            IconButton(
                onClick = {
                    coroutineScope.launch { onDismiss() }
                },
            ) {
                Icon(
                    painter = painterResource(R.drawable.baseline_close_24),
                    contentDescription = stringResource(id = R.string.trm_nextgen_poi_back),
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically),
                    tint = LocalTheme.current.colors.content.primary,
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 24.dp)
                .fillMaxWidth(),
        ) {
            // The threshold is read from resources on every composition of this column.
            val thresholdMinutes = context.resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes)

            // The threshold fills the format placeholder of the string. For example, a resource
            // value of 15 is substituted as 15.
            Text(
                text = stringResource(
                    id = R.string.trm_nextgen_voucher_redeem_confirmation_text,
                    thresholdMinutes,
                ),
                color = LocalTheme.current.colors.accent.content,
            )

            Spacer(
                modifier = Modifier.size(16.dp),
            )

            // RoundedCornerShape(15) is a percentage of the shorter side, so at 60dp height the
            // corner radius is 9dp. Clip precedes background, so the accent fill is drawn rounded.
            // As with the close button, onRedeemAccept is launched in the caller's scope rather
            // than called directly.
            NxtButton(
                text = stringResource(id = R.string.trm_loy_vouchers_redeem_now_button),
                colors = NxtButtonColors(textColor = Color.White),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .clip(RoundedCornerShape(15))
                    .background(LocalTheme.current.colors.accent.content),
                onClick = {
                    coroutineScope.launch { onRedeemAccept() }
                },
            )
        }
    }
}
