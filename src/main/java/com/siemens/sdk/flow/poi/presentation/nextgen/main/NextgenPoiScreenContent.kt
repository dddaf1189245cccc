/*
 * Builds the POI events screen from state that the caller hoists and passes in.
 * NextgenPoiFilterContent wraps the body in a modal bottom sheet layout whose sheet holds the
 * category header. NextgenPoiScreenInner lays out the top bar, optional settings, tabs, search
 * field, filter row and list. The header and body share the same MutableState objects, such as
 * selectedCategories, selectedDates and isFavoriteTab, so a change made in the sheet recomposes
 * the body that reads it. Sheet show and expand calls are suspending, so each button launches them
 * on the passed coroutineScope. Typing stores the text in searchInput and then asks the view model
 * to filter.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main

import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.poi.presentation.nextgen.main.components.SettingItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import talnolor.AppTheme

/**
 * The POI list screen under the category sheet: the category sheet (NextgenPoiScreenHeader) slides
 * over the screen's body (NextgenPoiScreenInner).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun NextgenPoiFilterContent(
    categoryBottomSheetState: ModalBottomSheetState,
    viewModel: NextgenPoiViewModel,
    coroutineScope: CoroutineScope,
    lastFetchedPois: State<List<TrmPoi>>,
    selectedCategories: MutableState<List<String>>,
    selectedDates: MutableState<Pair<Long?, Long?>>,
    isFavoriteTab: MutableState<Boolean>,
    context: Context,
    activity: Activity?,
    showSettings: MutableState<Boolean>,
    searchInput: MutableState<TextFieldValue>,
    focusManager: FocusManager,
    sortBottomSheetState: ModalBottomSheetState,
    showDatePicker: MutableState<Boolean>,
    currentPoiList: State<List<TrmPoi>>,
    isRefreshing: State<Boolean>,
    userLocation: MutableState<Location?>,
    listState: LazyListState,
    imageLoader: ImageLoader,
) {
    // Sheet shape with rounded top corners; the same shape clips the sheet layout, so the sheet
    // surface and the clipped content share one 16 dp radius.
    val sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    // Dark theme background, light background otherwise
    val sheetBackground = if (isSystemInDarkTheme()) Color(0xFF141821) else Color.White
    // The layout clips itself with the sheet shape and hands categoryBottomSheetState to the
    // header, so the header can hide its own sheet through the same state object that the body's
    // category button opens.
    ModalBottomSheetLayout(
        sheetContent = {
            NextgenPoiScreenHeader(
                viewModel,
                coroutineScope,
                categoryBottomSheetState,
                lastFetchedPois,
                selectedCategories,
                selectedDates,
                isFavoriteTab
            )
        },
        modifier = Modifier.clip(sheetShape),
        sheetState = categoryBottomSheetState,
        sheetShape = sheetShape,
        sheetBackgroundColor = sheetBackground,
    ) {
        // The body repeats the dark/light choice made for the sheet so the screen behind the sheet
        // matches its background.
        Box(modifier = Modifier.fillMaxSize().background(sheetBackground)) {
            // The body receives both sheet states and the coroutine scope because its buttons open
            // the sort and category sheets from inside the layout's content.
            NextgenPoiScreenInner(
                viewModel, context, activity, showSettings,
                isFavoriteTab, searchInput, selectedDates, selectedCategories, focusManager,
                coroutineScope, sortBottomSheetState, categoryBottomSheetState,
                showDatePicker, currentPoiList, isRefreshing, userLocation,
                listState, imageLoader
            )
        }
    }
}

/**
 * The screen's body: the top bar (back, title, settings), the settings item when open, the tabs,
 * the search field, the sort, category and date filters, and the list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun NextgenPoiScreenInner(
    viewModel: NextgenPoiViewModel,
    context: Context,
    activity: Activity?,
    showSettings: MutableState<Boolean>,
    isFavoriteTab: MutableState<Boolean>,
    searchInput: MutableState<TextFieldValue>,
    selectedDates: MutableState<Pair<Long?, Long?>>,
    selectedCategories: MutableState<List<String>>,
    focusManager: FocusManager,
    coroutineScope: CoroutineScope,
    sortBottomSheetState: ModalBottomSheetState,
    categoryBottomSheetState: ModalBottomSheetState,
    showDatePicker: MutableState<Boolean>,
    currentPoiList: State<List<TrmPoi>>,
    isRefreshing: State<Boolean>,
    userLocation: MutableState<Location?>,
    listState: LazyListState,
    imageLoader: ImageLoader,
) {
    // The children stack vertically in the order listed, with the list last so it sits below every
    // control.
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .padding(start = 24.dp, top = 36.dp, end = 24.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The list is the activity's first screen, so back closes the activity.
            IconButton(onClick = { activity?.finish() }) {
                // BackIconContent is called with the Row scope, and the composable it returns is
                // invoked at once inside the button.
                BackIconContent(this@Row)()
            }
            // This spacer and the one after the title both have weight 1f, so they split the
            // leftover width equally. With equal-width icon buttons on both sides, the title lands
            // exactly in the centre.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(R.string.trm_nextgen_poi_events),
                style = AppTheme.typography.title.copy(
                    color = AppTheme.colors.content.primary,
                    fontWeight = FontWeight.Bold
                )
            )
            // This is the second half of the equal split that centres the title.
            Spacer(modifier = Modifier.weight(1f))
            // Each tap flips the flag, and the check below reads it on recomposition to add or
            // drop the settings item.
            IconButton(onClick = { showSettings.value = !showSettings.value }) {
                SettingsIconContent(this@Row)()
            }
        }

        // isPoiFeatureEnabled is queried again on every recomposition while the item is shown, so
        // the switch reflects the value stored behind the view model, not a cached copy.
        if (showSettings.value) {
            // As on the vouchers' screen: toggleFeatureStatus takes the state before the switch.
            val isFeatureActive = viewModel.isPoiFeatureEnabled(context)
            // The switch's reported new value is discarded; only the value read during this
            // composition is passed on.
            SettingItem(isFeatureActive) { _ -> viewModel.toggleFeatureStatus(context, isFeatureActive) }
        }

        // A true isFavoriteTab selects tab index 1 and false selects index 0, so the indicator
        // follows the shared flag rather than holding its own index.
        TabRow(selectedTabIndex = if (isFavoriteTab.value) 1 else 0) {
            // The tabs get the search, date and category states along with the flag, so switching
            // tabs can work with the current filters.
            TabsContent(viewModel, isFavoriteTab, searchInput, selectedDates, selectedCategories)()
        }

        // The search always runs over the whole fetched list (see the view model's filterPois).
        OutlinedTextField(
            value = searchInput.value,
            onValueChange = {
                searchInput.value = it
                viewModel.filterPois(it.text)
            },
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .fillMaxWidth(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
        )

        // The filter row holds the sort, category and date buttons, followed by the active date
        // range when there is one.
        Row(
            modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // show() suspends until the sheet animation ends, so it runs in a coroutine instead of
            // the click handler itself.
            IconButton(onClick = { coroutineScope.launch { sortBottomSheetState.show() } }) {
                Icon(
                    painter = painterResource(R.drawable.baseline_filter_list_24),
                    contentDescription = "Sort icon",
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.colors.content.primary
                )
            }
            // This opens the same category sheet that NextgenPoiFilterContent lays out, through
            // the shared categoryBottomSheetState.
            IconButton(onClick = { coroutineScope.launch { expandCategorySheet(categoryBottomSheetState) } }) {
                Icon(
                    painter = painterResource(de.talnolor.android.nxtcomponents.R.drawable.nxt_list),
                    contentDescription = "Category icon",
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.colors.content.primary
                )
            }
            // The button only raises the flag. showDatePicker is also passed to PoiListContent
            // below, which receives it together with selectedDates.
            IconButton(onClick = { showDatePicker.value = true }) {
                Icon(
                    painter = painterResource(de.talnolor.android.nxtcomponents.R.drawable.nxt_calendar),
                    contentDescription = stringResource(R.string.trm_nextgen_poi_calendar),
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.colors.content.primary
                )
            }
            // The chosen date range, when one is set.
            val (from, till) = selectedDates.value
            // Both ends must be set. A pair such as (from, null), which a half-finished calendar
            // selection can produce, shows no text at all.
            if (from != null && till != null) {
                // Each end is formatted separately by the view model, and the two are joined with
                // " - ", for example "<from> - <till>".
                Text(
                    text = viewModel.formatLongDate(from) + " - " + viewModel.formatLongDate(till),
                    style = AppTheme.typography.label,
                    color = AppTheme.colors.content.primary
                )
            }
        }

        // PoiListContent returns a function that takes this Column's scope, and it is invoked with
        // `this` so the list composes as a child of the Column.
        PoiListContent(
            viewModel, context, currentPoiList, isRefreshing, isFavoriteTab, userLocation,
            listState, imageLoader, showDatePicker, selectedDates, selectedCategories
        )(this)
    }
}
