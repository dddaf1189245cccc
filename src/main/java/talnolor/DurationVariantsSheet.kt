/*
 * Bottom-sheet fragment that offers several durations as radio rows and hands the confirmed one to
 * a subclass. onCreate copies the offered durations and an optional preset from the fragment
 * arguments into the view model. Content collects the view model's flows. Row clicks write the
 * selection back into the view model. The confirm button in the bottom bar reads that same
 * selection, calls selectDuration with it and then pops the sheet off the parent back stack.
 * Subclasses supply the view model and decide what selectDuration does.
 */
package talnolor

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import de.talnolor.android.R
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.StringUtils
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

public abstract class DurationVariantsSheet : ComposeFragmentBase() {
    public abstract val viewModel: DurationVariantsViewModel

    /**
     * Called only from the confirm button, with the non-null selection, right before the sheet
     * pops itself.
     */
    public abstract fun selectDuration(duration: Int)

    /** Content shown above the durations; none by default. */
    @Composable
    public open fun SectionScope.sectionContent() {
        return Unit
    }

    @Composable
    public override fun Content(paddingValues: PaddingValues) {
        // Variants start as an empty list, so no rows show until the flow emits. Selection and
        // duration are collected without an initial value, which Compose allows only for
        // StateFlow.
        val variantsState: State<List<Int>> =
            viewModel.variants.collectAsState(emptyList<Int>())
        val selectionState: State<Int?> = viewModel.selection.collectAsState()
        val durationState: State<Int?> = viewModel.duration.collectAsState()
        // Remembered so the same scope instance survives recompositions.
        val sectionScope = remember { SectionScopeImpl() }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background, RectangleShape)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
        ) {
            with(sectionScope) { sectionContent() }
            // The selection is passed as a State and read inside each row, while the duration and
            // variants are passed as plain values.
            DurationVariantsContent(durationState.value, variantsState.value, selectionState)
        }
    }

    /**
     * One row per offered duration, the selected one marked; the duration currently set is named
     * first when it is among them.
     */
    @Composable
    private fun DurationVariantsContent(duration: Int?, variants: List<Int>, selectionState: State<Int?>) {
        val context = LocalContext.current
        Column(
            modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
        ) {
            // An empty variant list yields an empty surface column with no rows.
            variants.forEach { variant ->
                val selected = selectionState.value == variant
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.setSelection(variant) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = selected, onClick = { viewModel.setSelection(variant) })
                    val text = StringUtils.formatDurationMinutes(context, variant)
                    Text(
                        text = if (variant == duration) stringResource(R.string.nxt_duration_variants_current, text) else text,
                        modifier = Modifier.padding(start = 8.dp),
                    )
                }
            }
        }
    }

    @Composable
    public override fun getTopBar(): SearchBarConfig {
        return SearchBarConfig(
            variant = SearchVariant.DEFAULT,
            text = stringResource(R.string.nxt_connection_details_header_edit_transfer_time),
            trailingIcon = painterResource(R.drawable.nxt_cross),
            trailingIconDescription = stringResource(R.string.nxt_a11y_button_close),
            onTrailingIconClick = remember(this) { { parentFragmentManager.popBackStack() } },
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        var parsedList: List<*>? = null
        super.onCreate(savedInstanceState)
        val args: Bundle? = getArguments()
        if (args != null) {
            val json: Json = Json.Default
            val parcel: JsonParcel? =
                BundleCompat.getParcelable(args, "ARG_DURATION_VARIANTS", JsonParcel::class.java)
            if (parcel != null) {
                // Two payload forms are accepted: an in-memory list or a JSON string that is
                // decoded as a list of Int.
                parsedList = when (val payload: JsonParcel.Payload = parcel.content) {
                    is JsonParcel.Payload.FromSerializableX<*> -> payload.data as List<*>?
                    is JsonParcel.Payload.FromBundle -> payload.json?.let {
                        json.decodeFromString(ListSerializer(Int.serializer()), it)
                    }
                }
            }
            // Variants are set only when a payload produced a non-null list.
            if (parsedList != null) {
                @Suppress("UNCHECKED_CAST")
                viewModel.setVariants(parsedList as List<Int>)
            }
            // The key is checked first because Bundle.getInt returns 0 for a missing key, which
            // would otherwise preselect 0.
            val hasSelection: Boolean = args.containsKey("ARG_DURATION_SELECTION")
            if (hasSelection) {
                val selection: Int = args.getInt("ARG_DURATION_SELECTION")
                viewModel.setSelection(selection)
                // The preset seeds both the selection and the current duration, so the preselected
                // row is also labelled as current.
                viewModel.setDuration(selection)
            }
        }
    }

    @Composable
    public override fun resolveConfig(
        defaultConfig: NavigationBarBottomConfig
    ): NavigationBarBottomConfig {
        // The copy keeps every other field of the default bar and swaps in the bottom-sheet
        // variant and the confirm button.
        return defaultConfig.copy(
            variant = NavigationBarVariant.BOTTOM_SHEET,
            contentSlot = { ConfirmButton() }
        )
    }

    /**
     * Hands the selected duration on and closes the sheet; disabled while nothing is selected.
     */
    @Composable
    private fun ConfirmButton() {
        // Collected here so the button recomposes, and enables or disables itself, whenever the
        // selection changes.
        val selection = viewModel.selection.collectAsState().value
        Button(
            onClick = {
                if (selection != null) {
                    selectDuration(selection)
                    parentFragmentManager.popBackStack()
                }
            },
            enabled = selection != null,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(stringResource(R.string.nxt_button_confirm))
        }
    }
}
