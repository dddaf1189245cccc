/*
 * Adds a section titled "TRM" with a selectable property that offers every TrmBannerPosition
 * entry, and shows a banner for the chosen position.
 */
package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.trm.TrmBannerPosition

class TrmBannerSection : ComposableBase() {

    val trmTitle = "TRM"

    val bannerPositions = getEnumProperty(
        name = "Banner positions",
        entries = TrmBannerPosition.entries
    )

    override fun getHeaderText(): String = trmTitle

    /**
     * The position is read on each composition, and an empty list and null are passed as the other
     * banner parameters.
     */
    override fun ContextualContent(): @Composable () -> Unit = {
        val bannerPosition = bannerPositions.value()
        BannerAndroidView(BannerParameters.TrmBannerParameters(bannerPosition, emptyList(), null))
    }
}
