/*
 * Shows a detail page for one point of interest. Fields are read from the TrmPoi passed in, and
 * user actions go to NextgenPoiDetailsViewModel. On composition the screen initialises the view
 * model and seeds the bookmark state from it. It also starts a one-time location request; its
 * callback fills userLocation, which makes the distance chips appear. Remembered local flags drive
 * the description's more/less toggle, the bookmark icon and a single-use guard on the back button.
 * A fixed header sits above a scrolling column with the image, name, description, an event details
 * card and an address card holding a navigation button. A preview function builds a sample POI so
 * the screen can render in the IDE.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.details

import android.app.Activity
import android.location.Location
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.poi.data.TrmPoiCategory
import com.siemens.sdk.flow.poi.presentation.nextgen.NextgenPoiActivity
import coil3.ImageLoader
import coil3.compose.AsyncImage
import talnolor.AppTheme
import talnolor.BodyLvl1
import talnolor.CanvasScrollLvl2
import talnolor.Content
import talnolor.InfoChip
import java.util.Date

/**
 * Renders the details for item. navController decides whether back pops a destination or finishes
 * the host. activity is passed only to the view model's navigation start. imageLoader goes
 * straight to AsyncImage, so the caller chooses how images are fetched and cached. viewModel
 * defaults to the instance scoped to the current ViewModelStoreOwner through viewModel().
 */
