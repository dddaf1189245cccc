/*
 * Opens the duration editor for one via stop, and only when the type is VIA. It reads the numeric
 * duration variants from the config and puts them, the current duration and a result key into the
 * fragment's arguments. It then shows the fragment through the host's navigator for a result.
 */
package talnolor

import kotlin.Unit
import android.os.Bundle

import de.talnolor.app.MainConfig
import de.talnolor.utils.JsonParcel

import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class ViaDurationDialogAction(
    private val type: ViaType,
    private val index: Int,
    private val durationsFlow: StateFlow<List<ViaConnectionItem>>,
    private val host: ViaRequestViewModel,
) : () -> Unit {

    override fun invoke() {
        if (type == ViaType.VIA) {
            // getOrNull turns an index outside the current list into a no-op. A stored duration of
            // 0 is treated as nothing selected.
            durationsFlow.value.getOrNull(index)?.let { item ->
                // Get the currently selected duration, if any
                val selectedDuration = item.duration.takeIf { it != 0 }

                // Fetch duration variants from the config, skipping entries that are not numbers
                val variants = MainConfig.instance.isoParser.getStringArray("VIA_DURATIONS", null)
                    .mapNotNull { it.toIntOrNull() }
                    .toTypedArray() // Convert to Array<Int>
                    .asList()

                // This holds the duration value itself, not a position in variants. For example, a
                // duration of 15 is passed as 15, and no selection is passed as -1.
                val selectedIndex = selectedDuration ?: -1

                // Create navigation request and fragment
                val navigationRequest = ViaEditRequest(ViaType.VIA, index)
                // The result key is the JSON form of a request holding VIA and this index.
                val navigationResultKey = Json.encodeToString(
                    ViaEditRequest.serializer(), navigationRequest
                )
                // The variants go in as a JsonParcel carrying a list serializer for Int, because
                // the bundle cannot hold a List<Int> directly.
                val durationFragment = EditDurationFragment().apply {
                    arguments = Bundle().apply {
                        // Serialize and add duration variants

                        putParcelable(
                            "ARG_DURATION_VARIANTS",
                            JsonParcel(JsonParcel.Payload.FromSerializableX(variants, ListSerializer(Int.serializer())))
                        )

                        // Add selected index
                        putInt("ARG_DURATION_SELECTION", selectedIndex)
                    }
                }
                // This runs after apply has set arguments, so the safe call finds the new bundle
                // and adds the key to it.
                durationFragment.arguments?.putString(
                    "ARG_RESULT_KEY", navigationResultKey
                )

                // Navigate to the duration screen
                HostNavigation.navigatorFor(host).showForResult(
                    durationFragment, 7
                )
            }
        }
    }

}
