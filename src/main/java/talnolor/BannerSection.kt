package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocation

/**
 * Visibility of the details is owned by the caller through detailsVisible; this section only flips
 * it.
 */
@Composable
internal fun BannerSection(
    position: TrmBannerPosition,
    locations: List<TrmLocation>,
    label: String,
    detailsVisible: MutableState<Boolean>,
) {
    Column(
        sectionContentModifier.fillMaxWidth()
    ) {

        // The detail action sets visibility to true and the hide action sets it to false, so
        // repeated taps do not toggle.
        BannerContent(
            position = position,
            locations = locations,
            label = label,
            detailAction = { detailsVisible.value = true },
            hideAction = { detailsVisible.value = false }
        )
    }


}
