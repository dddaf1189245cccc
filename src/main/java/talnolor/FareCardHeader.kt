package talnolor

import kotlin.Unit
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** How a fare card stands among others: alone, or as one of a group of cards. */
enum class SingleCardVariant {
    DEFAULT,
    GROUPED,
}

/**
 * The upper part of a fare card: the fare's [title] with its [subtitle] and [description], the
 * route it is valid on ([from], [to]), its [icon] and the icon of a message about it.
 */
data class InfoItemConfig(
    val title: String,
    val subtitle: String? = null,
    val messageIcon: Painter? = null,
    val icon: Painter? = null,
    val from: String? = null,
    val to: String? = null,
    val description: String? = null,
)

/**
 * The price part of a fare card: the price with its [prefix] and [suffix], the icon of a message
 * about it and the [button] that buys or shows the fare.
 */
data class FareItemConfig(
    val prefix: String? = null,
    val price: String? = null,
    val suffix: String? = null,
    val messageIcon: Painter? = null,
    val button: IconContent? = null,
)

/** A button of a card: its [text], an optional [icon], and the [action] it runs. */
data class IconContent(
    val icon: Painter? = null,
    val text: String,
    val action: () -> Unit,
)

/**
 * One fare as a card: the [headerMessages] above, the fare's [firstIconConfig], its price part
 * ([priceConfig], left out when null), a link to more information ([infoConfig]) and the
 * [footerMessages] below. A [SingleCardVariant.GROUPED] card stands on a tinted surface.
 */
@Composable
fun FareCardHeader(
    variant: SingleCardVariant = SingleCardVariant.DEFAULT,
    headerMessages: List<MessageboxSmallConfig> = emptyList(),
    firstIconConfig: InfoItemConfig,
    priceConfig: FareItemConfig? = null,
    infoConfig: LinkConfig? = null,
    footerMessages: List<MessageboxSmallConfig> = emptyList(),
) {
    val background = if (variant == SingleCardVariant.GROUPED) {
        AppTheme.colors.content.primary.copy(alpha = 0.12f)
    } else {
        AppTheme.colors.content.primary.copy(alpha = 0.08f)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        headerMessages.forEach { MessageboxSmall(it) }
        InfoItem(firstIconConfig)
        priceConfig?.let { FareItem(it) }
        infoConfig?.let { link ->
            TextButton(onClick = link.onClick) {
                link.painter?.let { Image(painter = it, contentDescription = null, modifier = Modifier.size(16.dp)) }
                Text(text = link.text)
            }
        }
        footerMessages.forEach { MessageboxSmall(it) }
    }
}

@Composable
private fun InfoItem(config: InfoItemConfig) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        config.icon?.let { Image(painter = it, contentDescription = null, modifier = Modifier.size(24.dp)) }
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = config.title, style = AppTheme.typography.bodyLarge, modifier = Modifier.weight(1f, fill = false))
                config.messageIcon?.let { Image(painter = it, contentDescription = null, modifier = Modifier.size(16.dp)) }
            }
            config.subtitle?.let { Text(text = it, style = AppTheme.typography.bodySmall) }
            if (config.from != null || config.to != null) {
                Text(
                    text = listOfNotNull(config.from, config.to).joinToString(" – "),
                    style = AppTheme.typography.bodySmall,
                    color = AppTheme.colors.content.secondary,
                )
            }
            config.description?.let {
                Text(text = it, style = AppTheme.typography.bodySmall, color = AppTheme.colors.content.secondary)
            }
        }
    }
}

@Composable
private fun FareItem(config: FareItemConfig) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Column(modifier = Modifier.weight(1f)) {
            config.prefix?.takeIf { it.isNotEmpty() }?.let { Text(text = it, style = AppTheme.typography.bodySmall) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                config.price?.takeIf { it.isNotEmpty() }?.let { Text(text = it, style = AppTheme.typography.bodyLarge) }
                config.messageIcon?.let { Image(painter = it, contentDescription = null, modifier = Modifier.size(16.dp)) }
            }
            config.suffix?.takeIf { it.isNotEmpty() }?.let { Text(text = it, style = AppTheme.typography.bodySmall) }
        }
        config.button?.let { button ->
            Button(onClick = button.action) {
                button.icon?.let { Image(painter = it, contentDescription = null, modifier = Modifier.size(16.dp)) }
                Text(text = button.text)
            }
        }
    }
}

/** A small message box: its icon and text in one row; a click runs its action, if it has one. */
@Composable
private fun MessageboxSmall(config: MessageboxSmallConfig) {
    val action = config.action
    Row(
        modifier = if (action != null) Modifier.clickable { action.invoke() } else Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        config.icon?.let { Image(painter = it, contentDescription = null, modifier = Modifier.size(16.dp)) }
        Text(
            text = config.text,
            style = AppTheme.typography.bodySmall,
            maxLines = if (config.singleLine) 1 else Int.MAX_VALUE,
        )
    }
}
