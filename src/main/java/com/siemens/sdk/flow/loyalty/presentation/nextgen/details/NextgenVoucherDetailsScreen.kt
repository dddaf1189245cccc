/*
 * Shows a loyalty voucher's details screen in Compose and runs its redeem flow. The screen
 * composable reads the view model's redeem result, remaining time and timer-finished flows, along
 * with the lifecycle state, and reacts to each one in a keyed effect. A successful redeem restarts
 * the countdown and swaps the confirmation sheet for the redeemed sheet. A finished timer hides
 * that sheet and leaves the screen. Sponsor branch JSON becomes a shop list sorted by distance
 * from a user location that arrives asynchronously. All of this state is handed to a private
 * content composable that stacks three bottom sheets over the details frame.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.details

import talnolor.AppTheme

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorShop
import talnolor.Content
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import com.google.gson.Gson
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorBranchInfo
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.RedeemResponse
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.loyalty.presentation.nextgen.NextgenVouchersActivity
import com.siemens.sdk.flow.utils.SimpleCountDownTimer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Parses with the device's default locale. SimpleDateFormat.parse reads only as much of the string
 * as the pattern needs, so trailing text such as seconds is ignored. It throws ParseException when
 * the start of the string does not match the pattern.
 */
private fun toDate(dateString: String, format: String = "yyyy-MM-dd'T'HH:mm"): Date? {
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    return sdf.parse(dateString)
}

/**
 * Only an ACTIVE voucher gets an argument in its status string: the activation end time formatted
 * as hours and minutes. Every other status uses its resource string as it is. If the end time
 * parses to null, null is passed as the format argument.
 */
@SuppressLint("SimpleDateFormat")
private fun getStatusString(context: Context, voucher: LoyaltyVoucher): String {
    val status = voucher.getStatus(context)
    return if (status == VoucherStatus.ACTIVE) {
        // The end time is parsed with toDate's default minute-precision pattern, so it must start
        // in that shape.
        val expiry = toDate(voucher.getActivationEndTime(context))
        context.resources.getString(
            status.resource,
            expiry?.let { SimpleDateFormat("HH:mm").format(it) },
        )
    } else {
        context.resources.getString(status.resource)
    }
}

