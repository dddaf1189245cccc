/*
 * Draws a row with a page counter and previous and next icon buttons. The buttons report pageIndex
 * minus or plus one through onPageSelected without checking bounds. Instead, they are marked
 * disabled on the first and last page.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.talnolor.android.R

@Composable
fun SectionScope.PageNavigationBar(
    pageIndex: Int,
    pageCount: Int,
    onPageSelected: (Int) -> Unit,
) {
    Row(
        Modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // pageIndex is zero-based, so index 2 of 5 pages shows "3 / 5".
        NxtText(
            "${pageIndex + 1} / $pageCount",
            NxtTheme.typography.body.small.regular.style,
            color = NxtTheme.colors.text.secondary
        )
        NxtIconButton(
            size = NxtButtonSize.SMALL,
            state = if (pageIndex == 0) NxtButtonState.DISABLED else NxtButtonState.DEFAULT,
            icon = painterResource(id = R.drawable.nxt_chevron_left),
            contentDescription = stringResource(id = R.string.nxt_a11y_pdf_viewer_button_previous),
            onClick = { onPageSelected(pageIndex - 1) }
        )
        NxtIconButton(
            size = NxtButtonSize.SMALL,
            state = if (pageIndex == (pageCount - 1)) NxtButtonState.DISABLED else NxtButtonState.DEFAULT,
            icon = painterResource(id = R.drawable.nxt_chevron_right),
            contentDescription = stringResource(id = R.string.nxt_a11y_pdf_viewer_button_next),
            onClick = { onPageSelected(pageIndex + 1) }
        )
    }
}
