package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R
import de.talnolor.model.RequestFilter
import de.talnolor.model.RequestFilterUi

/**
 * Renders one expandable product-filter accordion item.
 * Title and icon come from the filter's UI description.
 * @param filter filter shown by the row.
 * @param text summary text shown for the row.
 * @param expanded initial expanded state for the row.
 * @param content expanded content rendered inside the accordion.
 */
@Composable
fun ExpandableScope.ProductFilterItem(
    filter: RequestFilter,
    text: String?,
    expanded: Boolean,
    content: @Composable ExpandableScope.() -> Unit
) {
    // The expanded flag seeds the state only on first composition; later changes to the parameter
    // are ignored while this item stays in the composition.
    val expandedState = remember { mutableStateOf(expanded) }
    ExpandableCard(
        title = filter.ui?.text ?: "",
        text = text,
        icon = filter.ui?.let { uiModel ->
            filterIcon(uiModel)
        },
        expanded = expandedState.value,
        onExpandedChange = remember { { expandedState.value = !expandedState.value } },
        content = content
    )
}

/**
 * Renders the list of product filters.
 * @param list filters to show.
 * @param map current selection per filter id.
 * @param onSelect callback invoked with the filter id and the new selection.
 */
@Composable
fun FilterListScope.ProductFilterContainer(
    list: ArrayList<RequestFilter>,
    map: Map<String, Int>,
    onSelect: (String, Int) -> Unit
) {
    FilterList(0L) {
        // Process each item for rendering.
        list.forEach { item ->
            ProductEntry(item, map, expanded = list.size == 1, onSelect = onSelect)
        }
    }
}

/**
 * Renders a single filter with the widget matching its UI type.
 * @param filter filter to render.
 * @param map current selection per filter id.
 * @param expanded initial expanded state for expandable rows.
 * @param onSelect callback invoked with the filter id and the new selection.
 */
@Composable
fun ExpandableScope.ProductEntry(
    filter: RequestFilter,
    map: Map<String, Int>,
    expanded: Boolean,
    onSelect: (String, Int) -> Unit
) {
    // Route by filter UI type.
    when (filter.ui) {
        is RequestFilterUi.Switch -> ProductToggle(
            filter = filter,
            selectedId = map[filter.id],
            onSelect = onSelect
        )
        is RequestFilterUi.CheckBox2 -> ProductToggle(
            filter = filter,
            toggleType = ToggleType.CHECKBOX,
            selectedId = map[filter.id],
            onSelect = onSelect
        )
        is RequestFilterUi.List2 -> ProductGroupRow(
            filter = filter,
            selections = map,
            expanded = expanded,
            onSelect = onSelect
        )
        is RequestFilterUi.RadioGroup2 -> ProductDropdown(
            filter = filter,
            selectedId = map[filter.id],
            expanded = expanded,
            onSelect = onSelect
        )
        is RequestFilterUi.Slider -> ExpandableProduct(
            filter = filter,
            selectedId = map[filter.id],
            expanded = expanded,
            onSelect = onSelect
        )
        else -> Unit
    }
}

/**
 * Renders a filter as an expandable dropdown of its values.
 * @param filter filter to render.
 * @param selectedId current selection of the filter.
 * @param expanded initial expanded state for the row.
 * @param onSelect callback invoked with the filter id and the new selection.
 */
@Composable
fun ExpandableScope.ProductDropdown(
    filter: RequestFilter,
    selectedId: Int?,
    expanded: Boolean,
    onSelect: (String, Int) -> Unit
) {
    // Like the accordion item, the dropdown keeps its own open state seeded once from expanded.
    val checked = remember { mutableStateOf(expanded) }
    // Resolve label for current condition.
    val currentLabel = filter.ui?.text ?: ""
    val selectedText = filter.valueFor(selectedId)?.ui?.text
    val icon = filter.ui?.let { legacyIcon ->
        filterIcon(legacyIcon)
    }
    ExpandableDropdown(
        title = currentLabel,
        selectedText = selectedText,
        icon = icon,
        expanded = checked.value,
        options = filter.values.mapIndexed { index, item ->
            val text = item.ui?.text ?: ""
            val itemIcon = item.ui?.let { legacyIcon ->
                filterIcon(legacyIcon)
            }
            // An option is marked only when the resolved index equals its position; a null
            // selection marks none.
            val selected = filter.selectedIndex(selectedId)?.let { index == it } ?: false
            DropdownOption(text, itemIcon, selected)
        },
        onExpandedChange = remember { { checked.value = !checked.value } },
        onOptionSelected = remember(onSelect, filter) {
            { index: Int -> onSelect(filter.id, index) }
        }
    )
}

/**
 * Renders a filter as an expandable row holding a slider over its values.
 * @param filter filter to render.
 * @param selectedId current selection of the filter.
 * @param expanded initial expanded state for the row.
 * @param onSelect callback invoked with the filter id and the new selection.
 */