/**
 * Entry composable for the screen. testMode defaults to Compose's inspection mode, so previews
 * skip view model initialisation. The remembered flags are created here and passed down as
 * MutableState, so the nested sheets and the frame can write to them and this function recomposes.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NextgenVoucherDetailsScreen(
    activity: Activity,
    imageLoader: ImageLoader,
    voucher: LoyaltyVoucher,
    navController: NavController,
    viewModel: NextgenVoucherDetailsViewModel = viewModel(),
    testMode: Boolean = LocalInspectionMode.current,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // This check sits in the composable body rather than in an effect, so init runs on every
    // composition pass of this function.
    if (!testMode) {
        viewModel.init(context)
    }

    // Collecting the lifecycle flow as state re-keys the RESUMED effect below on every lifecycle
    // transition.
    val lifecycleState by lifecycle.currentStateFlow.collectAsState()
    val redeemResult by viewModel.redeemResult.collectAsState()
    // The State object itself is kept so the content can read the time lazily. The delegated value
    // below serves only as the effect key.
    val missingTimeState = viewModel.missingTimerResult.collectAsState()
    val missingTime by missingTimeState
    val timerFinished by viewModel.onTimerFinish.collectAsState()

    val showDialog = remember { mutableStateOf(false) }

    // The State is passed down whole so children can also replace the location. Writes through the
    // delegate recompose this function, which re-sorts the shops and recomputes nearestDistance.
    val userLocationState = remember { mutableStateOf<Location?>(null) }
    var userLocation: Location? by userLocationState

    val isTimerActive = remember { mutableStateOf(false) }
    val isFeedbackAvailable = remember { mutableStateOf(false) }
    // Passed to the frame as isFeedbackClosed. Likewise redeemed becomes isBackButtonClicked and
    // showDialog becomes isExpanded.
    val userConfirmRedeem = remember { mutableStateOf(false) }
    val redeemed = remember { mutableStateOf(false) }

    // Unlike the other two sheets, the confirmation sheet keeps the default half-expanded stop, so
    // show() may open it halfway.
    val redeemConfirmationSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val redeemedSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val noThanksSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // With no voucher type the function returns here, after the state above has been remembered
    // but before any effect or UI is registered, so nothing is drawn.
    val voucherType = voucher.type ?: return
    val sponsor = voucherType.sponsorRef
    val description = viewModel.getDescription(voucherType.description)
    // A missing sponsor description is turned into an empty string before the view model formats
    // it.
    val sponsorDescription = viewModel.getDescription(sponsor.description ?: "")

    // This timer is kept across recompositions, so setupTimer in the effects below pauses the
    // running timer before it replaces it.
    var redeemTimer by remember {
        mutableStateOf(
            SimpleCountDownTimer(
                context.resources.getInteger(com.siemens.sdk.flow.R.integer.setting_trm_loy_redeem_threshold_minutes).toLong(),
                0L,
                1L,
                null,
            )
        )
    }

    // isActive is true only for READY and ACTIVE. Every other status counts as inactive for the
    // frame.
    val status = voucher.getStatus(context)
    val isActive = status == VoucherStatus.READY || status == VoucherStatus.ACTIVE
    // The JSON is parsed again on each composition. sortedBy is stable, so shops at equal distance
    // keep their JSON order. Until a location arrives, distances are measured from a newly created
    // Location.
    val branchInfo =
        Gson().fromJson(
            sponsor.branchInfo,
            LoyaltySponsorBranchInfo::class.java,
        ).shops.sortedBy { it.calculateDistance(userLocation ?: Location("")) }

    // Stays an empty string until the location callback has fired, and is recomputed on the
    // recomposition that callback causes.
    val nearestDistance =
        if (userLocation != null) {
            val gson = Gson()
            val branchInfo = gson.fromJson(sponsor.branchInfo, LoyaltySponsorBranchInfo::class.java)
            branchInfo.identifyNearestShopDistance(userLocation!!)
        } else {
            ""
        }

    // Retrieve the current location when the composable is first launched
    LaunchedEffect(Unit) {
        // The callback writes the delegated state, which schedules the recomposition that sorts
        // shops by real distance.
        viewModel.getUserLocation(context) { location ->
            userLocation = location
        }
    }

    // The timer is rebuilt from the view model when the lifecycle reaches RESUMED, so the
    // remaining redeem time is recomputed from the voucher rather than kept in this composable.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED) {
            redeemTimer = viewModel.setupTimer(redeemTimer, context, voucher)
        }
    }

    // The timer counts as active while there is remaining time
    LaunchedEffect(missingTime) {
        isTimerActive.value = missingTime > "0"
    }

    // hide() suspends until the sheet animation ends, so the back stack is popped only after the
    // redeemed sheet has closed.
    LaunchedEffect(timerFinished) {
        if (timerFinished) {
            redeemedSheetState.hide()
            navController.popBackStack()
        }
    }

    // The effect also runs on first composition with a null result, which goes down the else
    // branch and hides both sheets. Any response other than VR_CODE_REDEEM_OK does the same.
    // Because show() suspends, isFeedbackAvailable is set only after the redeemed sheet has
    // finished opening. If redeemResult changes during that animation, the effect is cancelled and
    // the flag is not set.
    LaunchedEffect(redeemResult) {
        if (redeemResult?.responseMessage == RedeemResponse.VR_CODE_REDEEM_OK) {
            // The timer is set up from the voucher before start so the countdown reflects the
            // voucher's state instead of the idle threshold-minute timer remembered above.
            redeemTimer = viewModel.setupTimer(redeemTimer, context, voucher)
            redeemTimer.start(true)
            redeemConfirmationSheetState.hide()
            redeemedSheetState.show()
            isFeedbackAvailable.value = true
        } else {
            redeemConfirmationSheetState.hide()
            redeemedSheetState.hide()
        }
    }

    // The status text is rebuilt on every composition, so it follows status changes read from the
    // voucher.
    AppTheme {
        NextgenVoucherDetailsContent(
            redeemConfirmationSheetState = redeemConfirmationSheetState,
            context = context,
            coroutineScope = coroutineScope,
            viewModel = viewModel,
            voucher = voucher,
            redeemedSheetState = redeemedSheetState,
            voucherType = voucherType,
            imageLoader = imageLoader,
            noThanksSheetState = noThanksSheetState,
            navController = navController,
            redeemed = redeemed,
            description = description,
            shops = branchInfo,
            nearestDistance = nearestDistance,
            activity = activity,
            isActive = isActive,
            statusText = getStatusString(context, voucher),
            userLocation = userLocationState,
            isFeedbackAvailable = isFeedbackAvailable,
            userConfirmRedeem = userConfirmRedeem,
            sponsorDescription = sponsorDescription,
            showDialog = showDialog,
            isTimerActive = isTimerActive,
            missingTime = missingTimeState,
        )
    }
}

/**
 * The details screen inside its three sheets: the redeem confirmation sheet wraps the redeemed
 * sheet, which wraps the feedback sheet, which wraps the details frame. Reordering the layers
 * changes which sheet draws above the others. Every sheet has rounded top corners, no drag
 * gestures and the screen's dark or light background.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun NextgenVoucherDetailsContent(
    redeemConfirmationSheetState: ModalBottomSheetState,
    context: Context,
    coroutineScope: CoroutineScope,
    viewModel: NextgenVoucherDetailsViewModel,
    voucher: LoyaltyVoucher,
    redeemedSheetState: ModalBottomSheetState,
    voucherType: LoyaltyVoucherType,
    imageLoader: ImageLoader,
    noThanksSheetState: ModalBottomSheetState,
    navController: NavController,
    redeemed: MutableState<Boolean>,
    description: String,
    shops: List<LoyaltySponsorShop>,
    nearestDistance: String,
    activity: Activity,
    isActive: Boolean,
    statusText: String,
    userLocation: MutableState<Location?>,
    isFeedbackAvailable: MutableState<Boolean>,
    userConfirmRedeem: MutableState<Boolean>,
    sponsorDescription: String,
    showDialog: MutableState<Boolean>,
    isTimerActive: MutableState<Boolean>,
    missingTime: State<String?>,
) {
    // The same shape both clips each layout and rounds each sheet.
    val sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    // Every layer repeats this colour, so all sheets and the frame share one background.
    val backgroundColor = if (isSystemInDarkTheme()) Color(0xFF141821) else Color.White
    // Each sheet helper returns a function that is applied here to the sheet's column scope
    // through this.
    ModalBottomSheetLayout(
        sheetContent = {
            RedeemConfirmationSheetContent(context, coroutineScope, viewModel, voucher, redeemConfirmationSheetState)(this)
        },
        modifier = Modifier.clip(sheetShape),
        sheetState = redeemConfirmationSheetState,
        sheetGesturesEnabled = false,
        sheetShape = sheetShape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = backgroundColor,
    ) {
        // Gestures are disabled on every layer, so sheets open and close only through their
        // state's show and hide calls.
        ModalBottomSheetLayout(
            sheetContent = {
                RedeemedSheetContent(viewModel, voucherType, voucher, coroutineScope, imageLoader, redeemedSheetState)(this)
            },
            modifier = Modifier.clip(sheetShape),
            sheetState = redeemedSheetState,
            sheetGesturesEnabled = false,
            sheetShape = sheetShape,
            sheetElevation = 0.dp,
            sheetBackgroundColor = backgroundColor,
        ) {
            ModalBottomSheetLayout(
                sheetContent = {
                    FeedbackSheetContent(noThanksSheetState, voucherType, voucher)(this)
                },
                modifier = Modifier.clip(sheetShape),
                sheetState = noThanksSheetState,
                sheetGesturesEnabled = false,
                sheetShape = sheetShape,
                sheetElevation = 0.dp,
                sheetBackgroundColor = backgroundColor,
            ) {
                // The frame gets the same background as the sheets, so no colour edge shows
                // between a sheet and the screen behind it.
                Content(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
                    // Several values are renamed at this boundary. redeemed arrives as
                    // isBackButtonClicked, userConfirmRedeem as isFeedbackClosed, showDialog as
                    // isExpanded, and the confirmation state's sibling noThanksSheetState as
                    // feedbackSheetState.
                    NextgenVoucherDetailsBoxContent(
                        navController = navController,
                        isBackButtonClicked = redeemed,
                        typeDescription = description,
                        voucher = voucher,
                        context = context,
                        shops = shops,
                        viewModel = viewModel,
                        distance = nearestDistance,
                        activity = activity,
                        isReadyOrActive = isActive,
                        coroutineScope = coroutineScope,
                        redeemedSheetState = redeemedSheetState,
                        redeemConfirmationSheetState = redeemConfirmationSheetState,
                        voucherType = voucherType,
                        imageLoader = imageLoader,
                        userLocation = userLocation,
                        isFeedbackAvailable = isFeedbackAvailable,
                        isFeedbackClosed = userConfirmRedeem,
                        feedbackSheetState = noThanksSheetState,
                        sponsorDescription = sponsorDescription,
                        isExpanded = showDialog,
                        isTimerActive = isTimerActive,
                        missingTime = missingTime,
                        statusText = statusText,
                    )
                }
            }
        }
    }
}

/**
 * Builds a sample voucher type and sponsor and renders the real screen. In a preview, inspection
 * mode makes testMode true, so the view model is not initialised.
 */
