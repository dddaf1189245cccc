/*
 * Builds the ticket screens in Compose. renderTicketState uses the state's ordinal to choose
 * between ticket content inside an action bar and a progress indicator. renderTicket lays out a
 * scrolling column with a square code area, text rows, an optional animated logo and an optional
 * barcode. The code area depends on ProductPrice: it shows nothing, a live countdown ring, or a
 * loaded image with an optional error line. renderCountdown reads the supplied clock once per
 * frame and animates the ring toward the fraction of the validity still left.
 */
package talnolor

import android.graphics.Bitmap
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.rendavia.mobility.ticket.ui.R
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.math.ceil
import kotlin.time.Duration

// Screens
// region Ticket Screen

@Composable
private fun renderCountdown(endTime: Instant, totalTime: Duration, time: RouteData, modifier: Modifier) {

    // remember has no key, so this holds its first value across recompositions; the effect below
    // keeps it current. The value is the milliseconds from now until endTime and turns negative
    // once endTime has passed.
    val timeLeft = remember {
        mutableLongStateOf(time.now().until(endTime, ChronoUnit.MILLIS))
    }
    // The fraction of the validity still left: for example, 15000 ms left of a 60 s total targets
    // 0.25. The 500 ms linear tween smooths the jumps between frame updates.
    val progress = animateFloatAsState(
        targetValue = timeLeft.longValue.toFloat() / totalTime.inWholeMilliseconds,
        animationSpec = tween(durationMillis = 500, easing = LinearEasing),
    )
    // Keyed on endTime, so a new end time restarts the loop. The loop never exits by itself and
    // stops only when the effect is cancelled.
    LaunchedEffect(endTime) {
        // Refreshes the remaining time on every frame
        while (true) {
            // Suspends until the next frame, so the clock is read once per frame rather than in a
            // busy loop.
            withFrameMillis { }
            timeLeft.longValue = time.now().until(endTime, ChronoUnit.MILLIS)
        }
    }

    Column(
        modifier = modifier.border(2.dp, MaterialTheme.colorScheme.tertiaryContainer, RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Butt caps and a zero gap make the filled arc meet the track flush.
        CircularProgressIndicator(
            progress = { progress.value },
            modifier = Modifier.size(100.dp, 100.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 8.dp,
            trackColor = MaterialTheme.colorScheme.background,
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
        )
        Spacer(Modifier.height(30.dp))
        // Rounds up, so a partial second counts as a whole one: 1200 ms shows 2 and 1 ms shows 1.
        // Negative values round toward zero, so -500 ms shows 0 and -1500 ms shows -1.
        val seconds = ceil(timeLeft.longValue / 1000.0).toInt()
        // seconds is passed twice: once to pick the plural form and once as the format argument.
        Text(
            text = pluralStringResource(R.plurals.eos_mob_ticket__barcode_countdown_seconds, seconds, seconds),
            fontSize = 18.sp,
            fontWeight = FontWeight.W800
        )
        Text(
            text = stringResource(R.string.eos_mob_ticket__barcode_countdown_subtitle),
            fontSize = 12.sp,
            fontWeight = FontWeight.W500
        )
    }
}

@Composable
private fun renderTicket(
    ticket: Ticket,
    ticketData: ProductPrice,
    time: RouteData,
    logoState: LogoState,
    barcodeBitmap: Bitmap?,
    offerSource: OfferSource,
    onBrightnessChange: NoArgFunction<Unit>,
) {

    // Used as top padding, so the scrolling content starts below the header.
    val headerHeight = dimensionResource(id = R.dimen.eos_mob_ticket__ticket_header_height)

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(
                top = headerHeight,
                bottom = 16.dp
            )
    ) {
        // Adds the status bar height on top of the header padding, so the content clears both.
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        // Every code-area variant uses this modifier, so the countdown, the image and the empty
        // placeholder all fill the same square: full width minus 12 dp on each side.
        val codeModifier = Modifier
            .padding(start = 12.dp, top = 16.dp, end = 12.dp)
            .fillMaxWidth()
            .aspectRatio(1f)
        when (ticketData) {
            // None draws nothing, so no square is reserved and the text rows move up.
            ProductPrice.None -> {}
            is ProductPrice.Countdown -> {
                renderCountdown(ticketData.validUntil, ticketData.validity, time, codeModifier)
            }
            is ProductPrice.Loaded -> {
                if (ticketData.image != null) {
                    // Tapping the image calls the brightness callback; a null indication means no
                    // visual press feedback is drawn.
                    AsyncImage(
                        model = ticketData.image.model,
                        contentDescription = null,
                        imageLoader = offerSource,
                        modifier = codeModifier.clickable(interactionSource = null, indication = null) {
                            onBrightnessChange()
                        },
                        contentScale = ContentScale.Fit,
                    )
                } else {
                    // The empty Box takes up the same square that the image would, so the rows
                    // below keep their position.
                    Box(codeModifier)
                }
                // Copied into a local so the null check smart-casts it for the Text below.
                val error = ticketData.error
                if (error != null) {
                    Text(
                        text = error.toString(),
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .fillMaxWidth(),
                        color = colorResource(R.color.eos_ui_error),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        Text(
            text = "",
            modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
            fontSize = 14.sp,
            lineHeight = 23.sp
        )
        Text(
            text = "",
            modifier = Modifier.padding(start = 24.dp, top = 28.dp, end = 24.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Only the Animated state shows a logo; any other state adds neither content nor space.
        if (logoState is LogoState.Animated) {
            AnimatedLogo(
                state = logoState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp)
                    .height(30.dp)
            )
        }
        // The barcode box is at least 150 dp tall even when the bitmap is drawn shorter.
        if (barcodeBitmap != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                    .heightIn(min = 150.dp)
            ) {
                ImageComposable(bitmap = barcodeBitmap.asImageBitmap(), modifier = Modifier.fillMaxWidth())
            }
        }
        // Keeps the last element above the navigation bar when the column is scrolled to its end.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }

}


/**
 * Inputs are forwarded unchanged to the section content. close serves as onCancel for both the
 * content and the progress indicator.
 */
@Composable
internal fun renderTicketState(
    ticket: Ticket,
    ticketState: TicketState,
    nativeHeaderState: SizedLayoutData,
    entitlementCode: ProductPrice,
    timeProvider: RouteData,
    animatedLogoState: LogoState,
    bitmap: Bitmap?,
    imageLoader: OfferSource,
    toggleScreenBrightness: NoArgFunction<Unit>,
    close: NoArgFunction<Unit>,
    ticketAction: UnaryFunction<Any?, Unit>,
) {

    // Wraps the section content in an action bar that has no actions and is never loading;
    // ticketAction is passed on as the selection handler.
    @Composable
    fun viewTicketContent() {
        TicketActionBar(
            actions = null,
            onActionSelected = ticketAction,
            isLoading = false,
            content = {
                renderTicketSectionContent(
                    ticket = ticket,
                    ticketData = entitlementCode,
                    time = timeProvider,
                    logoState = animatedLogoState,
                    barcodeBitmap = bitmap,
                    offerSource = imageLoader,
                    onBrightnessChange = toggleScreenBrightness,
                    headerState = nativeHeaderState,
                    onCancel = close
                )
            },
        )
    }

    // The branch depends on the position of each TicketState constant, not on its name, so
    // reordering the enum changes the screen shown. Ordinals 0 to 2 show the ticket, 3 shows a
    // cancellable progress indicator, and any other ordinal throws.
    when (ticketState.ordinal) {
        0,
        1,
        2 -> {
            viewTicketContent()
        }
        3 -> {
            ProgressIndicator(onCancel = close)
        }
        else -> throw NoWhenBranchMatchedException()
    }

}
