/*
 * Renders the primary banner as a styled column holding one list item box, whose colors switch to
 * PRIMARY_VARIANT when isDMV is true; content, tooltip and click handling go to
 * PrimaryBannerSectionContent.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
fun SectionScope.PrimaryBannerSection(
    isDMV: Boolean,
    phoneNumber: String,
    tooltip: BannerTooltip,
    onClick: () -> Unit,
) {
    Column(
        modifier = SectionModifiers.styled(SectionStyle.banner, androidx.compose.foundation.layout.g.a_4),
    ) {
        ListItemBox(
            colors = if (isDMV) ListItemColors.PRIMARY_VARIANT else ListItemColors.PRIMARY,
        ) {
            PrimaryBannerSectionContent(isDMV, phoneNumber, tooltip, onClick)
        }
    }
}