@Composable
fun NextgenPoiDetailsScreen(
    activity: Activity,
    item: TrmPoi,
    navController: NavController,
    imageLoader: ImageLoader,
    viewModel: NextgenPoiDetailsViewModel = viewModel()
) {
    // The composition's context is used for init, the location request, finishing on back and
    // reading the map setting resource.
    val context = LocalContext.current

    // This call sits in the composable body, so it runs on every recomposition, not once. It comes
    // before the isFavorite seed and getDescription, so on the first pass those reads happen after
    // init.
    viewModel.init(context)

    var isExpanded by remember { mutableStateOf(false) }
    // The view model is queried only on first composition. After that, remember keeps the value,
    // and it changes only when the bookmark button flips it.
    var isFavorite by remember { mutableStateOf(viewModel.isFavorite(item)) }
    // Stays null until the location callback fires. While it is null, neither distance chip is
    // drawn.
    var userLocation by remember { mutableStateOf<Location?>(null) }
    // Set on the first back tap and never cleared here. Extra taps before the screen leaves
    // therefore cannot pop a second entry or call finish twice.
    var isBackButtonClicked by remember { mutableStateOf(false) }
    // Recomputed from item.description on every recomposition. Both the 200-character truncation
    // and the more/less link depend on its length.
    val description = viewModel.getDescription(item.description)

    // The Unit key starts the effect once, when the screen enters composition; recomposition does
    // not restart it. The callback writes remembered state, which triggers a recomposition that
    // shows the distances.
    LaunchedEffect(Unit) {
        viewModel.getUserLocation(context) { location -> userLocation = location }
    }

    AppTheme {
        // The root background follows the system theme: a fixed dark color in dark mode, white
        // otherwise.
        Content(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isSystemInDarkTheme()) Color(0xFF141821) else Color.White)
        ) {
            BodyLvl1(Color.Transparent) {

                // Top Header Row with Back Icon, Title, and Favorite Icon
                Row(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 36.dp, end = 24.dp, bottom = 0.dp)
                        .fillMaxWidth()
                ) {
                    // Back Button
                    IconButton(
                        onClick = {
                            if (!isBackButtonClicked) {
                                // The flag is raised before navigating, so a second tap delivered
                                // during the transition already hits the guard.
                                isBackButtonClicked = true
                                // If there is a previous screen, navigate back, otherwise finish the activity
                                if (navController.previousBackStackEntry != null) {
                                    // Returns to the previous destination on this NavController's
                                    // back stack.
                                    navController.popBackStack()
                                } else {
                                    // LocalContext can be a wrapper rather than the Activity
                                    // itself. The type check also smart-casts so finish can be
                                    // called. If the check fails, the tap only sets the guard
                                    // flag.
                                    if (context is Activity) {
                                        context.finish()  // Finish the activity if in the root of the app
                                    }
                                }
                            }
                        }
                    ) {
                        // Back arrow, tinted with the theme's primary content color so it stays
                        // visible on either background.
                        Icon(
                            painter = painterResource(id = com.siemens.sdk.flow.R.drawable.ic_icon_white_back), contentDescription = stringResource(
                                com.siemens.sdk.flow.R.string.trm_nextgen_poi_back
                            ), modifier = Modifier
                                .size(24.dp) // Set the size of the image as needed
                                .align(Alignment.CenterVertically),
                            tint = AppTheme.colors.content.primary
                        )
                    }

                    // Spacer to push the Title to the center
                    Spacer(modifier = Modifier.weight(1f, fill = true))

                    // The title stays centered between the two buttons because the equal-weight
                    // spacers on each side split the leftover width evenly.
                    Text(
                        text = stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_poi_events),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = AppTheme.colors.content.primary,
                            fontWeight = FontWeight.Bold
                        )
                    )

                    // Spacer to push the Favorite Icon to the end
                    Spacer(modifier = Modifier.weight(1f, fill = true))

                    // Favorite Icon Button
                    IconButton(onClick = {
                        viewModel.favoriteToggle(item)
                        isFavorite = !isFavorite
                    }) {
                        // The drawable follows the local isFavorite flag. That flag is flipped
                        // right after favoriteToggle without re-reading the view model.
                        Icon(
                            painter = painterResource(
                                when (isFavorite) {
                                    true -> de.talnolor.android.nxtcomponents.R.drawable.nxt_bookmark_active
                                    else -> de.talnolor.android.nxtcomponents.R.drawable.nxt_bookmark

                                }
                            ),
                            contentDescription = stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_poi_settings),
                            modifier = Modifier
                                .size(32.dp)
                                .align(Alignment.CenterVertically),
                            tint = AppTheme.colors.content.primary
                        )
                    }
                }

                // Only this part scrolls; the header row above stays fixed.
                CanvasScrollLvl2 {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                            .verticalScroll(rememberScrollState())
                    ) {

                        // Image Container with category and ad labels on top
                        Row(modifier = Modifier.padding(bottom = 16.dp)) {
                            // The Box stacks its children in order. The image is drawn first, then
                            // the category column and the ad label on top of it.
                            Box(
                                modifier = Modifier
                                    .background(Color.LightGray, RoundedCornerShape(15.dp))
                                    .fillMaxWidth()
                            ) {
                                // Only values starting with "http" (which includes "https") go to
                                // the network loader. Null, empty or any other value falls through
                                // to the local placeholder.
                                if (
                                    !item.imagesRef.isNullOrEmpty() &&
                                    item.imagesRef.startsWith("http")
                                ) {
                                    // Fixed at 180dp tall and cropped to fill. It is clipped to
                                    // the same 15dp radius as the gray Box background, so the
                                    // corners line up.
                                    AsyncImage(
                                        model = item.imagesRef,
                                        contentDescription = "Image",
                                        imageLoader = imageLoader,
                                        modifier = Modifier
                                            .height(180.dp)
                                            .clip(RoundedCornerShape(15.dp)),
                                        contentScale = ContentScale.Crop
                                    )
                                } else {
                                    // The placeholder drawable is chosen by the system theme, so
                                    // dark and light mode each get a matching map image.
                                    Image(
                                        painter = painterResource(
                                            id = if (isSystemInDarkTheme()) {
                                                com.siemens.sdk.flow.R.drawable.map_dark
                                            } else {
                                                com.siemens.sdk.flow.R.drawable.map_light
                                            }
                                        ),
                                        contentDescription = "Static Placeholder Image",
                                        modifier = Modifier
                                            .height(180.dp)
                                            .clip(RoundedCornerShape(15.dp))
                                            .fillMaxWidth() // Make the image take up the full width
                                            .drawWithContent {
                                                // drawContent must run first so the translucent
                                                // rectangle paints over the image and darkens it.
                                                // Drawing the rectangle first would hide it behind
                                                // the image.
                                                drawContent()
                                                // 40% transparent black overlay
                                                drawRect(color = Color.Black.copy(alpha = 0.4f), size = size)
                                            },
                                        contentScale = ContentScale.Crop
                                    )
                                }

                                // This column spans the full width, so the weighted spacer inside
                                // its Row can push the chip to the end edge.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
                                ) {
                                    // Category label in the top end corner
                                    Row {
                                        // Takes all the free width, which shoves the category chip
                                        // to the end.
                                        Spacer(modifier = Modifier.weight(1f))
                                        // A null category and a null category name both become the
                                        // empty string, which skips the chip.
                                        val mainCategoryName = item.poiCategory?.mainCategoryName ?: ""
                                        if (mainCategoryName.isNotEmpty()) {
                                            // Pinned to the top of the row, with a small gap
                                            // before the end edge.
                                            InfoChip(
                                                modifier = Modifier
                                                    .align(Alignment.Top)
                                                    .padding(2.dp),
                                                text = mainCategoryName
                                            )
                                            Spacer(modifier = Modifier.size(4.dp))
                                        }
                                    }
                                }

                                // Ad label at the bottom of the image
                                Row(
                                    modifier = Modifier
                                        .align(Alignment.BottomCenter)
                                        .padding(2.dp)
                                ) {
                                    // Pushes the ad label to the end edge of the bottom row.
                                    Spacer(modifier = Modifier.weight(1f))
                                    // Always shown, whatever the item holds. In Material 3 Text,
                                    // an explicit color argument takes precedence over the style's
                                    // color, so this label draws white.
                                    Text(
                                        text = stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_poi_ad),
                                        modifier = Modifier
                                            .align(Alignment.Bottom)
                                            .padding(5.dp),
                                        color = Color.White,
                                        style = MaterialTheme.typography.labelSmall.copy(
                                            color = AppTheme.colors.content.primary,
                                            fontWeight = FontWeight.Bold
                                        )
                                    )
                                    Spacer(modifier = Modifier.size(4.dp))
                                }
                            }
                        }

                        // Location label, name and distance
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) gives this column all the width the distance chip does
                            // not use. Long names then wrap instead of pushing the chip off
                            // screen.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(top = 16.dp, end = 5.dp)
                                    .fillMaxHeight()
                            ) {
                                // A null label becomes empty text, which keeps the line in place.
                                Text(
                                    text = item.locationLabel ?: "",
                                    style = MaterialTheme.typography.titleMedium.copy(
                                        color = AppTheme.colors.content.primary
                                    )
                                )

                                // The POI name as the main heading; null shows as empty text.
                                Text(
                                    text = item.name ?: "",
                                    style = MaterialTheme.typography.headlineMedium.copy(
                                        color = AppTheme.colors.content.primary,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }

                            // userLocation is a delegated local var and cannot be smart-cast. The
                            // non-null assertion on the next line relies on this check in the same
                            // pass.
                            if (userLocation != null) {
                                val distance = item.getDistanceString(userLocation!!)
                                // An empty distance string hides the chip entirely.
                                if (distance.isNotEmpty()) {
                                    Column(
                                        modifier = Modifier
                                            .fillMaxHeight()
                                            .align(Alignment.CenterVertically)
                                    ) {
                                        InfoChip(
                                            modifier = Modifier.padding(2.dp),
                                            text = distance
                                        )
                                    }
                                }
                            }
                        }

                        // Description, shortened to 200 characters unless expanded
                        Text(
                            text = if (isExpanded) description else description.take(200) + if (description.length > 200) "..." else "",
                            modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = AppTheme.colors.content.primary
                            )
                        )

                        // The link appears only when truncation happened. Example: a 250-character
                        // description collapsed shows its first 200 characters plus "..." with the
                        // "more" label. Expanded, it shows all 250 with "less". A description of
                        // exactly 200 characters shows in full, with neither ellipsis nor link,
                        // because both checks use > 200.
                        if (description.length > 200) {
                            Text(
                                text = if (isExpanded) stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_poi_less) else stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_poi_more),
                                modifier = Modifier
                                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
                                    .clickable { isExpanded = !isExpanded },
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = AppTheme.colors.content.primary,
                                    fontWeight = FontWeight.Bold,
                                    textDecoration = TextDecoration.Underline
                                )
                            )
                        }

                        // Gap between the description and the event details card.
                        Spacer(modifier = Modifier.size(16.dp))

                        // Event details card
                        Column(
                            modifier = Modifier
                                .background(
                                    if (isSystemInDarkTheme()) AppTheme.colors.elevated.base else AppTheme.colors.surface.base,
                                    RoundedCornerShape(AppTheme.dimens.cornerRadius.medium)
                                )
                                .fillMaxWidth()
                                .padding(16.dp)
                        ) {
                            Column {
                                // Card heading; the card's background uses the elevated color in
                                // dark mode and the surface color otherwise.
                                Text(
                                    text = stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_poi_event_details),
                                    style = MaterialTheme.typography.headlineSmall.copy(
                                        color = AppTheme.colors.content.primary,
                                        fontWeight = FontWeight.Bold
                                    )
                                )

                                Spacer(modifier = Modifier.size(16.dp))

                                Row {
                                    // Calendar icon with a fixed 24dp size, placed beside the
                                    // schedule text.
                                    Icon(
                                        painter = painterResource(de.talnolor.android.nxtcomponents.R.drawable.nxt_calendar),
                                        contentDescription = stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_poi_calendar),
                                        modifier = Modifier.size(24.dp),
                                        tint = AppTheme.colors.content.primary
                                    )

                                    Spacer(modifier = Modifier.size(16.dp))

                                    // weight(1f) gives the schedule text all the width left after
                                    // the icon and spacer, so long lines wrap.
                                    Column(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxWidth()
                                    ) {
                                        // Entries are joined with no separator, so each entry's
                                        // own line breaks separate them; then only one trailing
                                        // newline is removed. For example, "Mon\n" and "Tue\n"
                                        // become "Mon\nTue".
                                        Text(
                                            text = item.scheduledDays.joinToString(separator = "").removeSuffix("\n"),
                                            style = MaterialTheme.typography.labelMedium.copy(
                                                color = AppTheme.colors.content.primary
                                            )
                                        )
                                    }
                                }

                                // The link row appears only for a non-null, non-empty link, with
                                // its spacer included.
                                if (!item.selfWebContentLink.isNullOrEmpty()) {
                                    Spacer(modifier = Modifier.size(16.dp))

                                    // The inner row's background contrasts with the card: surface
                                    // color in dark mode, white in light mode.
                                    Row(
                                        modifier = Modifier
                                            .background(
                                                if (isSystemInDarkTheme()) AppTheme.colors.surface.base else Color.White,
                                                RoundedCornerShape(AppTheme.dimens.cornerRadius.medium)
                                            )
                                            .fillMaxWidth()
                                            .padding(10.dp),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Share icon placed left of the link text. The row centers
                                        // both horizontally.
                                        Icon(
                                            painter = painterResource(de.talnolor.android.nxtcomponents.R.drawable.nxt_share),
                                            contentDescription = stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_poi_link),
                                            modifier = Modifier.size(24.dp),
                                            tint = AppTheme.colors.content.primary
                                        )

                                        Spacer(modifier = Modifier.size(8.dp))

                                        // The enclosing check excluded null, which is what lets
                                        // the non-null assertion hold when this is read.
                                        Text(
                                            text = item.selfWebContentLink!!,
                                            textAlign = TextAlign.Center,
                                            style = MaterialTheme.typography.titleSmall.copy(
                                                color = AppTheme.colors.content.primary,
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        Spacer(modifier = Modifier.size(16.dp))

                        // Address card with navigation button
                        Column(
                            modifier = Modifier
                                .background(
                                    if (isSystemInDarkTheme()) AppTheme.colors.elevated.base else AppTheme.colors.surface.base,
                                    RoundedCornerShape(AppTheme.dimens.cornerRadius.medium)
                                )
                                .fillMaxWidth()
                                .padding(16.dp)
                        ) {
                            Column {
                                Row {
                                    // Address heading. The weighted spacer after it pushes the
                                    // distance chip to the row's end.
                                    Text(
                                        text = stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_poi_address),
                                        style = MaterialTheme.typography.headlineSmall.copy(
                                            color = AppTheme.colors.content.primary,
                                            fontWeight = FontWeight.Bold
                                        )
                                    )

                                    Spacer(modifier = Modifier.weight(1f))

                                    if (userLocation != null) {
                                        // Computed again here, the same way as in the name row, so
                                        // both chips show the same value.
                                        val distance = item.getDistanceString(userLocation!!)
                                        if (distance.isNotEmpty()) {
                                            InfoChip(text = distance)
                                        }
                                    }
                                }

                                Spacer(modifier = Modifier.size(16.dp))

                                // Rendered only when non-null; an empty string still produces an
                                // empty Text line.
                                if (item.address != null) {
                                    Text(
                                        text = item.address!!,
                                        style = MaterialTheme.typography.bodyMedium.copy(
                                            color = AppTheme.colors.content.primary
                                        )
                                    )
                                }

                                Spacer(modifier = Modifier.size(16.dp))

                                // Row holding the navigation button, with the same contrasting
                                // background as the link row.
                                Row(
                                    modifier = Modifier
                                        .background(
                                            if (isSystemInDarkTheme()) AppTheme.colors.surface.base else Color.White,
                                            RoundedCornerShape(AppTheme.dimens.cornerRadius.medium)
                                        )
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Read from a boolean app resource on each recomposition, then
                                    // passed to the view model to choose how navigation is
                                    // launched.
                                    val useGmap =
                                        context.resources.getBoolean(com.siemens.sdk.flow.R.bool.setting_trm_use_gmap)
                                    // Hands over the activity parameter, not the composition
                                    // context, along with the item and the map setting.
                                    Button(onClick = { viewModel.startNavigation(activity, item, useGmap) }) {
                                        Text(
                                            text = ""
                                        )
                                    }
                                }

                                // Bottom padding inside the address card, below the button row.
                                Spacer(modifier = Modifier.size(16.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

// Preview for NextgenPoiDetailsScreen
@Preview(showBackground = true, device = "spec:height=411.0dp,width=841.0dp,orientation=portrait")
@Composable
fun NextgenPoiDetailsScreenPreview() {
    // A bare instance serves as both the Activity argument and the ImageLoader's context in the
    // preview.
    val activity = NextgenPoiActivity()
    val navController = rememberNavController()
    // Positional arguments follow TrmPoi's constructor order, with placeholder strings and a
    // sample category. The image value starts with "http", so the preview takes the AsyncImage
    // branch.
    val poi = TrmPoi(
        1,
        1,
        Date(),
        Date(),
        Date(),
        Date(),
        "Name",
        "Description",
        "0.0,0.0",
        "Location",
        "Address",
        TrmPoiCategory(1, "Category", "Category", "Category", "Category", 1, "Category"),
        null,
        "https://www.google.com/images/branding/googlelogo/1x/googlelogo_color_272x92dp.png",
        "https://www.google.com",
        listOf()
    )
    // A default-configured loader, passed as the screen's imageLoader.
    val offerSource = ImageLoader.Builder(activity).build()
    // The viewModel argument is left out, so the preview uses the default from viewModel().
    NextgenPoiDetailsScreen(activity, poi, navController, offerSource)
}
