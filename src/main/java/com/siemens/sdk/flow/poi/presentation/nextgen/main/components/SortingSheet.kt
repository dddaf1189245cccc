/*
 * Draws a sort-selection sheet: a header row with a filter icon, title and close icon, followed by
 * a column of selectable sort options. SortOption renders one tappable row with a label and, when
 * selected, a trailing check icon. SortingSheet keeps the chosen order in remembered local state,
 * marks the matching option as selected and forwards each tap to the caller's callback. The header
 * Box, Spacer and option Column are emitted side by side, so how they stack depends on the layout
 * the caller places SortingSheet in.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main.components

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.R
import talnolor.AppTheme

/**
 * Padding is applied after clickable, so the touch and ripple area covers the padded row and not
 * just the text.
 */
@Composable
fun SortOption(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge.copy(color = AppTheme.colors.content.primary)
        )
        // SpaceBetween places the label at the start and the check icon at the end; unselected
        // rows show only the label.
        if (selected) {
            Icon(
                painter = painterResource(id = R.drawable.outline_check_white_24),
                contentDescription = "Selected",
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.accent.content
            )
        }
    }
}

@Composable
fun SortingSheet(
    location: Location?,
    onSortAlphabetically: () -> Unit,
    onSortByDate: () -> Unit,
    onSortByDistance: () -> Unit,
    onDismiss: () -> Unit
) {
    // Starts as null, so no option shows a check until the user taps one. It is held only in
    // composition and is not read from the caller, so a newly composed sheet shows no selection
    // even if a sort is already active.
    var sortOrder by remember { mutableStateOf<String?>(null) }

    Box(
        modifier = Modifier
            .padding(start = 24.dp, top = 36.dp, bottom = 0.dp, end = 24.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The background follows the system dark-mode setting rather than AppTheme, choosing the
        // fixed dark color in dark mode and white otherwise.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (isSystemInDarkTheme()) Color(0xFF141821) else Color.White),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.baseline_filter_list_24),
                contentDescription = "Sort icon",
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.content.primary
            )
            Text(
                text = "Sortierung",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                style = MaterialTheme.typography.titleLarge.copy(
                    color = AppTheme.colors.content.primary,
                    fontWeight = FontWeight.Medium
                )
            )
            // The weighted spacer takes all remaining width, which pushes the close icon to the
            // right edge of the header.
            Spacer(modifier = Modifier.weight(1f))
            // Only onDismiss is invoked here; the local sortOrder is left unchanged.
            Icon(
                painter = painterResource(R.drawable.baseline_close_24),
                contentDescription = "Back",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onDismiss),
                tint = AppTheme.colors.content.primary
            )
        }
    }
    Spacer(modifier = Modifier.height(16.dp))

    Column(
        modifier = Modifier
            .padding(start = 24.dp, top = 36.dp, bottom = 64.dp, end = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each option first stores its key and then calls its callback. For example, after tapping
        // alphabetical and then date, sortOrder becomes "date", the check moves to the date row on
        // recomposition, and onSortByDate runs.
        SortOption(
            text = stringResource(R.string.trm_poi_sort_alphabetically),
            selected = sortOrder == "alphabetically",
            onClick = {
                sortOrder = "alphabetically"
                onSortAlphabetically()
            }
        )
        SortOption(
            text = stringResource(R.string.trm_poi_sort_by_date),
            selected = sortOrder == "date",
            onClick = {
                sortOrder = "date"
                onSortByDate()
            }
        )
        // Distance sorting is only offered when a location is known
        if (location != null) {
            // If location turns null after "distance" was picked, this row disappears while
            // sortOrder stays "distance", so no visible option is checked.
            SortOption(
                text = stringResource(R.string.trm_poi_sort_by_distance),
                selected = sortOrder == "distance",
                onClick = {
                    sortOrder = "distance"
                    onSortByDistance()
                }
            )
        }
    }
}
