/*
 * Renders one loyalty voucher as a tappable Compose card. The top is a header with the type image,
 * an optional distance chip, the icon and the type name; below it is a status row with an icon or
 * a progress ring, an info text and an arrow. The status from voucher.getStatus picks the
 * background, content color, status icon and info text through the private helpers. While the
 * voucher is ACTIVE, a DisposableEffect asks setupTimer for a countdown. Its listener turns the
 * remaining time into a 0..1 progress value held in composition state, and the ring reads that
 * value. getPassedTimerSeconds measures the time since the last redeem, so a rebuilt timer counts
 * down only what is left of the window.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main.components

import android.content.Context
import android.location.Location
import android.text.Html
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorBranchInfo
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.utils.SimpleCountDownTimer
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import de.talnolor.android.nxtcomponents.R as NxtR
import talnolor.InfoChip
import talnolor.LocalTheme
import talnolor.TimeUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Returns before emitting anything when voucher.type is null, because the header and the sponsor
 * line both read from it. onVoucherSelected fires on a tap anywhere on the card.
 * onVoucherActiveFinished defaults to a no-op and is called when the countdown reaches its end.
 */
@Composable
internal fun VoucherListItem(
    context: Context,
    loader: ImageLoader,
    description: String,
    benefitMessage: String,
    typeName: String,
    voucher: LoyaltyVoucher,
    location: Location?,
    onVoucherSelected: (LoyaltyVoucher) -> Unit,
    onVoucherActiveFinished: () -> Unit = {},
) {
    val type = voucher.type ?: return
    val status = voucher.getStatus(context)
    // READY and ACTIVE both count here, and the flag only selects the tint drawn over the header
    // image.
    val isActivatable = status == VoucherStatus.READY || status == VoucherStatus.ACTIVE
    // Progress through the activation window, from 0 (just started) to 1 (over). It is remembered
    // so values written by timer callbacks survive recomposition, and it starts at 0 on the first
    // composition.
    var activeProgress by remember { mutableFloatStateOf(0f) }
    if (status == VoucherStatus.ACTIVE) {
        // Window length in seconds, taken from the redeem threshold setting in minutes. The
        // progress ratio below divides by it.
        val activeRedeemTime = context.resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes) * 60
        // The timer is built once per redeem time while the voucher is ACTIVE and paused when the
        // item leaves the composition or the redeem time changes.
        DisposableEffect(voucher.lastRedeemAt) {
            // setupTimer only pauses the timer passed in and returns another one. runningTimer
            // holds that returned timer, and it is the one onDispose pauses.
            val runningTimer = setupTimer(
                timer = SimpleCountDownTimer(
                    context.resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes).toLong(),
                    0L,
                    1L,
                    null,
                ),
                context = context,
                voucher = voucher,
                listener = object : SimpleCountDownTimer.OnCountDownListener {
                    override fun onCountDownActive(displayTime: String?) {
                        displayTime?.run {
                            // Expects displayTime as minutes and seconds separated by a colon. A
                            // value missing either part, or with a non-numeric part, throws here.
                            val minutesLeft = split(":")
                            val secondsLeft = minutesLeft[0].toInt() * 60 + minutesLeft[1].toInt()
                            // Example: with a 10-minute setting (600 s) and a display of 07:30,
                            // 450 s remain, so progress is (600 - 450) / 600 = 0.25.
                            activeProgress = (activeRedeemTime - secondsLeft).toFloat() / activeRedeemTime
                        }
                    }
                    override fun onCountDownFinished() {
                        // Pins the ring to full, whatever the last tick reported, before notifying
                        // the caller.
                        activeProgress = 1f
                        onVoucherActiveFinished.invoke()
                    }
                },
            )
            onDispose { runningTimer.pause() }
        }
    }
    // Horizontal padding keeps the card off the screen edges. The click target spans the header
    // and the status row alike.
    Row(
        modifier = Modifier
            .padding(20.dp, 0.dp, 20.dp, 0.dp)
            .clickable { onVoucherSelected(voucher) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .setVoucherBackground(status),
        ) {
            Row {
                Box(
                    modifier = Modifier
                        .background(Color.LightGray, RoundedCornerShape(15.dp))
                        .fillMaxWidth(),
                ) {
                    // Only the top corners are clipped round, because the status row continues
                    // underneath on the card's own rounded background.
                    AsyncImage(
                        model = type.imageRef,
                        contentDescription = "Image",
                        imageLoader = loader,
                        modifier = Modifier
                            .height(130.dp)
                            .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                            .drawWithContent {
                                // The image is drawn first and the wash over it. Activatable
                                // vouchers get a dark wash, and the others get a white one, so
                                // they appear paler.
                                drawContent()
                                // Dim the image so the overlaid content stays readable
                                drawRect(
                                    color = (if (isActivatable) Color.DarkGray else Color.White).copy(alpha = 0.4f),
                                    size = size,
                                )
                            },
                        contentScale = ContentScale.Crop,
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 5.dp, end = 16.dp),
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(start = 5.dp, top = 5.dp)
                                .align(Alignment.End),
                        ) {
                            // The chip appears only when a location is known. Without one, this
                            // end-aligned row stays empty.
                            if (location != null) {
                                // Branch info is stored on the sponsor as a JSON string and is
                                // parsed again on every recomposition. The nearest shop among its
                                // branches, relative to location, supplies the chip text.
                                val distance = Gson()
                                    .fromJson(type.sponsorRef.branchInfo, LoyaltySponsorBranchInfo::class.java)
                                    .identifyNearestShopDistance(location)
                                InfoChip(
                                    modifier = Modifier
                                        .align(Alignment.Top)
                                        .padding(2.dp),
                                    text = distance,
                                )
                                Spacer(Modifier.size(4.dp))
                            }
                        }
                        Row(
                            modifier = Modifier.padding(start = 5.dp, top = 15.dp),
                        ) {
                            AsyncImage(
                                model = type.iconRef,
                                contentDescription = "Icon",
                                imageLoader = loader,
                                modifier = Modifier
                                    .size(50.dp)
                                    .align(Alignment.CenterVertically),
                                contentScale = ContentScale.Crop,
                            )
                            Spacer(Modifier.width(8.dp))
                            Text(
                                text = typeName,
                                modifier = Modifier.align(Alignment.CenterVertically),
                                color = Color.White,
                                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
                            )
                        }
                    }
                }
            }
            Row(
                modifier = Modifier.padding(20.dp, 8.dp, 20.dp, 8.dp),
            ) {
                Column {
                    // A missing counter counts as zero, so the sponsor line is hidden both for
                    // null and for 0.
                    val redeemCounter = voucher.redeemCounter ?: 0
                    if (redeemCounter > 0) {
                        Text(
                            text = stringResource(
                                R.string.trm_nextgen_vouchers_details,
                                redeemCounter.toString(),
                                type.sponsorRef.name,
                            ),
                            color = getContentColor(status),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp, 9.dp, 0.dp, 8.dp),
                    ) {
                        // ACTIVE shows the countdown ring in place of a status icon. The lambda
                        // form lets the ring read activeProgress whenever it draws.
                        if (status == VoucherStatus.ACTIVE) {
                            CircularProgressIndicator(
                                progress = { activeProgress },
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.CenterVertically),
                                color = getContentColor(status),
                                strokeWidth = 2.dp,
                            )
                        } else {
                            // The circle behind the icon uses the negative signal color for
                            // EXPIRED and the dark primary color for REDEEMED. Any other
                            // non-ACTIVE status, READY included, gets cyan.
                            Icon(
                                painter = painterResource(getVoucherStatusIcon(status)),
                                contentDescription = status.name,
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.CenterVertically)
                                    .background(
                                        when (status) {
                                            VoucherStatus.EXPIRED -> LocalTheme.current.colors.signal.negative
                                            VoucherStatus.REDEEMED -> colorResource(R.color.colorPrimaryDark)
                                            else -> Color.Cyan
                                        },
                                        CircleShape,
                                    ),
                                tint = Color.White,
                            )
                        }
                        Spacer(Modifier.size(8.dp))
                        Text(
                            text = getInfoTextByStatus(context, voucher, benefitMessage),
                            color = getContentColor(status),
                            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
                        )
                        // The weighted spacer takes all leftover width, which pushes the arrow to
                        // the row's right edge.
                        Spacer(Modifier.weight(1f))
                        // If the drawable cannot be loaded, both values are null and the row ends
                        // without an arrow.
                        val arrowDrawable = AppCompatResources.getDrawable(context, R.drawable.baseline_keyboard_arrow_right_24)
                        val arrowPainter = arrowDrawable?.let { rememberDrawablePainter(it) }
                        arrowPainter?.let {
                            Icon(
                                painter = it,
                                contentDescription = "Menu",
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.CenterVertically),
                                tint = getContentColor(status),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * READY and ACTIVE get their own gradients, and every other status uses the theme's base surface
 * color. All three share the same 15 dp corner radius as the header.
 */
@Composable
private fun Modifier.setVoucherBackground(status: VoucherStatus): Modifier {
    return if (status == VoucherStatus.READY) {
        background(getVoucherReadyBrushBackground(), RoundedCornerShape(15.dp))
    } else if (status == VoucherStatus.ACTIVE) {
        background(getVoucherActiveBrushBackground(), RoundedCornerShape(15.dp))
    } else {
        background(
            if (isSystemInDarkTheme()) {
                LocalTheme.current.colors.surface.base
            } else LocalTheme.current.colors.surface.base,
            RoundedCornerShape(15.dp),
        )
    }
}

/**
 * Two-stop linear gradient for ACTIVE cards. With the default start and end offsets it runs from
 * the top-left to the bottom-right of the area it fills.
 */
fun getVoucherActiveBrushBackground(): Brush {
    return Brush.linearGradient(
        listOf(Color(0xFF009C84), Color(0xFF017563)),
    )
}

/**
 * Two-stop linear gradient for READY cards, built the same way as the ACTIVE one.
 */
fun getVoucherReadyBrushBackground(): Brush {
    return Brush.linearGradient(
        listOf(Color(0xFF172A6B), Color(0xFF3B5CB7)),
    )
}

/**
 * Only EXPIRED and REDEEMED have distinct icons; READY and every other status fall back to the
 * discount icon. The list item never asks for an ACTIVE icon, since it shows the ring instead.
 */
@DrawableRes
private fun getVoucherStatusIcon(status: VoucherStatus): Int {
    return when (status) {
        VoucherStatus.EXPIRED -> NxtR.drawable.nxt_cross_circle
        VoucherStatus.REDEEMED -> NxtR.drawable.nxt_checkmark_circle_solid
        VoucherStatus.READY -> NxtR.drawable.nxt_discount
        else -> NxtR.drawable.nxt_discount
    }
}

/**
 * White is for text on the two gradient backgrounds. Every other status uses the theme's disabled
 * content color.
 */
@Composable
private fun getContentColor(status: VoucherStatus): Color {
    return if (status == VoucherStatus.READY) {
        Color.White
    } else if (status == VoucherStatus.ACTIVE) {
        Color.White
    } else {
        LocalTheme.current.colors.content.disabled
    }
}

/**
 * Reads the status again from the voucher rather than taking it from the caller. Each branch fills
 * a different string resource with the voucher's own dates.
 */
private fun getInfoTextByStatus(context: Context, voucher: LoyaltyVoucher, benefitMessage: String): String {
    val status = voucher.getStatus(context)
    return when (status) {
        VoucherStatus.REDEEMED -> {
            // Falls back to the status's plain string when the redeem time is missing.
            voucher.lastRedeemAt?.let {
                context.getString(R.string.trm_nextgen_vouchers_redeemed_details, it.formatDate())
            } ?: context.getString(status.resource)
        }

        VoucherStatus.READY -> {
            // An empty benefitMessage selects the variant with only the validity date. Otherwise
            // the benefit text comes first, then the date. A null validTill yields an empty date
            // through formatDate.
            if (benefitMessage.isEmpty()) {
                context.resources.getString(R.string.trm_nextgen_vouchers_ready_details, voucher.validTill.formatDate())
            } else {
                context.resources.getString(
                    R.string.trm_nextgen_vouchers_ready_details2,
                    benefitMessage,
                    voucher.validTill.formatDate(),
                )
            }
        }

        VoucherStatus.ACTIVE -> {
            // The activation end time is a string parsed with toDate's default pattern and shown
            // as hours and minutes. For example, a value whose time part is 14:05:00 shows as
            // 14:05. A string that does not match the pattern makes parse throw ParseException.
            context.getString(
                status.resource,
                voucher.getActivationEndTime(context)
                    .toDate()
                    ?.let { SimpleDateFormat("HH:mm").format(it) },
            )
        }

        else -> context.getString(status.resource)
    }
}

/**
 * Null yields an empty string instead of throwing. Otherwise the date is formatted as two-digit
 * day, two-digit month and four-digit year, in the default locale.
 */
fun Date?.formatDate(): String {
    if (this == null) {
        return ""
    }
    return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(this)
}

/**
 * Converts HTML markup to plain text; flag 0 is the legacy parsing mode. Any exception is logged
 * and turned into an empty string, so callers always get a string.
 */
fun getDescription(description: String): String {
    return try {
        Html.fromHtml(description, 0).toString()
    } catch (e: Exception) {
        Log.e("PoiItem", "Description parsing error $e")
        ""
    }
}

/**
 * The default pattern is a local date-time with a literal T and no zone, read in the device's
 * default locale and time zone.
 */
private fun String.toDate(format: String = "yyyy-MM-dd'T'HH:mm:ss"): Date? {
    return SimpleDateFormat(format, Locale.getDefault()).parse(this)
}

/**
 * Pauses the given timer and returns another one. When a redeem happened less than the threshold
 * ago, the new timer covers only the remaining seconds and is already started. Otherwise it is
 * built from the full threshold in minutes and left unstarted, so the caller must start it if
 * needed.
 */
fun setupTimer(
    timer: SimpleCountDownTimer,
    context: Context,
    voucher: LoyaltyVoucher,
    listener: SimpleCountDownTimer.OnCountDownListener,
): SimpleCountDownTimer {
    timer.pause()
    val resources = context.resources
    if (voucher.lastRedeemAt != null) {
        val passedTimerSeconds = getPassedTimerSeconds(voucher)
        // Example: with a 10-minute setting, the window is 600 s. A redeem 135 s ago passes the
        // check and leaves 465 s for the new timer; a redeem 600 s or more ago falls through.
        if (passedTimerSeconds < resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes) * 60L) {
            return SimpleCountDownTimer(
                0,
                resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes) * 60L - passedTimerSeconds,
                1,
                listener,
            ).apply {
                start(true)
            }
        }
    }
    // Here the threshold goes in as the first argument and the second is zero, matching the timer
    // VoucherListItem builds before calling this.
    return SimpleCountDownTimer(
        resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes).toLong(),
        0,
        1,
        listener,
    )
}

