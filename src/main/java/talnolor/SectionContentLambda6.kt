/*
 * Composable lambda for a section's content that renders one ProductEntry from the captured
 * config, counts and selection callback, and passes whether the item list holds exactly one
 * element.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer
import de.talnolor.model.SectionConfig

internal class SectionContentLambda6(
    val config : SectionConfig,
    val counts : Map<String, Int>,
    val items : ArrayList<*>,
    val onItemSelected : (String, Int) -> Unit
) : Function3<SectionScope,Composer?,Int,Unit> {
    override fun invoke(p1: SectionScope, p2: Composer?, p3: Int) {
        var p3 = p3

        // Compose change tracking: record whether the scope changed and skip when nothing did
        if ((p3 and 6) == 0) {
            // Bit 4 means the scope changed and 2 means it did not; these are only computed when
            // the caller left bits 1–2 empty.
            p3 = p3 or if (p2!!.changed(p1)) 4 else 2
        }
        if ((p3 and 0x13) == 18 && p2!!.skipping) {
            p2.skipToGroupEnd()
        } else {
            val isSingleItem = items.size == 1
            // The mask with 14 passes only the scope's change bits to ProductEntry.
            ProductEntry(
                p1,
                config,
                counts,
                isSingleItem,
                onItemSelected,
                p2,
                p3 and 14
            )
        }
    }

}
