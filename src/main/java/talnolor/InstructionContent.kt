/*
 * Renders one instruction item as a column made of three composable slots: kind-specific content,
 * a header and an optional upcoming-stops section. showInstruction builds these slots, and
 * instructionLayout stacks them with medium spacing between the first three. instructionSheet and
 * instructionDialog only choose the surrounding card. Whether the stops list is unfolded is held
 * in showInstruction.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.siemens.live.navigation.ui.nxt.R
import de.talnolor.android.nxtcomponents.R as NxtR

@Composable
fun InstructionSheetScope.showInstruction(instruction: InstructionItem) {
    // Remembered across recompositions, so the stops list keeps its folded or unfolded state; it
    // starts folded.
    val isExpanded = remember { mutableStateOf(false) }

    // Exit stations and stations get a signet card with their own signet and text, a plain exit
    // gets a list item with the exit icon, and both product kinds get an icon row.
    val content: @Composable () -> Unit = {
        when (instruction) {
            is InstructionItem.ExitStation -> SignetCard(
                null,
                { ExitStationSignet(instruction, this@showInstruction) },
                { ExitStationText(instruction) }
            )
            is InstructionItem.Exit -> InstructionListItem(
                title = stringResource(R.string.title_exit_station),
                icon = painterResource(NxtR.drawable.nxt_exit),
                iconDescription = stringResource(R.string.content_description_exit_icon)
            )
            is InstructionItem.ProductRow -> ProductIconRow(
                product = instruction.icon,
                text = instruction.name
            )
            is InstructionItem.ProductList -> ProductIconRow(
                product = instruction.list?.let { list -> yg1.Q(list) }
            )
            is InstructionItem.Station -> SignetCard(
                null,
                { StationSignet(instruction, this@showInstruction) },
                { StationText(instruction) }
            )
        }
    }

    // The header shows the resolved title and, when present, the resolved subtitle.
    val title: @Composable () -> Unit = {
        InstructionHeader(
            null,
            null,
            instruction.title.resolve(),
            instruction.subtitle?.resolve()
        )
    }

    // Only a product list with at least one upcoming stop fills this slot; every other case leaves
    // it empty.
    val subtitle: @Composable () -> Unit = {
        val productList = instruction as? InstructionItem.ProductList
        if (productList != null && productList.upcomingStops.isNotEmpty()) {
            val productColor = productList.list?.let { yg1.Q(it) }
            // Uses the theme's accent colour when the list yields no product.
            val color = if (productColor == null) {
                ThemeValues.colors.accent.base
            } else {
                productColor.color
            }
            // The remembered toggle lambda flips isExpanded, and that state change recomposes the
            // section folded or unfolded.
            UpcomingStopsSection(
                productList.upcomingStops,
                isExpanded.value,
                color,
                remember { { isExpanded.value = !isExpanded.value } },
                null
            )
        }
    }

    val layoutContent: @Composable SectionScope.() -> Unit = {
        instructionLayout(content, title, subtitle)
    }

    // Expanded instructions go into a sheet card; others go into a surface card followed by a
    // dialog overlay.
    if (instruction.isExpanded()) {
        instructionSheet(layoutContent)
    } else {
        instructionDialog(layoutContent)
        DialogOverlay()
    }
}

@Composable
fun SectionScope.instructionLayout(
    content: @Composable () -> Unit,
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit = {}
) {
    // The order is fixed: content, header, stops section, then the bottom content, which defaults
    // to nothing.
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.k)
    ) {
        content()
        Spacer(Modifier.height(ThemeValues.dimensions.spacing.medium))
        title()
        Spacer(Modifier.height(ThemeValues.dimensions.spacing.medium))
        subtitle()
        bottomContent()
    }
}

@Composable
fun InstructionSheetScope.instructionSheet(content: @Composable SectionScope.() -> Unit) {
    SheetCard {
        content()
    }
}

@Composable
fun InstructionSheetScope.instructionDialog(content: @Composable SectionScope.() -> Unit) {
    SurfaceCard {
        content()
    }
}