/**
 * A null lastRedeemAt becomes Long.MAX_VALUE milliseconds, which is never under the threshold.
 * setupTimer only calls this when lastRedeemAt is set.
 */
private fun getPassedTimerSeconds(voucher: LoyaltyVoucher): Long {
    // Integer division drops partial seconds, so a redeem 90,500 ms ago counts as 90 s.
    val lastRedeemMillis = voucher.lastRedeemAt?.let { TimeUtil.currentTimeMillis() - it.time } ?: Long.MAX_VALUE
    return lastRedeemMillis / 1000
}

@Preview
@Composable
fun NextgenVoucherListItemPreview() {
    // Builds a mock sponsor, voucher type and voucher, then renders one item with no location, so
    // the distance chip is absent. Which status branch shows depends on what voucher.getStatus
    // computes from the mock values.
    val context = LocalContext.current
    val imageLoader = ImageLoader(context)
    val sponsor = LoyaltySponsor().apply {
        name = "Mock Sponsor Name"
        logoRef = "mock_logo_ref"
        webUrl = "https://mock-sponsor-website.com"
        description = "Mock Sponsor Description"
    }

    val type = LoyaltyVoucherType().apply {
        description = "Mock Description"
        benefitMessage = "Mock Benefit Message"
        imageRef = "https://static.vecteezy.com/system/resources/thumbnails/025/282/026/small_2x/stock-of-mix-a-cup-coffee-latte-more-motive-top-view-foodgraphy-generative-ai-photo.jpg"
        iconRef = "mock_icon_ref"
        name = "Mock Name"
        redeemConditions = "Mock Redeem Conditions"
        maxVouchers = 10
        maxRedeems = 5
        redeemLayout = 1
        sponsorRef = sponsor
        voucherType = "Mock Voucher Type"
    }
    // Arguments are positional and follow the LoyaltyVoucher constructor. The type built above is
    // what lets the item render past its null check.
    val mockVoucher = LoyaltyVoucher(
        0,
        true,
        Date(),
        1,
        1,
        1,
        1,
        "ABC123",
        1,
        1,
        Date(),
        Date(),
        "",
        type,
        1,
        null,
    )
    // A non-empty benefit message is passed so a READY status would use the benefit-and-date text
    // variant.
    VoucherListItem(
        context,
        imageLoader,
        "Mock Description",
        "Mock Benefit Message",
        "Mock Type Name",
        mockVoucher,
        null,
        onVoucherSelected = {},
    )
}
