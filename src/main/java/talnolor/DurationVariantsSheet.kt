package talnolor

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import de.talnolor.android.R
import de.talnolor.utils.JsonParcel
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

public abstract class DurationVariantsSheet : ComposeFragmentBase() {
    public abstract val viewModel: DurationVariantsViewModel

    public abstract fun selectDuration(duration: Int)

    @Composable
    public open fun SectionScope.sectionContent() {
        return Unit
    }

    @Composable
    public override fun Content(paddingValues: PaddingValues) {
        // Variants start as an empty list until the flow emits, so the first composition never
        // sees null.
        val variantsState: State<List<Int>> =
            viewModel.variants.collectAsState(emptyList<Int>())
        val selectionState: State<Int?> = viewModel.selection.collectAsState()
        val durationState: State<Int?> = viewModel.duration.collectAsState()
        val colors = LocalTheme.current.colors
        ScaffoldFrame(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.background.primary, RectangleShape)
                .withInsets()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            contentSlot = { paddingValues ->
                val duration: Int? = durationState.value
                val variants: List<Int> = variantsState.value
                val scope: DurationVariantsSheet = this
                DurationVariantsContent(scope, duration, variants, selectionState, paddingValues)
            }
        )
    }

    @Composable
    public override fun getTopBar(): SearchBarConfig {
        return SearchBarConfig(
            variant = SearchVariant.DEFAULT,
            title = StringResources2.stringResource(R.string.nxt_connection_details_header_edit_transfer_time),
            closeIcon = IconResolver.painter(R.drawable.nxt_cross),
            closeIconContentDescription = StringResources2.stringResource(R.string.nxt_a11y_button_close),
            onCloseAction = remember(this) { { parentFragmentManager.popBackStack() } },
            autoFocus = false
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        var parsedList: List<*>? = null
        // super.onCreate runs before the arguments are read; with no arguments the view model is
        // not touched at all.
        super.onCreate(savedInstanceState)
        val args: Bundle? = getArguments()
        if (args != null) {
            val json: Json = Json.Default
            val parcel: JsonParcel? =
                args.getParcelableCompat("ARG_DURATION_VARIANTS", JsonParcel::class.java)
            if (parcel != null) {
                val payload: JsonParcel.Payload = parcel.content
                // Two payload forms are accepted: an in-memory list or a JSON string that is
                // decoded as a list of Int; any other payload form throws.
                if (payload is JsonParcel.Payload.FromSerializableX) {
                    parsedList = (payload.data as List<*>)
                } else if (payload is JsonParcel.Payload.FromBundle) {
                    val jsonStr: String? = payload.json
                    // A FromBundle payload without JSON leaves the view model's variants untouched
                    // rather than clearing them.
                    parsedList = if (jsonStr != null) {
                        json.decodeFromString(ListSerializer(Int.serializer()), jsonStr)
                    } else {
                        null
                    }
                } else {
                    throw IllegalBranchException()
                }
            } else {
                parsedList = null
            }
            // Variants are only set when a list was recovered, so a missing parcel keeps whatever
            // the view model already holds.
            if (parsedList != null) {
                viewModel.setVariants(parsedList as List<Int>)
            }
            // The selection key is checked with containsKey because getInt returns 0 for a missing
            // key, which would otherwise be taken as a real selection.
            val hasSelection: Boolean = args.containsKey("ARG_DURATION_SELECTION")
            if (hasSelection) {
                val selection: Int = args.getInt("ARG_DURATION_SELECTION")
                viewModel.setSelection(selection)
                // The same argument seeds both selection and duration, so the sheet opens with the
                // passed value already chosen and shown.
                viewModel.setDuration(selection)
            }
            return Unit
        }
    }

    @Composable
    public override fun resolveConfig(
        resolvedDefaultConfig: NavigationBarBottomConfig
    ): NavigationBarBottomConfig {
        // Only the variant and content change; every other bottom bar setting comes from the
        // resolved default.
        return resolvedDefaultConfig.copy(
            variant = NavigationBarVariant.BOTTOM_SHEET,
            content = { paddingValues ->
                ResolveContent(paddingValues)
            }
        )
    }
}
