/*
 * Shows a full-screen list of sponsor shop locations, with a back button and a title giving the
 * shop count, and one card for each shop. A one-time location request through the view model
 * writes into local state, which recomposes the list so each card can show a distance. Until that
 * location arrives, cards get an empty distance. Tapping a card asks the view model to start
 * navigation with the host activity, and the back button pops the navigation stack.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.shops

import talnolor.AppTheme

import android.app.Activity
import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorShop
import com.siemens.sdk.flow.loyalty.presentation.nextgen.NextgenVouchersActivity
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import talnolor.BodyLvl1
import talnolor.CanvasScrollLvl2
import talnolor.Content
import talnolor.LocalTheme

@Composable
fun NextgenVoucherShopsScreen(
    activity: Activity,
    imageLoader: ImageLoader,
    shops: List<LoyaltySponsorShop>,
    navController: NavController,
    viewModel: NextgenVoucherShopsViewModel = viewModel()
) {
    val context = LocalContext.current
    // Inspection mode is true while rendering a tooling preview; init is skipped there and
    // otherwise runs from the composable body, so it runs again on each recomposition.
    val isPreview = LocalInspectionMode.current
    if (!isPreview) {
        viewModel.init(context)
    }
    // Guards against triggering the back navigation more than once
    var isBackButtonClicked by remember { mutableStateOf(false) }
    // Stays null until the location callback fires. Because it is remembered state, assigning it
    // recomposes the list below with distances.
    var userLocation by remember { mutableStateOf<Location?>(null) }
    // The Unit key starts this effect once when the screen enters composition, so recompositions
    // do not repeat the location request.
    LaunchedEffect(Unit) {
        viewModel.getUserLocation(context) { location ->
            userLocation = location
        }
    }
    AppTheme {
        Content(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isSystemInDarkTheme()) Color(0xFF141821) else Color.White),
        ) {
            BodyLvl1(Color.Transparent) {
                Row(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 36.dp, end = 24.dp, bottom = 0.dp)
                        .fillMaxWidth(),
                ) {
                    IconButton(
                        content = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_icon_white_back),
                                contentDescription = stringResource(id = R.string.trm_nextgen_poi_back),
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.CenterVertically),
                                tint = LocalTheme.current.colors.content.primary,
                            )
                        },
                        onClick = {
                            if (!isBackButtonClicked) {
                                // The flag is set before popping and is never reset while this
                                // screen stays composed, so further taps during the exit are
                                // ignored.
                                isBackButtonClicked = true
                                navController.popBackStack()
                            }
                        },
                    )
                    // Equal-weight spacers on both sides split the leftover row width evenly,
                    // centring the title in the space to the right of the back button.
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                    // The shop count fills the resource's format argument, so the two-shop preview
                    // passes 2.
                    Text(
                        text = stringResource(
                            R.string.trm_nextgen_voucher_shop_locations_size,
                            shops.size
                        ),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = LocalTheme.current.colors.content.primary,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                }
                CanvasScrollLvl2 {
                    // A scrolling Column composes every card at once rather than lazily, so the
                    // cost grows with the list size.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                            .verticalScroll(rememberScrollState()),
                    ) {
                        for (shop in shops) {
                            // userLocation is a delegated local property, so Kotlin cannot
                            // smart-cast it after the null check; hence the !! inside the branch.
                            // The distance is recomputed for each shop on every recomposition.
                            val distanceString = if (userLocation != null) {
                                shop.getDistanceString(userLocation!!)
                            } else {
                                null
                            }
                            val description = viewModel.getDescription(shop.description)
                            // A missing location becomes an empty string, so the card always
                            // receives a non-null distance.
                            NextgenShopCard(shop, description, distanceString ?: "") {
                                // The click hands the screen's Activity and this shop to the view
                                // model, along with false as a third argument.
                                viewModel.startNavigation(activity, shop, false)
                            }
                            Spacer(modifier = Modifier.size(16.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview constructs the activity directly and passes two shops at identical coordinates that
 * differ only in description. Inspection mode keeps init from running for it.
 */
@Preview(name = "Shops", showBackground = true)
@Composable
fun NextgenVoucherShopsScreen() = NextgenVoucherShopsScreen(activity = NextgenVouchersActivity(),
    imageLoader = ImageLoader(LocalContext.current), shops = listOf(
        LoyaltySponsorShop(
            latlng = "48.8566,2.3522",
            street = "Champ de Mars",
            houseNumber = "5",
            postalCode = "75007",
            city = "Paris",
            description = "Eiffel Tower 1"
        ), LoyaltySponsorShop(
            latlng = "48.8566,2.3522",
            street = "Champ de Mars",
            houseNumber = "5",
            postalCode = "75007",
            city = "Paris",
            description = "Eiffel Tower 2"
        )
    ), navController = rememberNavController())
