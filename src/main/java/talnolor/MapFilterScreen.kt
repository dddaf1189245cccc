/*
 * Reads a request filter and the chosen option index of each filter id from its arguments, where
 * both travel as JSON parcels, and draws one radio group per filter. Choosing an option sends a
 * result bundle under a fixed key to whichever fragment registered through setResultListener, then
 * leaves the screen. The argument and result keys live in the companion, so newInstance,
 * onOptionSelected and setResultListener must keep using the same constants.
 */
package talnolor

import kotlin.Unit

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import de.talnolor.android.R
import de.talnolor.model.RequestFilter
import de.talnolor.utils.JsonParcel
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The details of a map filter: each filter below it with its options, the selected one marked.
 * Choosing an option hands the filter and the option's index back to the map screen (see
 * [setResultListener]) and closes the details.
 */
class MapFilterScreen : BaseComposeFragment() {

    /**
     * Parsed once, on first read by the top bar or the content; it is null when there are no
     * arguments or no filter parcel.
     */
    private val filter: RequestFilter? by lazy {
        arguments?.let { BundleCompat.getParcelable(it, ARG_FILTER, JsonParcel::class.java) }
            ?.unwrap(RequestFilter.serializer())
    }

    /**
     * Missing arguments give an empty map, so every lookup by filter id yields null.
     */
    private val selectedOptions: Map<String, Int> by lazy {
        arguments?.let { BundleCompat.getParcelable(it, ARG_SELECTED_OPTIONS, JsonParcel::class.java) }
            ?.unwrap(optionsSerializer) ?: emptyMap()
    }

    @Composable
    override fun getTopBar(): SearchBarConfig {
        return SearchBarConfig(
            variant = SearchVariant.DEFAULT,
            text = filter?.ui?.text,
            leadingIcon = painterResource(id = R.drawable.nxt_chevron_left),
            leadingIconDescription = stringResource(id = R.string.nxt_a11y_button_back),
            onLeadingIconClick = { navigateBack() }
        )
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // Without a filter the content stays empty, and the top bar then has no title.
        val root = filter ?: return
        // A filter without sub filters is shown with its own options.
        val filters = root.flattenOptions().ifEmpty { listOf(root) }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.background)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            filters.forEach { subFilter ->
                subFilter.ui?.text?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                    )
                }
                // The saved index is looked up by the sub filter's own id, not by the root's id.
                val selectedIndex = subFilter.resolveSelectedIndex(selectedOptions[subFilter.id])
                // The index handed back is the option's position in this list, so the receiver has
                // to read the same filter's options in the same order.
                subFilter.options.forEachIndexed { index, option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onOptionSelected(subFilter, index) }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The radio button repeats the row's click so that a tap on either one
                        // selects the option.
                        RadioButton(
                            selected = index == selectedIndex,
                            onClick = { onOptionSelected(subFilter, index) }
                        )
                        // The label falls back from the option's UI text to its raw value, and
                        // then to an empty string.
                        Text(text = option.ui?.text ?: option.value ?: "")
                    }
                }
            }
        }
    }

    /**
     * The filter sent back is the sub filter whose option was tapped, which is the root only when
     * the root has no sub filters.
     */
    private fun onOptionSelected(selected: RequestFilter, index: Int) {
        setFragmentResult(
            RESULT_KEY,
            Bundle().apply {
                putParcelable(
                    ARG_FILTER,
                    JsonParcel(JsonParcel.Payload.FromSerializableX(selected, RequestFilter.serializer()))
                )
                putInt(RESULT_OPTION, index)
            }
        )
        // The result is set before leaving, so the opener gets it once it is started again.
        navigateBack()
    }

    companion object {
        /**
         * Only the result carries this key; the result reuses ARG_FILTER for its filter.
         */
        private const val RESULT_KEY = "MapFilterScreen.result"
        private const val RESULT_OPTION = "MapFilterScreen.option"
        private const val ARG_FILTER = "MapFilterScreen.filter"
        private const val ARG_SELECTED_OPTIONS = "MapFilterScreen.selectedOptions"
        /**
         * Used both to pack and to unpack the selected options, so the two sides share one JSON
         * form.
         */
        private val optionsSerializer = MapSerializer(String.serializer(), Int.serializer())

        /** The details of [filter], with [selectedOptions] (option index by filter id) marked. */
        fun newInstance(filter: RequestFilter, selectedOptions: Map<String, Int>): MapFilterScreen =
            MapFilterScreen().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        ARG_FILTER,
                        JsonParcel(JsonParcel.Payload.FromSerializableX(filter, RequestFilter.serializer()))
                    )
                    putParcelable(
                        ARG_SELECTED_OPTIONS,
                        JsonParcel(JsonParcel.Payload.FromSerializableX(selectedOptions, optionsSerializer))
                    )
                }
            }

        /**
         * Registers [listener] on [fragment] for the option chosen in a [MapFilterScreen] that
         * [fragment] opened: it gets the filter and the index of the chosen option.
         */
        fun setResultListener(fragment: Fragment, listener: (RequestFilter, Int) -> Unit) {
            // A later registration for the same key on the same fragment replaces this listener. A
            // result without a filter is dropped, and a missing option index reads as 0.
            fragment.setFragmentResultListener(RESULT_KEY) { _, result ->
                val selected = BundleCompat.getParcelable(result, ARG_FILTER, JsonParcel::class.java)
                    ?.unwrap(RequestFilter.serializer()) ?: return@setFragmentResultListener
                listener(selected, result.getInt(RESULT_OPTION))
            }
        }
    }
}
