/*
 * Renders a category filter sheet. It collects the distinct main category names from the fetched
 * POIs and shows them as a two-column grid of toggleable options. CategorySheet keeps the
 * selection in remembered Compose state. Each CategoryOption only shows a selected flag and
 * reports clicks, and the sheet's click lambda rewrites the list. Nothing leaves the sheet until
 * the apply button is pressed, which passes the current selection to onSelectedCategories and then
 * calls onDismiss.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.poi.data.TrmPoi
import talnolor.AppTheme
import talnolor.NxtButton

/**
 * Stateless option row: the caller decides selected and handles onClick, so a toggle only becomes
 * visible once the caller's state changes and this row recomposes.
 */
@Composable
fun CategoryOption(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the tap area includes the outer 8 dp margin, while the
    // border is drawn around the area inside that margin.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(8.dp)
                .border(2.dp, AppTheme.colors.accent.content, RoundedCornerShape(10.dp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(20.dp),
            style =
                AppTheme.typography.body
                    .copy(color = AppTheme.colors.content.primary),
        )

        // When selected is false no icon is emitted, and SpaceBetween leaves the text alone at the
        // start of the row.
        if (selected) {
            // A 32 dp size with 10 dp padding on each side leaves 12 dp for the check mark
            // drawing.
            Icon(
                painter = painterResource(id = R.drawable.outline_check_white_24),
                contentDescription = "Selected",
                tint = AppTheme.colors.accent.content,
                modifier = Modifier.size(32.dp).padding(10.dp),
            )
        }
    }
}

/**
 * Emits the header box, grid, reset row and apply row as siblings with no Column of its own, so
 * the layout at the call site decides how they stack.
 */
@Composable
fun CategorySheet(
    lastFetchedPois: List<TrmPoi>,
    onSelectedCategories: (List<String>) -> Unit,
    onDismiss: () -> Unit,
) {
    // POIs without a category or without a main category name are dropped. For example, names A,
    // null, A, B give [A, A, B], and distinct below turns that into [A, B] in order of first
    // appearance.
    var allCategories =
        lastFetchedPois.mapNotNull {
            it.poiCategory?.mainCategoryName
        }
    val categories = allCategories.distinct()
    // remember has no key, so the selection survives recomposition even when lastFetchedPois
    // changes, and it may then hold names that are no longer shown in the grid.
    var selectedCategories by remember { mutableStateOf<List<String>>(emptyList()) }
    Box(
        modifier =
            Modifier
                .padding(24.dp, 36.dp, 24.dp, 0.dp)
                .fillMaxWidth(),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(if (isSystemInDarkTheme()) Color(0xFF141821) else Color.White),
        ) {
            Icon(
                painter = painterResource(id = de.talnolor.android.nxtcomponents.R.drawable.nxt_list),
                contentDescription = "Category icon",
                tint = AppTheme.colors.content.primary,
                modifier = Modifier.size(24.dp),
            )

            Text(
                text = "Kategorien",
                modifier = Modifier.align(Alignment.CenterVertically).padding(8.dp, 0.dp),
                style =
                    AppTheme.typography.title.copy(
                        color = AppTheme.colors.content.primary,
                        fontWeight = FontWeight.SemiBold,
                    ),
            )

            // The weighted spacer pushes the close icon to the far end of the row.
            Spacer(modifier = Modifier.weight(1f))

            Icon(
                painter = painterResource(id = R.drawable.baseline_close_24),
                contentDescription = "Back",
                tint = AppTheme.colors.content.primary,
                modifier =
                    Modifier
                        .size(24.dp)
                        .clickable { onDismiss() },
            )
        }
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.padding(24.dp, 36.dp, 24.dp, 64.dp).fillMaxWidth(),
    ) {
        // items is given no key, so rows are tracked by position; because the names are distinct,
        // each row's text is unique.
        items(categories) { item ->
            val isChecked = selectedCategories.contains(item)
            CategoryOption(
                text = item,
                selected = isChecked,
                onClick = {
                    if (isChecked) {
                        // plus only runs when the name is absent, so the list never holds
                        // duplicates and minus removes the single entry. New names are appended,
                        // so the list keeps click order.
                        selectedCategories =
                            selectedCategories.minus(
                                item,
                            )
                    } else {
                        selectedCategories = selectedCategories.plus(item)
                    }
                },
            )
        }
    }

    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            Modifier.fillMaxWidth().clickable {
                // This only clears the local selection; onSelectedCategories is not called until
                // the apply button is pressed.
                selectedCategories = emptyList()
            },
    ) {
        Icon(
            painter = painterResource(id = R.drawable.baseline_refresh_24),
            contentDescription = "Refresh",
            tint = AppTheme.colors.content.primary,
            modifier = Modifier.size(24.dp),
        )
        Text(
            text = "Filter zurücksetzen",
            modifier =
                Modifier.padding(16.dp),
            color = AppTheme.colors.content.primary,
        )
    }

    Spacer(modifier = Modifier.height(16.dp))

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface.base),
        horizontalArrangement = Arrangement.Center,
    ) {
        // fillMaxWidth fixes the width, so size(50.dp) only sets the height to 50 dp. The click
        // handler reports the selection before dismissing, and an empty list is passed as it is
        // when nothing is chosen.
        NxtButton(
            modifier =
                Modifier
                    .padding(24.dp)
                    .fillMaxWidth()
                    .size(50.dp),
            text = "Übernehmen",
            onClick = {
                onSelectedCategories(selectedCategories)
                onDismiss()
            },
        )
    }

    Spacer(modifier = Modifier.height(8.dp))
}