@Composable
fun ExpandableScope.ExpandableProduct(
    filter: RequestFilter,
    selectedId: Int?,
    expanded: Boolean,
    onSelect: (String, Int) -> Unit
) {
    // Resolve label for current condition.
    val currentLabel = filter.valueFor(selectedId)?.ui?.text
    ProductFilterItem(
        filter = filter,
        text = currentLabel,
        expanded = expanded
    ) {
        val items = filter.values
        // With no matching selection the slider starts on the first value.
        val position = filter.selectedIndex(selectedId) ?: 0
        Column(modifier = filterContentModifier.applyLayout(androidx.compose.foundation.layout.g.a)) {
            FilterSlider(
                value = position.toFloat(),
                valueRange = 0f..items.lastIndex.toFloat(),
                steps = items.size - 2,
                onValueChange = remember(onSelect, filter) {
                    { value: Float -> onSelect(filter.id, value.toInt()) }
                }
            )
        }
    }
}

/**
 * Renders a filter as a toggle row.
 * @param filter filter to render.
 * @param toggleType toggle style for the row.
 * @param selectedId current selection of the filter.
 * @param onSelect callback invoked with the filter id and the new selection.
 */
@Composable
fun ExpandableScope.ProductToggle(
    filter: RequestFilter,
    toggleType: ToggleType = ToggleType.TOGGLE,
    selectedId: Int?,
    onSelect: (String, Int) -> Unit
) {
    Column(modifier = filterContentModifier.applyLayout(androidx.compose.foundation.layout.g.a)) {
        // Resolve label for current condition.
        val currentLabel = filter.ui?.text ?: ""
        val imageVector = filter.ui?.let { legacyIcon ->
            filterIcon(legacyIcon)
        }
        // The toggle counts as on only when the selected index is exactly 1; any other index or no
        // selection shows it as off.
        val checked = filter.selectedIndex(selectedId) == 1
        // Checked maps to 1 and unchecked to 0, matching the check above so a toggle round-trips.
        val onCheckedChange = remember(onSelect, filter) {
            { isChecked: Boolean -> onSelect(filter.id, if (isChecked) 1 else 0) }
        }
        ToggleRow(
            icon = imageVector,
            text = currentLabel,
            checked = checked,
            type = toggleType,
            onCheckedChange = onCheckedChange
        )
    }
}

/**
 * Renders a group of checkbox and switch filters as an expandable row,
 * summarising the selected children in its text.
 * @param filter group filter to render.
 * @param selections current selection per filter id.
 * @param expanded initial expanded state for the row.
 * @param onSelect callback invoked with the filter id and the new selection.
 */
@Composable
fun ExpandableScope.ProductGroupRow(
    filter: RequestFilter,
    selections: Map<String, Int>,
    expanded: Boolean,
    onSelect: (String, Int) -> Unit
) {
    val checkboxList = filter.children
    // Keep only checkbox and switch children.
    val relevantChildren = checkboxList.filter { item ->
        when (item.ui) {
            is RequestFilterUi.CheckBox2,
            is RequestFilterUi.Switch -> true
            else -> false
        }
    }
    // The result is the list of selected children, not a number; its size is compared below and
    // its members named in the summary.
    val checkedCount = relevantChildren.filter { item ->
        item.isSelected(selections[item.id])
    }
    val description = when {
        // If every relevant child is selected the row reads "all"; with no relevant children both
        // counts are zero, so an empty group also reads "all" rather than "none".
        checkedCount.size == relevantChildren.size -> stringResource(id = R.string.nxt_product_description_all)
        checkedCount.isNotEmpty() -> {
            val includeDescription = stringResource(
                id = R.string.nxt_product_description_only,
                checkedCount.mapNotNull { item -> item.ui?.text }.joinToString(", ")
            )
            val excludeDescription = stringResource(
                id = R.string.nxt_product_description_all_except,
                (relevantChildren - checkedCount.toSet()).mapNotNull { item -> item.ui?.text }.joinToString(", ")
            )
            // Use the shorter of both descriptions.
            if (includeDescription.length >= excludeDescription.length) {
                excludeDescription
            } else {
                includeDescription
            }
        }
        else -> stringResource(id = R.string.nxt_product_description_none)
    }
    ProductFilterItem(
        filter = filter,
        text = description,
        expanded = expanded
    ) {
        // Offer a toggle for all children when there is more than one.
        if (relevantChildren.size > 1) {
            Column(modifier = filterContentModifier.applyLayout(androidx.compose.foundation.layout.g.a)) {
                val toggleAll = stringResource(id = R.string.nxt_connection_overview_toggle_button_all)
                // The combined toggle shows on only when every child is selected, so one
                // unselected child turns it off.
                val isChecked = relevantChildren.all { child ->
                    child.isSelected(selections[child.id])
                }
                // Switching the combined toggle writes 1 or 0 to every child in turn, one onSelect
                // call per child.
                val onCheckedChange = remember(relevantChildren, onSelect) {
                    { checked: Boolean ->
                        relevantChildren.forEach { child ->
                            onSelect(child.id, if (checked) 1 else 0)
                        }
                    }
                }
                ToggleRow(
                    text = toggleAll,
                    checked = isChecked,
                    type = ToggleType.TOGGLE,
                    onCheckedChange = onCheckedChange
                )
            }
        }
        // Process each list entry.
        relevantChildren.forEach { child ->
            ProductEntry(
                filter = child,
                map = selections,
                expanded = relevantChildren.size == 1,
                onSelect = onSelect
            )
        }
    }
}

/**
 * Resolves the icon of a filter UI description.
 */
@Composable
fun filterIcon(ui: RequestFilterUi) = UiModelDrawableResolver.fromUiModel(ui.icon)
