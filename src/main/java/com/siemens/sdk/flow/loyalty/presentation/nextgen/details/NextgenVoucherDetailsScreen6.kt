/*
 * Builds a voucher details screen as three nested layers around the details content, one layer per
 * sheet state: redeem confirmation, then redeemed, then feedback. Each layer's invoke hands two
 * remembered lambdas to a.a, one built from a small set of fields and one for the next layer in,
 * then wraps the innermost layer in a full-size frame. Every constructor field, including the
 * shared MutableState flags, the ValueHolder2 timer text and all three sheet states, is passed
 * down unchanged until it reaches the innermost content, so the deepest level can reach every
 * sheet. Each layer repeats the same dark-or-light background choice and the same paddings.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.details

import android.app.Activity
import android.content.Context
import android.location.Location

import androidx.compose.material.a
import androidx.compose.foundation.layout.g
import androidx.compose.ui.d
import androidx.navigation.b

import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorShop
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType

import talnolor.Color3
import talnolor.ColorFactory
import talnolor.ComposeColorScheme
import talnolor.Composer
import talnolor.CoroutineScope2
import talnolor.FrameComponents
import talnolor.MutableState
import talnolor.ModifierExtensions
import talnolor.OfferSource
import talnolor.PaddingValuesFactory
import talnolor.ShapeConstants
import talnolor.TransitUtils
import talnolor.TwoArgFunction
import talnolor.ValueHolder2
import talnolor.leb

// Redeem confirmation sheet, hosting the redeemed sheet as its screen content.
internal class NextgenVoucherDetailsScreen6(
    private val redeemConfirmationSheetState: leb,
    private val context: Context,
    private val coroutineScope: CoroutineScope2,
    private val viewModel: NextgenVoucherDetailsViewModel,
    private val voucher: LoyaltyVoucher,
    private val redeemedSheetState: leb,
    private val voucherType: LoyaltyVoucherType,
    private val imageLoader: OfferSource,
    private val feedbackSheetState: leb,
    private val navController: b,
    private val isBackButtonClicked: MutableState<Boolean>,
    private val typeDescription: String,
    private val shops: List<LoyaltySponsorShop>,
    private val distance: String,
    private val activity: Activity,
    private val isReadyOrActive: Boolean,
    private val userLocation: MutableState<Location>,
    private val isFeedbackAvailable: MutableState<Boolean>,
    private val isFeedbackClosed: MutableState<Boolean>,
    private val sponsorDescription: String,
    private val isExpanded: MutableState<Boolean>,
    private val isTimerActive: MutableState<Boolean>,
    private val missingTime: ValueHolder2<String>
) : TwoArgFunction<Composer, Int, Unit> {
    /**
     * Both arguments come from the composer that runs this lambda, and the whole sheet stack is
     * rebuilt from this object's fields on each call that is not skipped.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Work is skipped only when the low two bits of changed equal 2 and the composer reports
        // it is skipping; any other bit pattern, or a composer that is not skipping, runs the full
        // body.
        if ((changed and 3) != 2 || !composer.skipping) {
            // This padding is passed to a.a on its own; an equal set of values is built again
            // below for the modifier, so a spacing change must be made in both places.
            val paddingValues = PaddingValuesFactory.of(
                16.0f,
                16.0f,
                0.0f,
                0.0f,
                12
            )

            // The same dark-scheme test and fixed color long appear in all four classes here, so a
            // background change has to be repeated in each one to stay consistent.
            val backgroundColor = if (ComposeColorScheme.isDark(composer)) ColorFactory.fromLong(4279506977L) else Color3.defaultLight
            // The modifier gets its own new padding object from PaddingValuesFactory.of rather
            // than reusing paddingValues above.
            val modifier = ModifierExtensions.withLayer(
                d.a.b,
                PaddingValuesFactory.of(
                    16.0f,
                    16.0f,
                    0.0f,
                    0.0f,
                    12
                )
            )

            // Only context, coroutine scope, view model, voucher and the redeem confirmation sheet
            // state reach this content lambda; the other fields go to the inner layer instead.
            val content = TransitUtils.rememberHq(
                -1184110473,
                NextgenVoucherDetailsScreen6Content1(
                    context,
                    coroutineScope,
                    viewModel,
                    voucher,
                    redeemConfirmationSheetState
                ),
                composer
            )
            // The local alias is passed both to a.a and to the next layer, where it fills the
            // redeemConfirmationSheetState slot, so the innermost content can still reach this
            // sheet.
            val sheetState = redeemConfirmationSheetState
            // Arguments are positional: content, modifier, sheet state, a false flag, padding,
            // zero float, background color, two zero longs, the inner-layer lambda, then the
            // composer and a fixed int.
            a.a(
                content,
                modifier,
                sheetState,
                false,
                paddingValues,
                0.0f,
                backgroundColor,
                0L,
                0L,
                TransitUtils.rememberHq(
                    -409254352,
                    NextgenVoucherDetailsScreen6Content2(
                        redeemedSheetState,
                        viewModel,
                        voucherType,
                        voucher,
                        coroutineScope,
                        imageLoader,
                        feedbackSheetState,
                        navController,
                        isBackButtonClicked,
                        typeDescription,
                        context,
                        shops,
                        distance,
                        activity,
                        isReadyOrActive,
                        sheetState,
                        userLocation,
                        isFeedbackAvailable,
                        isFeedbackClosed,
                        sponsorDescription,
                        isExpanded,
                        isTimerActive,
                        missingTime
                    ),
                    composer
                ),
                composer,
                805306886
            )
        } else {
            // Reached only in the skip case tested above, so no new lambdas or sheet are created
            // for this call.
            composer.skipToGroupEnd()
        }
    }
}

// Redeemed sheet, hosting the feedback sheet as its screen content.
internal class NextgenVoucherDetailsScreen6Content2(
    private val redeemedSheetState: leb,
    private val viewModel: NextgenVoucherDetailsViewModel,
    private val voucherType: LoyaltyVoucherType,
    private val voucher: LoyaltyVoucher,
    private val coroutineScope: CoroutineScope2,
    private val imageLoader: OfferSource,
    private val feedbackSheetState: leb,
    private val navController: b,
    private val isBackButtonClicked: MutableState<Boolean>,
    private val typeDescription: String,
    private val context: Context,
    private val shops: List<LoyaltySponsorShop>,
    private val distance: String,
    private val activity: Activity,
    private val isReadyOrActive: Boolean,
    private val redeemConfirmationSheetState: leb,
    private val userLocation: MutableState<Location>,
    private val isFeedbackAvailable: MutableState<Boolean>,
    private val isFeedbackClosed: MutableState<Boolean>,
    private val sponsorDescription: String,
    private val isExpanded: MutableState<Boolean>,
    private val isTimerActive: MutableState<Boolean>,
    private val missingTime: ValueHolder2<String>
) : TwoArgFunction<Composer, Int, Unit> {
    /**
     * Works the same way as NextgenVoucherDetailsScreen6.invoke, but for the redeemed sheet, and
     * one level further in.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Uses the same skip test as the outer layer: low bits of changed equal to 2 together with
        // a skipping composer.
        if ((changed and 3) != 2 || !composer.skipping) {
            // Repeats the outer layer's padding values, again built twice so that paddingValues
            // and the modifier stay separate objects.
            val paddingValues = PaddingValuesFactory.of(
                16.0f,
                16.0f,
                0.0f,
                0.0f,
                12
            )

            // Same dark-or-light background choice as the other layers, evaluated against this
            // composer.
            val backgroundColor = if (ComposeColorScheme.isDark(composer)) ColorFactory.fromLong(4279506977L) else Color3.defaultLight
            // Padding for the modifier matches paddingValues above; keep the two calls equal when
            // editing spacing.
            val modifier = ModifierExtensions.withLayer(
                d.a.b,
                PaddingValuesFactory.of(
                    16.0f,
                    16.0f,
                    0.0f,
                    0.0f,
                    12
                )
            )

            // Each rememberHq call in this file uses a different constant key; this one wraps the
            // content built from view model, voucher type, voucher, scope, image loader and
            // redeemed sheet state.
            val content2 = TransitUtils.rememberHq(
                2079477726,
                NextgenVoucherDetailsScreen6Content21(
                    viewModel, voucherType, voucher, coroutineScope, imageLoader, redeemedSheetState
                ),
                composer
            )
            // The alias ends up in the redeemedSheetState slot of the next layer, the fourteenth
            // constructor argument.
            val sheetState = redeemedSheetState
            // The argument order matches the outer layer's call exactly, with only the sheet
            // state, the content lambda and the inner lambda changed.
            a.a(
                content2,
                modifier,
                sheetState,
                false,
                paddingValues,
                0.0f,
                backgroundColor,
                0L,
                0L,
                TransitUtils.rememberHq(
                    1080110743,
                    NextgenVoucherDetailsScreen6Content22(
                        feedbackSheetState,
                        voucherType,
                        voucher,
                        navController,
                        isBackButtonClicked,
                        typeDescription,
                        context,
                        shops,
                        viewModel,
                        distance,
                        activity,
                        isReadyOrActive,
                        coroutineScope,
                        sheetState,
                        redeemConfirmationSheetState,
                        imageLoader,
                        userLocation,
                        isFeedbackAvailable,
                        isFeedbackClosed,
                        sponsorDescription,
                        isExpanded,
                        isTimerActive,
                        missingTime
                    ),
                    composer
                ),
                composer,
                805306886
            )
        } else {
            // Skip branch; the previously composed sheet is kept without rebuilding either lambda.
            composer.skipToGroupEnd()
        }
    }
}

// Feedback sheet, hosting the details screen as its screen content.
internal class NextgenVoucherDetailsScreen6Content22(
    private val feedbackSheetState: leb,
    private val voucherType: LoyaltyVoucherType,
    private val voucher: LoyaltyVoucher,
    private val navController: b,
    private val isBackButtonClicked: MutableState<Boolean>,
    private val typeDescription: String,
    private val context: Context,
    private val shops: List<LoyaltySponsorShop>,
    private val viewModel: NextgenVoucherDetailsViewModel,
    private val distance: String,
    private val activity: Activity,
    private val isReadyOrActive: Boolean,
    private val coroutineScope: CoroutineScope2,
    private val redeemedSheetState: leb,
    private val redeemConfirmationSheetState: leb,
    private val imageLoader: OfferSource,
    private val userLocation: MutableState<Location>,
    private val isFeedbackAvailable: MutableState<Boolean>,
    private val isFeedbackClosed: MutableState<Boolean>,
    private val sponsorDescription: String,
    private val isExpanded: MutableState<Boolean>,
    private val isTimerActive: MutableState<Boolean>,
    private val missingTime: ValueHolder2<String>
) : TwoArgFunction<Composer, Int, Unit> {
    /**
     * Feedback-sheet layer; it follows the same pattern as the two outer invoke methods and is the
     * last level that calls a.a.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Identical skip condition to the outer layers.
        if ((changed and 3) != 2 || !composer.skipping) {
            // Same padding values as the outer layers, again built once here and once more inside
            // the modifier.
            val paddingValues = PaddingValuesFactory.of(
                16.0f,
                16.0f,
                0.0f,
                0.0f,
                12
            )

            // Background color is decided the same way as in every other layer of this file.
            val backgroundColor = if (ComposeColorScheme.isDark(composer)) ColorFactory.fromLong(4279506977L) else Color3.defaultLight
            // Same pattern as before: the modifier wraps its own padding instance.
            val modifier = ModifierExtensions.withLayer(
                d.a.b,
                PaddingValuesFactory.of(
                    16.0f,
                    16.0f,
                    0.0f,
                    0.0f,
                    12
                )
            )

            // This content lambda gets only the feedback sheet state, voucher type and voucher,
            // the smallest set of any layer.
            val content3 = TransitUtils.rememberHq(
                -1566091707,
                NextgenVoucherDetailsScreenContent3(feedbackSheetState, voucherType, voucher),
                composer
            )
            // Passed as the nineteenth argument of NextgenVoucherDetailsScreen6Content222, its
            // feedbackSheetState slot; constructors here take many fields of the same type, such
            // as three leb sheet states and several MutableState<Boolean> flags, so a swapped
            // position would still compile.
            val sheetState = feedbackSheetState
            // Last a.a call in the chain; its inner lambda is the framed details content rather
            // than another sheet layer.
            a.a(
                content3,
                modifier,
                sheetState,
                false,
                paddingValues,
                0.0f,
                backgroundColor,
                0L,
                0L,
                TransitUtils.rememberHq(
                    -857819650,
                    NextgenVoucherDetailsScreen6Content222(
                        navController,
                        isBackButtonClicked,
                        typeDescription,
                        voucher,
                        context,
                        shops,
                        viewModel,
                        distance,
                        activity,
                        isReadyOrActive,
                        coroutineScope,
                        redeemedSheetState,
                        redeemConfirmationSheetState,
                        voucherType,
                        imageLoader,
                        userLocation,
                        isFeedbackAvailable,
                        isFeedbackClosed,
                        sheetState,
                        sponsorDescription,
                        isExpanded,
                        isTimerActive,
                        missingTime
                    ),
                    composer
                ),
                composer,
                805306886
            )
        } else {
            // Skip path when nothing relevant changed for this layer.
            composer.skipToGroupEnd()
        }
    }
}

// Full-size background frame around the voucher details.
internal class NextgenVoucherDetailsScreen6Content222(
    private val navController: b,
    private val isBackButtonClicked: MutableState<Boolean>,
    private val typeDescription: String,
    private val voucher: LoyaltyVoucher,
    private val context: Context,
    private val shops: List<LoyaltySponsorShop>,
    private val viewModel: NextgenVoucherDetailsViewModel,
    private val distance: String,
    private val activity: Activity,
    private val isReadyOrActive: Boolean,
    private val coroutineScope: CoroutineScope2,
    private val redeemedSheetState: leb,
    private val redeemConfirmationSheetState: leb,
    private val voucherType: LoyaltyVoucherType,
    private val imageLoader: OfferSource,
    private val userLocation: MutableState<Location>,
    private val isFeedbackAvailable: MutableState<Boolean>,
    private val isFeedbackClosed: MutableState<Boolean>,
    private val feedbackSheetState: leb,
    private val sponsorDescription: String,
    private val isExpanded: MutableState<Boolean>,
    private val isTimerActive: MutableState<Boolean>,
    private val missingTime: ValueHolder2<String>
) : TwoArgFunction<Composer, Int, Unit> {
    /**
     * Innermost layer: instead of calling a.a it draws a frame and puts the details content inside
     * it.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Same skip rule as the three sheet layers.
        if ((changed and 3) != 2 || !composer.skipping) {
            // The modifier is built from g.c, the same dark-or-light color used by the sheets and
            // ShapeConstants.defaultShape, so the frame background matches the sheet backgrounds.
            val modifier = androidx.compose.foundation.a.b(
                g.c,
                if (ComposeColorScheme.isDark(composer)) ColorFactory.fromLong(4279506977L) else Color3.defaultLight,
                ShapeConstants.defaultShape
            )
            // All twenty-three fields are handed on unchanged, in a new positional order that must
            // match the constructor of NextgenVoucherDetailsScreen6Content2221.
            val content = NextgenVoucherDetailsScreen6Content2221(
                navController,
                isBackButtonClicked,
                typeDescription,
                voucher,
                context,
                shops,
                viewModel,
                distance,
                activity,
                isReadyOrActive,
                coroutineScope,
                redeemedSheetState,
                redeemConfirmationSheetState,
                voucherType,
                imageLoader,
                userLocation,
                isFeedbackAvailable,
                isFeedbackClosed,
                feedbackSheetState,
                sponsorDescription,
                isExpanded,
                isTimerActive,
                missingTime
            )
            // The content is wrapped with its own rememberHq key before being passed to
            // FrameComponents.frame together with the modifier, the composer and two fixed ints.
            FrameComponents.frame(modifier, TransitUtils.rememberHq(-1929845996, content, composer), composer, 48, 0)
        } else {
            // Skip branch; the frame and its content are not rebuilt.
            composer.skipToGroupEnd()
        }
    }
}
