/*
 * Builds Compose pieces of a search UI as extension functions on BoxScope or SectionScope, each
 * wrapping layout containers around content made from its parameters. Data comes in as plain
 * values and callbacks. History entries are unwrapped into showLocationItem, which collapses
 * products with matching icons and turns a location into a list row with an optional favorite
 * toggle. Click and favorite lambdas are remembered, so recomposition reuses them while their keys
 * stay equal. The history view holds one remembered flag that it hands to its content; while that
 * flag is true an alert dialog is shown, and the dialog's button clears it.
 */
package talnolor

import androidx.compose.foundation.layout.BoxScope

import kotlin.Unit
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.fragment.app.FragmentActivity

import de.talnolor.android.R
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.Location
import de.talnolor.model.Product
import de.talnolor.model.ProductIcon
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.drawableResourceId
import de.talnolor.utils.get
import de.talnolor.utils.painter

import java.util.ArrayList
import java.util.HashSet

@Composable
fun BoxScope.showErrorMessage(errorMessage: CharSequence) {
    CanvasLvl2 {
        ColumnContent {
            ErrorSectionContent(text = errorMessage)
        }
    }
}

@Composable
fun BoxScope.showSearchFields(
    onStartFocusChanged: (Boolean) -> Unit,
    onDestinationFocusChanged: (Boolean) -> Unit,
    startText: SearchText,
    startFocused: Boolean,
    destinationText: SearchText,
    destinationFocused: Boolean,
    onStartChanged: (String) -> Unit,
    onDestinationChanged: (String) -> Unit,
    startEnabled: Boolean,
    destinationEnabled: Boolean,
    onInputDone: () -> Unit
) {
    CanvasLvl2 {
        // All eleven arguments are passed by position, so their order must match LayeredContent's
        // parameters. The two focus callbacks come first in this function's signature but are
        // passed seventh and eighth here.
        LayeredContent(
            startText,
            startFocused,
            destinationText,
            destinationFocused,
            onStartChanged,
            onDestinationChanged,
            onStartFocusChanged,
            onDestinationFocusChanged,
            startEnabled,
            destinationEnabled,
            onInputDone
        )
    }
}

@Composable
fun BoxScope.showClickableGroup(
    title: String?,
    subtitle: String?,
    description: String?,
    enabled: Boolean,
    onClick: () -> Unit
) {
    GroupLvl2 {
        CanvasLvl2 {
            CanvasTopContent()
        }
        // The label is placed through showContainer, so it sits in SurfaceLvl2 below the
        // CanvasLvl2 top piece. enabled becomes clickEnabled, and description becomes the label's
        // content description.
        showContainer {
            SectionLabelContent(
                title = title,
                subtitle = subtitle,
                contentDescription = description,
                onClick = onClick,
                clickEnabled = enabled
            )
        }
    }
}

@Composable
fun BoxScope.showLoadingIndicator() {
    // Resolved here during composition, because stringResource is a composable read.
    val loadingIndicatorContentDescription =
        stringResource(id = R.string.nxt_a11y_auto_suggest_loading)
    CanvasLvl2 {
        ColumnContent {
            LoadingIndicatorContent(loadingIndicatorContentDescription)
        }
    }
}


@Composable
fun SectionScope.showHistoryItem(
    historyItem: HistoryItem<SmartLocation>,
    level: Int,
    onClick: (location: Location) -> Unit
) {
    // A null title becomes an empty string because showLocationItem needs non-null text. History
    // rows always show the favorite action and never the track diff, and level is passed on as the
    // row index.
    showLocationItem(
        location = historyItem.data.location,
        title = historyItem.data.title ?: "",
        description = historyItem.data.description,
        favorite = historyItem.isFavorite,
        showFavoriteAction = true,
        showTrackDiff = false,
        index = level,
        onClick = onClick,
    )
}


