/*
 * Renders one point of interest as a rounded card for a list. A header image (a remote URL loaded
 * through the supplied Coil loader, or a light or dark map placeholder) is darkened so that white
 * text on top of it stays readable. Over that image sit a category chip, a distance chip, a
 * bookmark toggle, the location label and the name. Below the image come the description converted
 * from HTML to plain text, the start date, and an arrow. Tapping the card reports the item through
 * onPoiSelected. The favorite flag is held locally, seeded from isFavorite, and each flip is
 * reported through onFavoriteToggle.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main.components

import android.content.Context
import android.location.Location
import android.text.Html
import android.util.Log
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.poi.data.TrmPoi
import de.talnolor.android.nxtcomponents.R
import talnolor.AppTheme
import talnolor.InfoChip
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import androidx.core.content.ContextCompat
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun PoiListItem(
    context: Context,
    loader: ImageLoader,
    poi: TrmPoi,
    isFavorite: Boolean,
    location: Location?,
    onFavoriteToggle: () -> Unit,
    onPoiSelected: (poi: TrmPoi) -> Unit
) {
    // The state is reseeded whenever isFavorite changes, so a new value from the caller replaces
    // this local flag and the two stay in step.
    var favorite by remember(isFavorite) { mutableStateOf(isFavorite) }
    // The icon follows the local flag rather than isFavorite, so a tap switches the bookmark at
    // once, before the caller has passed back a new value.
    val bookmarkDrawable =
        if (favorite) painterResource(R.drawable.nxt_bookmark_active)
        else painterResource(R.drawable.nxt_bookmark)

    val poiImage: String? = poi.imagesRef
    // The placeholder depends only on the system dark-mode setting, not on any data in the item.
    val placeholderImage: Int = if (isSystemInDarkTheme())
        com.siemens.sdk.flow.R.drawable.map_dark else com.siemens.sdk.flow.R.drawable.map_light

    // An absent category becomes an empty string, which the check further down treats as the
    // signal to leave the category chip out.
    val mainCategory = poi.poiCategory?.mainCategoryName ?: ""

    Row(modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
        val cardColor =
            if (isSystemInDarkTheme()) AppTheme.colors.surface.base
            else AppTheme.colors.surface.base
        // The whole card is clickable, so a tap on any part of it that does not handle its own
        // clicks selects the item; the bookmark button handles its own taps, so pressing it does
        // not select the card.
        Column(
            modifier = Modifier
                .background(cardColor, RoundedCornerShape(15.dp))
                .fillMaxWidth()
                .clickable(onClick = {
                    onPoiSelected(poi)
                })
        ) {
            Row(modifier = Modifier) {
                // The Box stacks the image first and the text column after it, so the chips and
                // labels are drawn over the picture; the light gray background shows wherever the
                // image has not drawn.
                Box(
                    modifier = Modifier
                        .background(Color.LightGray, RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                        .fillMaxWidth()
                ) {
                    // Only references that begin with "http" (which covers "https") go to the
                    // network; a value such as "Mock Image" in the preview, a null or an empty
                    // string all fall through to the placeholder.
                    if (!poiImage.isNullOrEmpty() && poiImage.startsWith("http")) {
                        AsyncImage(
                            model = poiImage,
                            contentDescription = "Image",
                            imageLoader = loader,
                            modifier = Modifier
                                .height(120.dp)
                                .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                                .drawWithContent {
                                    // Both branches share the same tint, so the white text looks
                                    // alike on a loaded photo and on the placeholder.
                                    drawTintedContent(this)
                                },
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // Load static image resource
                        Image(
                            painter = painterResource(id = placeholderImage),
                            contentDescription = "Static Placeholder Image",
                            modifier = Modifier
                                .height(120.dp)
                                .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                                .fillMaxWidth()
                                .drawWithContent {
                                    drawTintedContent(this)
                                },
                            contentScale = ContentScale.Crop
                        )
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
                    ) {
                        Row(modifier = Modifier) {
                            // This weighted spacer takes up the free width, which pushes the chips
                            // and the bookmark button to the trailing edge of the header.
                            Spacer(Modifier.weight(1f, true))
                            if (mainCategory.isNotEmpty()) {
                                InfoChip(
                                    modifier = Modifier.align(Alignment.Top).padding(2.dp),
                                    text = mainCategory
                                )
                                Spacer(Modifier.size(4.dp))
                            }
                            if (location != null) {
                                // The chip is shown only when a location is known and the returned
                                // text is not empty.
                                val distance = poi.getDistanceString(location)
                                if (distance.isNotEmpty()) {
                                    InfoChip(
                                        modifier = Modifier.align(Alignment.Top).padding(2.dp),
                                        text = distance
                                    )
                                    Spacer(Modifier.size(4.dp))
                                }
                            }
                            // The local flag is flipped before the caller is notified; once the
                            // caller sends back a changed isFavorite, the remember key reseeds the
                            // state from it.
                            IconButton(onClick = {
                                favorite = !favorite
                                onFavoriteToggle()
                            }) {
                                Icon(
                                    painter = bookmarkDrawable,
                                    contentDescription = "Favorite",
                                    modifier = Modifier
                                        .size(38.dp)
                                        .clickable(onClick = {
                                            favorite = !favorite
                                            onFavoriteToggle()
                                        }),
                                    tint = Color.White
                                )
                            }
                        }
                        // A null label is replaced by an empty string, so the Text is still
                        // composed and the name stays in the same place below it.
                        Text(
                            text = poi.locationLabel ?: "",
                            color = Color.White,
                            style = MaterialTheme.typography.labelLarge
                        )
                        // The name is limited to one line, so a long name is cut at the card width
                        // instead of making the header taller.
                        Text(
                            text = poi.name ?: "",
                            color = Color.White,
                            maxLines = 1,
                            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold)
                        )
                    }
                }
            }
            Row(modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
                Column(modifier = Modifier) {
                    // When there is no description, the whole line is left out and the date row
                    // moves up under the image.
                    poi.description?.let {
                        Text(
                            text = getDescription(it),
                            color = AppTheme.colors.content.secondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 0.dp, top = 9.dp, end = 0.dp, bottom = 8.dp)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.nxt_calendar),
                            contentDescription = "Calendar",
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterVertically),
                            tint = AppTheme.colors.content.secondary
                        )
                        Spacer(Modifier.size(8.dp))
                        // The calendar icon is always drawn, but the date text appears only when
                        // activeFrom is set.
                        poi.activeFrom?.let {
                            Text(
                                text = formatDate(it),
                                color = AppTheme.colors.content.secondary,
                                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                            )
                        }
                        Spacer(Modifier.weight(1f, true))
                        // ContextCompat.getDrawable can return null, and in that case the arrow is
                        // skipped and the row ends with the spacer.
                        val arrowDrawable =
                            ContextCompat.getDrawable(context, com.siemens.sdk.flow.R.drawable.baseline_keyboard_arrow_right_24)
                        arrowDrawable?.let { drawable ->
                            Icon(
                                painter = rememberDrawablePainter(drawable = drawable),
                                contentDescription = "Menu",
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.CenterVertically),
                                tint = AppTheme.colors.content.secondary
                            )
                        }
                    }
                }
            }
        }
    }
}

// Draws the content and darkens it with a translucent overlay.
private fun drawTintedContent(drawScope: ContentDrawScope) {
    // The content is drawn first and the rectangle second, so the gray at 40% opacity lies over
    // the image; drawing them in the other order would hide the tint behind the picture.
    drawScope.drawContent()
    drawScope.drawRect(Color.DarkGray.copy(alpha = 0.4f))
}

@Preview(showBackground = true)
@Composable
fun PoiListItemPreview() {
    // The preview uses the current context for both the context parameter and the shared singleton
    // image loader.
    val context = LocalContext.current
    val currentDate = Date()

    // The mock image reference does not start with "http", so the preview shows the placeholder;
    // with location set to null, no distance chip appears either.
    val poi = TrmPoi(
        id = 1,
        activeTill = currentDate,
        name = "Mock Poi",
        description = "Mock Description",
        locationLabel = "Mock Location",
        imagesRef = "Mock Image"
    )
    // With isFavorite set to true, the preview shows the active bookmark icon.
    PoiListItem(
        context = context,
        loader = SingletonImageLoader.get(context),
        poi = poi,
        onPoiSelected = {},
        location = null,
        isFavorite = true,
        onFavoriteToggle = {}
    )
}

/**
 * The output has a two-digit day and month and a four-digit year separated by dots, then a comma
 * and the time on a 24-hour clock, for example "05.03.2024, 14:07"; it uses the default time zone.
 */
fun formatDate(date: Date): String {
    // A new formatter is created on every call, so no SimpleDateFormat instance is shared between
    // callers.
    val format = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault())
    return format.format(date)
}

/**
 * Returns the plain-text form of an HTML description, or an empty string if parsing failed.
 */
fun getDescription(description: String): String {
    val textDescription = getText(description)
    return textDescription
}

/**
 * The result starts as an empty string, so when parsing throws, the caller gets "" and the
 * description line renders blank instead of crashing the list.
 */
private fun getText(description: String): String {
    var text = ""
    try {
        // HTML tags are stripped and entities decoded, so "<b>Open</b> &amp; free" becomes "Open &
        // free"; FROM_HTML_MODE_LEGACY separates block elements with blank lines, which the
        // single-line ellipsis then cuts.
        text = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString()
    } catch (e: Exception) {
        // The exception is only logged and not rethrown, so one bad description does not stop the
        // rest of the card from being drawn.
        Log.e("PoiItem", "Description parsing error $e")
    }
    return text
}
