package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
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
    label: String?,
    detailsVisible: MutableState<Boolean>,
) {
    Column(
        Modifier.fillMaxWidth()
    ) {

        // A banner view added to the container shows the section and the last one removed
        // hides it; both set the value, so repeated calls do not toggle.
        BannerContent(
            position = position,
            items = locations,
            title = label,
            onRetry = { detailsVisible.value = true },
            onDismiss = { detailsVisible.value = false }
        )
    }


}
