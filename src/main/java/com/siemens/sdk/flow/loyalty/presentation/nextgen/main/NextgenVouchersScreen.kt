/*
 * Shows the loyalty voucher list in Compose and wires it to NextgenVouchersViewModel. The screen
 * collects the view model's voucher list and refresh flag as state, asks the view model once for
 * the user's location, and turns each event the view model emits into navigation. It then asks for
 * a refresh with the location known so far. Each voucher row is built by displayVoucherItems,
 * which hands the view model's text and callbacks to VoucherListItem. A preview subclass of the
 * view model fills the list with three fixed vouchers so the screen can be rendered without
 * loading anything.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

import talnolor.Content

import android.content.Context
import android.location.Location
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.presentation.nextgen.main.components.VoucherListItem
import talnolor.AppTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import java.util.Date

@Composable
fun NextgenVouchersScreen(
    navController: NavHostController = rememberNavController(),
    imageLoader: ImageLoader,
    viewModel: NextgenVouchersViewModel = viewModel(),
    skipInitialLoad: Boolean = LocalInspectionMode.current
) {
    val context = LocalContext.current
    // Null when the context is not a ComponentActivity; the null is passed on to VouchersContent
    // as is.
    val activity = context as? ComponentActivity
    // Kept as a State object rather than a delegated value, so VouchersContent reads the list
    // itself and sees later emissions.
    val currentVouchers = viewModel.vouchersCurrentList.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    // Starts as null, so any refresh before the location callback runs gets a null location.
    val userLocation = remember { mutableStateOf<Location?>(null) }
    val showSettings = remember { mutableStateOf(false) }

    val listState = rememberLazyListState()

    // Keyed on Unit, so it runs once when the screen enters composition. Writing the location into
    // state causes recomposition, and the refresh call below then gets the new value.
    LaunchedEffect(Unit) {
        viewModel.getUserLocation(context) { location ->
            userLocation.value = location
        }
    }

    // Restarts only if a different view model instance is passed. collectLatest cancels the
    // handling of an event still in progress when a newer one arrives.
    LaunchedEffect(viewModel) {
        viewModel.events.collectLatest {
            it.handleEvent(navController)
        }
    }

    // skipInitialLoad defaults to inspection mode, so previews never call refreshList and keep the
    // view model's seeded list.
    if (!skipInitialLoad) {
        viewModel.refreshList(context, userLocation.value)
    }

    AppTheme {
        // Uses a dark fixed colour in system dark theme and white otherwise.
        Content(modifier = Modifier.fillMaxSize().background(if (isSystemInDarkTheme()) Color(0xFF141821) else Color.White)) {
            VouchersContent(
                viewModel,
                context,
                activity,
                showSettings,
                currentVouchers,
                userLocation,
                listState,
                imageLoader
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun NextgenVouchersScreenPreview() {
    val imageLoader = ImageLoader(LocalContext.current)
    val loyaltySponsor = LoyaltySponsor().apply {
        name = "Mock Sponsor Name"
        logoRef = "mock_logo_ref"
        webUrl = "https://mock-sponsor-website.com"
        description = "Mock Sponsor Description"
    }

    val loyaltyVoucherType = LoyaltyVoucherType().apply {
        description = "Mock Description"
        benefitMessage = "Mock Benefit Message"
        imageRef = "https://static.vecteezy.com/system/resources/thumbnails/025/282/026/small_2x/stock-of-mix-a-cup-coffee-latte-more-motive-top-view-foodgraphy-generative-ai-photo.jpg"
        iconRef = "mock_icon_ref"
        name = "Mock Name"
        redeemConditions = "Mock Redeem Conditions"
        maxVouchers = 10
        maxRedeems = 5
        redeemLayout = 1
        redeemCount = 3
        sponsorRef = loyaltySponsor
        voucherType = "Mock Voucher Type"
    }

    NextgenVouchersScreen(
        imageLoader = imageLoader,
        viewModel = object : NextgenVouchersViewModel() {
            init {
                viewModelScope.launch {
                    // The three vouchers differ only in the ninth argument and in whether the two
                    // date arguments after it are null. This lets the preview show the row with
                    // differing inputs.
                    val vouchers: List<LoyaltyVoucher> =
                        listOf<LoyaltyVoucher>(
                            LoyaltyVoucher(
                                1,
                                true,
                                Date(),
                                1,
                                1,
                                1,
                                1,
                                "MOCKCODE123",
                                0,
                                1,
                                Date(),
                                Date(),
                                "param1",
                                loyaltyVoucherType
                            ),
                            LoyaltyVoucher(
                                2,
                                true,
                                Date(),
                                1,
                                1,
                                1,
                                1,
                                "MOCKCODE123",
                                0,
                                1,
                                null,
                                Date(),
                                "param1",
                                loyaltyVoucherType
                            ),
                            LoyaltyVoucher(
                                3,
                                true,
                                Date(),
                                1,
                                1,
                                1,
                                1,
                                "MOCKCODE123",
                                1,
                                1,
                                null,
                                null,
                                "param1",
                                loyaltyVoucherType
                            ),
                        )
                    _vouchersCurrentList.value = vouchers
                    // Clears the refresh flag so the preview is not drawn in its refreshing state.
                    _isRefreshing.value = false
                }
            }

        }
    )
}

/**
 * Draws one voucher row followed by a fixed gap. Text is taken from the voucher's type and passed
 * through the view model.
 */
@Composable
internal fun displayVoucherItems(
    viewModel: NextgenVouchersViewModel,
    item: LoyaltyVoucher,
    context: Context,
    imageLoader: ImageLoader,
    userLocation: Location?
) {
    // Remembered per view model, so VoucherListItem gets the same lambda instance across
    // recompositions.
    val callback1 = remember(viewModel) { { selected: LoyaltyVoucher -> viewModel.onVoucherSelected(selected) } }
    // Keyed on the location as well, so a refresh triggered from the row uses the latest known
    // location rather than a captured older one.
    val callback2 = remember(viewModel, context, userLocation) { { viewModel.refreshList(context, userLocation)} }
    // A missing type or a missing field falls back to an empty string before the getDescription
    // and getLabel calls.
    VoucherListItem(
        context, imageLoader,
        viewModel.getDescription(item.type?.description ?: ""),
        viewModel.getLabel(item.type?.benefitMessage ?: ""),
        viewModel.getLabel(item.type?.name ?: ""),
        item,
        userLocation,
        callback1,
        callback2
    )
    // An 8 dp gap below each row separates consecutive items.
    Spacer(modifier = Modifier.height(8.dp))
}