@Composable
fun SectionScope.showLocationItem(
    location: Location,
    title: CharSequence,
    description: String?,
    favorite: Boolean,
    showFavoriteAction: Boolean,
    showTrackDiff: Boolean,
    index: Int,
    onClick: (location: Location) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // If the context does not resolve to a FragmentActivity, the let block is skipped and the
        // Column stays empty, so no row is drawn.
        val activity = ViewUtils.findActivity(LocalContext.current)
        (activity as? FragmentActivity)?.let {
            // The index, as text, becomes the row's tag.
            val modifier = Modifier.listItemTag(index.toString())
            val icon = painter(location)
            val action = if (showFavoriteAction) {
                // The callback is keyed on the activity and the location, so it is rebuilt when
                // either changes. It passes the new favorite state to toggleFavorite along with
                // both.
                val onFavoriteChanged = remember(it, location) {
                    { isFavorite: Boolean -> toggleFavorite(it, location, isFavorite) }
                }
                FavoriteToggleAction(
                    true,
                    favorite,
                    true,
                    onFavoriteChanged,
                )
            } else {
                EmptyAction
            }

            // products that share the same icon are listed only once
            val seen = HashSet<ProductIcon>()
            val uniqueProducts = ArrayList<Product>()
            location.products.forEach { product ->
                val key = product.icon.copy(contentDescription = null, placeholderIcon = null)
                if (seen.add(key)) uniqueProducts.add(product)
            }
            // Each kept product becomes one line, and foreground is null when its icon has no
            // defaultColor.
            val lines = uniqueProducts.map { product ->
                ListItemLine(
                    drawableId = product.drawableResourceId(),
                    line = product.name,
                    foreground = product.icon.defaultColor?.get(),
                )
            }

            // This keeps the same lambda across recompositions until onClick or the location
            // changes.
            val clickAction = remember(onClick, location) {
                { onClick(location) }
            }
            ListItemInteract(
                modifier = modifier,
                action = action,
                icon = icon,
                text = title,
                secondaryText = description,
                lines = lines,
                showTrackDiff = showTrackDiff,
                clickAction = clickAction
            )
        }
    }
}

@Composable
fun BoxScope.showLocationHistory(
    items: List<HistoryItem<SmartLocation>>?,
    showHeader: Boolean,
    onLocationClick: (location: Location) -> Unit,

    ) {

    // With no keys, the flag survives recomposition for as long as this call stays in composition.
    // It is passed to GroupLvl2Content, and the only write in this file is the dialog button
    // setting it back to false.
    val labelLocServ = remember {
        mutableStateOf(false)
    }

    GroupLvl2 {
        CanvasLvl2 {
            CanvasTopContent()
        }
        SurfaceLvl2 {
            GroupLvl2Content(
                items = items,
                showHeader = showHeader,
                onLocationClick = onLocationClick,
                labelLocServ
            )
        }
    }

    // The dialog is emitted outside GroupLvl2, and only while the flag is true.
    if (labelLocServ.value) {
        val title = stringResource(R.string.nxt_info_pop_up_header_info)
        val message = stringResource(R.string.nxt_info_pop_up_text_no_location_service)
        val buttonText = stringResource(R.string.nxt_info_pop_up_button_info_ok)
        AlertDialogContent(
            title = title,
            subtitle = message,
            buttonText = buttonText,
            onButtonClick = {
                labelLocServ.value = false
            },
        )
    }

}

@Composable
fun BoxScope.showSuggestions(
    searchText: String,
    suggestions: List<SuggestionEntry>,
    onLocationClick: ((Location) -> Unit),
    showAccessibilityHint: Boolean = false
) {
    SurfaceLvl2 {
        // In hint mode a fixed hint string is used. Otherwise the plural form is picked by the
        // suggestion count and filled with the search text and that count; for 3 suggestions, the
        // form for 3 gets the search text and 3.
        val contentDescription = if (showAccessibilityHint) {
            stringResource(id = R.string.nxt_a11y_auto_suggest_refinement_hint)
        } else {
            pluralStringResource(
                id = R.plurals.nxt_a11y_auto_suggest_with_results,
                count = suggestions.size,
                searchText,
                suggestions.size
            )
        }
        // The lambda is rebuilt only when the description or the hint mode changes. In hint mode
        // it also marks the section as a polite live region, so changes are announced without
        // interrupting current speech.
        val semanticsProperties: SemanticsPropertyReceiver.() -> Unit =
            remember(contentDescription, showAccessibilityHint) {
                {
                    this.contentDescription = contentDescription
                    if (showAccessibilityHint) {
                        liveRegion = LiveRegionMode.Polite
                    }
                }
            }
        ContentSection(
            modifier = Modifier.semantics(mergeDescendants = false, properties = semanticsProperties)
        ) {
            SuggestionsContent(
                suggestions = suggestions,
                showAccessibilityHint = showAccessibilityHint,
                onLocationClick = onLocationClick
            )
        }
    }
}


@Composable
fun SectionScope.showSpinner() {
    // The spinner sits in a full-width column so it lines up with the rows around it.
    Column(modifier = Modifier.fillMaxWidth()) {
        ProgressSpinner()
    }
}

@Composable
fun BoxScope.showContainer(content: @Composable () -> Unit) {
    // The caller's content goes straight into SurfaceLvl2, with nothing added around it.
    SurfaceLvl2 {
        content()
    }
}
