package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import de.talnolor.utils.get

/**
 * The body of the settings screen: the header (when there is one), each section as a surface
 * with its rows, and the footer text (when there is one). The row that stands for the app's
 * system settings opens them; a choice row lists its options under it, the selected one with a
 * check mark, and a click on a screen-colour option sets that theme.
 */
@Composable
fun SettingsContent(
    sections: List<SettingsSection>,
    fragment: SettingsFragment,
    headerInfo: State<SettingsHeader?>,
    footerInfo: State<ResolvableText?>,
) {
    val context = LocalContext.current
    headerInfo.value?.let { header ->
        fragment.showHeader(SettingsScopes, header) {}
    }
    for (section in sections) {
        Column(modifier = surfaceModifier(Color.Unspecified, Modifier.fillMaxWidth())) {
            for (item in section.items) {
                ListItemInteract(
                    icon = painterResource(item.icon),
                    title = item.title.get(),
                    description = item.subtitle.get(),
                    propertyConfig = if (item === fragment.viewModel.externalLinkItem) {
                        ListItemInteractPropertyChevron()
                    } else {
                        ListItemInteractPropertyNone
                    },
                    onClick = if (item === fragment.viewModel.externalLinkItem) {
                        { fragment.viewModel.openInfoSystem(context) }
                    } else {
                        null
                    },
                )
                if (item is SettingsOptionGroup<*>) {
                    for (option in item.options) {
                        val choice = option.item
                        ListItemInteract(
                            variant = ListItemSize.SMALL,
                            title = option.label.get(),
                            propertyConfig = ListItemInteractPropertyText(if (option.selected) "\u2713" else ""),
                            onClick = if (choice is ThemeState.Theme) {
                                { ThemeState.get().setTheme(choice) }
                            } else {
                                null
                            },
                        )
                    }
                }
            }
        }
    }
    footerInfo.value?.let { footer ->
        Text(
            text = footer.get(),
            style = AppTheme.typography.bodySmall,
            color = AppTheme.colors.content.secondary,
        )
    }
}

/** The scope that the settings screen's header and icons are drawn in. */
private object SettingsScopes : SectionScope, CanvasHostScope