@Preview
@Composable
fun NextgenPoiDetailsScreenPreview() {
    // The activity is created with its constructor rather than launched, purely to satisfy the
    // screen's parameter.
    val activity = NextgenVouchersActivity()
    val imageLoader = ImageLoader(LocalContext.current)
    val navController = rememberNavController()
    val sponsor = LoyaltySponsor()
    sponsor.name = "Mock Sponsor Name"
    sponsor.logoRef = "mock_logo_ref"
    sponsor.webUrl = "https://mock-sponsor-website.com"
    sponsor.description = "Mock Sponsor Description"
    // A single shop is given, so the distance sort has nothing to reorder.
    sponsor.branchInfo =
        "{\"shops\":[{\"name\":\"Mock Shop Name\",\"address\":\"Mock Shop Address\",\"latitude\":0.0,\"longitude\":0.0}]}"
    val type = LoyaltyVoucherType()
    type.description = "Mock Description"
    type.benefitMessage = "Mock Benefit Message"
    type.imageRef =
        "https://static.vecteezy.com/system/resources/thumbnails/025/282/026/small_2x/stock-of-mix-a-cup-coffee-latte-more-motive-top-view-foodgraphy-generative-ai-photo.jpg"
    type.iconRef = "mock_icon_ref"
    type.name = "Mock Name"
    type.redeemConditions = "Mock Redeem Conditions"
    type.maxVouchers = 10
    type.maxRedeems = 5
    type.redeemLayout = 1
    type.sponsorRef = sponsor
    type.voucherType = "Mock Voucher Type"
    // Only the four required arguments are passed. The view model and testMode take their
    // defaults.
    NextgenVoucherDetailsScreen(
        activity,
        imageLoader,
        LoyaltyVoucher(0, true, Date(), 1, 1, 1, 1, "ABC123", 1, 1, Date(), Date(), "", type, 1, null),
        navController,
    )
}
