package de.talnolor.utils

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.AbstractDelegate
import talnolor.MessageDisplayType
import talnolor.CombinedMessageGroup
import talnolor.ConnectionListProvider
import talnolor.ExternalLinkHandler2
import talnolor.MessageBoxButtonConfig
import talnolor.MessageBoxConfig
import talnolor.MessageBoxes
import talnolor.MessageBoxVariant
import talnolor.MessageGrouper
import talnolor.MessageIconConfig
import talnolor.MessageIconVariant
import talnolor.MessageMappings
import talnolor.MessageEntry
import talnolor.MessageStyle
import talnolor.MessageTagResolver
import talnolor.MessageText
import talnolor.MessagesFragment
import talnolor.MessageboxSmallConfig
import talnolor.NoArgFunction
import talnolor.SectionScope
import talnolor.ViaRequestNavigator
import talnolor.ViewNavigation
import talnolor.createContent
import de.talnolor.model.Connection
import de.talnolor.model.ExternalContent
import de.talnolor.model.Location
import de.talnolor.model.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Adapter kinds whose messages open the message screen when clicked.
 */
private val compactDisplayTypes = listOf(MessageDisplayType.SHORT, MessageDisplayType.COMBINED)

/**
 * Converts a list of message delegates into a vertical block of message boxes.
 *
 * For each [AbstractDelegate]:
 * - [MessageEntry] →  single message box with optional external-content button.
 * - [CombinedMessageGroup] → a “warnings – N messages” box.
 */
@Composable
public fun SectionScope.MessageBoxGroup(
    messagePresenters: List<AbstractDelegate>,
    onClick: (AbstractDelegate) -> Unit,
    onExternalContentClick: (ExternalContent) -> Unit,
) {
    // Configs are gathered first so that unsupported delegates are dropped before anything is
    // drawn.
    val configs: MutableList<MessageBoxConfig> = mutableListOf()
    for (messagePresenter in messagePresenters) {
        when (messagePresenter) {
            is MessageEntry -> {
                val isShort = messagePresenter.adapter == MessageDisplayType.SHORT
                val message: Message = messagePresenter.message

                val severity = message.messageStyle.toMessageLevel()
                val leadingIcon: Painter? = message.iconName.iconFromName()
                val externalIcon: Painter? = message
                    .externalContent
                    ?.iconName
                    .iconFromName()
                // Navigation needs SHORT; the list check adds nothing once SHORT holds, so
                // COMBINED presenters never become clickable here.
                val canNavigate: Boolean = isShort && messagePresenter.adapter in compactDisplayTypes
                val onClick: (() -> Unit)? = when {
                    canNavigate -> ({ onClick(messagePresenter) })
                    else -> null
                }

                // Determine title
                val messageTitle: String? = messagePresenter.title
                // A missing text becomes an empty string; the box config takes a non-null text.
                val messageText = messagePresenter.text ?: ""

                val externalAction: MessageBoxButtonConfig? = message
                    .externalContent
                    ?.let {
                        MessageBoxButtonConfig(
                            icon = externalIcon,
                            labelText = it.text,
                            onClick = { onExternalContentClick(it) }
                        )
                    }

                // The chevron and collapsing appear only for SHORT boxes. There is at most one
                // button, taken from external content.
                configs += MessageBoxConfig(
                    variant = severity,
                    title = messageTitle,
                    text = messageText,
                    leadingIconPainter = leadingIcon,
                    trailingIconPainter = painterResource(R.drawable.nxt_chevron_right).takeIf { isShort },
                    buttons = externalAction?.let { listOf(it) } ?: emptyList(),
                    collapsable = isShort,
                    onClick = onClick
                )
            }

            is CombinedMessageGroup -> {
                // Reading LocalContext here is allowed because this loop runs directly inside the
                // composable.
                val context = LocalContext.current
                val source = messagePresenter.source

                // A group source's head wins over the counted title. The count fills both the
                // plural choice and the placeholder, e.g. 3 messages picks the "other" form with
                // "3".
                val messageTitle = source?.head ?: context.resources.getQuantityString(
                    R.plurals.nxt_messaging_text_message_available,
                    messagePresenter.messages.size,
                    messagePresenter.messages.size
                )
                // Without a source, or a source without a style, the group box falls back to
                // WARNING and the "ic_rt_warn" icon.
                configs += MessageBoxConfig(
                    variant = source
                        ?.messageStyle
                        ?.toMessageLevel()
                        ?: MessageBoxVariant.WARNING,
                    title = messageTitle,
                    text = "",
                    leadingIconPainter = (source?.iconName ?: "ic_rt_warn").iconFromName(),
                    trailingIconPainter = painterResource(R.drawable.nxt_chevron_right),
                    buttons = emptyList(),
                    collapsable = false,
                    onClick = ({ onClick(messagePresenter) })
                )
            }

            else -> {
                // Other presenters produce no message box
            }
        }
    }

    configs.forEach {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Each box gets its own full-width row, keeping the order in which delegates were
            // given.
            MessageBoxes.showMessageBoxConfig(it)
        }
    }
}

/**
 * Resolves a drawable resource id and maps it to a [Painter].
 *
 */
@Composable
private fun String?.iconFromName(): Painter? {
    val context = LocalContext.current
    // A result of 0 means no drawable was found, and a null name also looks up nothing, so both
    // give a null painter instead of an invalid resource id.
    return context.getIconResIdByName(this?.getNxtRessourceName(), 0)
        .takeIf { it != 0 }
        ?.let { painterResource(it) }
}

/**
 * Maps a [MessageStyle] to the [MessageText] severity used by small message boxes.
 *
 */
private fun MessageStyle?.toMessageSeverity() = when (this) {
    MessageStyle.INFO, MessageStyle.HINT -> MessageText.INFO
    MessageStyle.CRITICAL -> MessageText.ERROR
    MessageStyle.SUCCESS -> MessageText.SUCCESS
    // Announcements, unknown styles and null share the WARNING look.
    MessageStyle.ANNOUNCEMENT, MessageStyle.UNKNOWN, null -> MessageText.WARNING
}

/**
 * Maps a [MessageStyle] to the semantic [MessageBoxVariant] used by message boxes.
 */
private fun MessageStyle?.toMessageLevel() = when (this) {
    MessageStyle.INFO, MessageStyle.HINT -> MessageBoxVariant.INFO
    MessageStyle.CRITICAL -> MessageBoxVariant.ERROR
    MessageStyle.SUCCESS -> MessageBoxVariant.SUCCESS
    // Announcements, unknown styles and null fall back to WARNING, the same default used for
    // combined groups without a source.
    MessageStyle.ANNOUNCEMENT, MessageStyle.UNKNOWN, null -> MessageBoxVariant.WARNING
}

/**
 * Groups the messages of [messageHolder] for this container, or returns an empty list without a container.
 *
 */
public fun MessageTagResolver?.filterOrEmpty(
    messageHolder: ConnectionListProvider,
): List<AbstractDelegate> = this
    ?.let {
        // A resolver is required; without one the result is an empty list, not null.
        MessageGrouper(it).groupMessages(messageHolder)
    }
    .orEmpty()

/**
 * Finds the first [MessageEntry] that has a non-blank [Message.iconName].
 */
public fun List<AbstractDelegate>.firstMessageWithIcon(): MessageEntry? {
    for (delegate in this) {
        when (delegate) {
            is MessageEntry -> {
                val message = delegate.message
                val iconName = message.iconName
                if (!iconName.isNullOrBlank()) {
                    return delegate
                }
            }

            is CombinedMessageGroup -> {
                val messages = delegate.messages
                for (message in messages) {
                    val iconName = message.message.iconName
                    if (!iconName.isNullOrBlank()) {
                        return message
                    }
                }
            }
        }
    }
    // No delegate with a non-blank icon name, including an empty list, gives null.
    return null
}

/**
 * Converts a list of message delegates into small message box configurations.
 */
@Composable
public fun getMessageboxSmallGroupConfig(
    context: Context,
    messagePresenters: List<AbstractDelegate>,
    onClick: ((AbstractDelegate) -> Unit)? = null,
) : List<MessageboxSmallConfig> =
    messagePresenters.map {
        it.toMessageboxSmallConfig(
            context,
            onClick,
        )
    }

/**
 * Converts a message delegate into a small message box configuration.
 */
@Composable
public fun AbstractDelegate.toMessageboxSmallConfig(
    context: Context,
    onClick: ((AbstractDelegate) -> Unit)?,
) : MessageboxSmallConfig = when (val messageDelegate = this) {
    is MessageEntry -> {
        // SHORT alone decides the disclosure indicator, even when the entry is clickable for other
        // reasons.
        val brief = messageDelegate.adapter == MessageDisplayType.SHORT

        val message: Message = messageDelegate.message

        val severity = message.messageStyle.toMessageSeverity()
        val leadingIcon: Painter? = message.iconName.iconFromName()
        var messageText = StringBuilder()
            .also {
                // A title gets wrapped in bold markup; a null or empty title adds nothing, so the
                // text starts with the body alone.
                it.append(messageDelegate.title.let { if(it.isNullOrEmpty()) "" else "<b>$it</b>" })

                // The body is appended bare when there is no title and after ": " otherwise.
                // Example: title "A", text "B" gives "<b>A</b>: B", and title null, text "B" gives
                // "B".
                messageDelegate.text.let { text ->
                    if(text.isNullOrEmpty()) { return@let }

                    if (messageDelegate.title.isNullOrEmpty()) {
                        it.append(text)
                    }
                    else {
                        it.append(": $text")
                    }
                }
            }
            .toString()
            .ifEmpty { message.externalContent?.text ?: "" }

        val onClickAction: (() -> Unit)? = when {
            // Beyond SHORT and COMBINED kinds, any message with external content is clickable,
            // because the click handler can open that content.
            onClick != null && (messageDelegate.adapter in compactDisplayTypes || message.externalContent != null) -> ({ onClick(messageDelegate) })
            else -> null
        }
        // A brief (SHORT) message is shown on a single line; the message screen shows it in full.
        MessageboxSmallConfig(
            variant = severity,
            text = messageText,
            icon = leadingIcon,
            singleLine = brief,
            action = onClickAction?.let { action -> NoArgFunction { action() } }
        )
    }

    is CombinedMessageGroup -> {
        val source = messageDelegate.source

        val messageTitle = source?.head ?: context.resources.getQuantityString(
            R.plurals.nxt_messaging_text_message_available,
            messageDelegate.messages.size,
            messageDelegate.messages.size
        )

        // A combined group shows only its title text and no disclosure indicator; it is clickable
        // whenever a handler is given.
        MessageboxSmallConfig(
            variant = source
                ?.messageStyle
                ?.let { it.toMessageSeverity() }
                ?: MessageText.WARNING,
            text = messageTitle,
            icon = (source?.iconName ?: "ic_rt_warn").iconFromName(),
            singleLine = false,
            action = when {
                onClick != null -> NoArgFunction { onClick(messageDelegate) }
                else -> null
            }
        )
    }

    // A single message and a group are the only kinds of delegate.
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Returns all “text” message groups (excluding [MessageDisplayType.ICON]) for a named container.
 *
 */
public fun MessageMappings.getTextMessagesForContainer(
    connectionListProvider: ConnectionListProvider?,
    containerName: String?,
): List<AbstractDelegate> =
    getMessagesForContainer(connectionListProvider, containerName)
        .filter { it.adapter != MessageDisplayType.ICON }

/**
 * Returns all message groups for a named container.
 *
 */
public fun MessageMappings.getMessagesForContainer(
    connectionListProvider: ConnectionListProvider?,
    containerName: String?,
): List<AbstractDelegate> =
    containerName
        ?.let { getContainer(it) }
        ?.let { container ->
            connectionListProvider?.let { holder ->
                container.filterOrEmpty(holder)
            }
        }.orEmpty()

/**
 * Returns the icon [Painter] used by [MessageEntry], if any.
 *
 */
@Composable
public fun MessageEntry.icon(): Painter? = message
    .iconName
    .iconFromName()

/**
 * Returns the icon variant for the message style of this presenter.
 *
 */
public fun MessageEntry?.iconVariant(): MessageIconVariant =
    this?.message?.messageStyle.toMessageIconVariant()

/**
 * Creates a cold [Flow] that emits the current list of message groups for the provided
 * [MessageTagResolver] and upstream [ConnectionListProvider].
 *
 */
public fun MessageTagResolver?.messagesFlowFor(
    messageHolder: Flow<ConnectionListProvider?>
): Flow<List<AbstractDelegate>> = messageHolder.map { holder: ConnectionListProvider? ->
    this@messagesFlowFor?.let {
        // A null holder emits an empty list, so collectors always receive a list for each upstream
        // value.
        if (holder != null) {
            MessageGrouper(it).groupMessages(holder)
        } else {
            null
        }
    }.orEmpty()
}

/**
 * Creates the message box configuration for the message screen of this presenter.
 */
@Composable
public fun MessageEntry.toMessageScreenConfig(
    onClickExternalContent: (ExternalContent) -> Unit,
): MessageBoxConfig {
    val severity: MessageBoxVariant = this
        .message
        .messageStyle
        .toMessageLevel()

    val title: String? = this.title
    val messageText = this.text ?: ""

    val message: Message = this.message

    val leadingIcon: Painter? = message.iconName.iconFromName()
    val externalButton: MessageBoxButtonConfig? = message
        .externalContent
        ?.let {
            MessageBoxButtonConfig(
                icon = it.iconName.iconFromName(),
                labelText = it.text,
                onClick = { onClickExternalContent(it) }
            )
        }

    // The message screen shows the full message, so it has no chevron, is not collapsable and is
    // not clickable. Only the external button acts.
    val messageBoxConfig = MessageBoxConfig(
        variant = severity,
        title = title,
        text = messageText,
        leadingIconPainter = leadingIcon,
        trailingIconPainter = null,
        buttons = externalButton?.let { listOf(it) } ?: emptyList(),
        collapsable = false,
        onClick = null
    )

    return messageBoxConfig
}

/**
 * Handles clicks on messages:
 * - Compact messages or combined groups → navigate to the message page.
 * - Other messages → open their external content, if any.
 */
public fun Fragment.handleMessageClick(msgPresenter: AbstractDelegate) {
    when {
        // Anything that is not a MessageEntry, such as a combined group, always navigates to
        // the message page; only full presenters open external content.
        msgPresenter.adapter in compactDisplayTypes
        || msgPresenter !is MessageEntry -> {
            val navigation: ViewNavigation = ViaRequestNavigator.of(this)
            val context: FragmentActivity = requireActivity()
            // The 7 is passed to showScreen unchanged and its meaning is set by the navigation.
            navigation.showScreen(MessagesFragment.create(msgPresenter, context), 7)
        }

        else -> {
            // This cast cannot fail: the first branch takes every delegate that is not a
            // MessageEntry.
            val content = (msgPresenter as MessageEntry).message.externalContent
            if (content != null) {
                val context: FragmentActivity = requireActivity()
                // createContent may return null, and then the click does nothing.
                val externalContent = createContent(content, null)
                val navigation: ViewNavigation = ViaRequestNavigator.of(this)
                if (externalContent != null) {
                    ExternalLinkHandler2.handleExternalLink(context, externalContent, navigation, null)
                }
            }
        }
    }
}

/**
 * Handles clicks on external contents.
 */
public fun Fragment.handleExternalContentClick(externalContent: ExternalContent, context: Location? = null, conn: Connection? = null) {
    // The location and connection are passed on so the created content can use them. Both default
    // to null when the caller has none.
    val content = createContent(externalContent, null, context, conn)
    if (content != null) {
        ExternalLinkHandler2.handleExternalLink(requireActivity(), content, ViaRequestNavigator.of(this), null)
    }
}

/**
 * Creates the icon configuration of this small message box, if it has an icon.
 */
public fun MessageboxSmallConfig.toMessageIconConfig(): MessageIconConfig? =
    icon?.let { MessageIconConfig(it, variant.toMessageIconVariant()) }

/**
 * Selects the variant for the specified message severity/class.
 *
 */
public fun MessageStyle?.toMessageIconVariant(): MessageIconVariant = when (this) {
    MessageStyle.INFO, MessageStyle.HINT -> MessageIconVariant.INFO
    MessageStyle.CRITICAL -> MessageIconVariant.ERROR
    MessageStyle.SUCCESS -> MessageIconVariant.SUCCESS
    MessageStyle.ANNOUNCEMENT, MessageStyle.UNKNOWN, null -> MessageIconVariant.WARNING
}

/**
 * Selects the variant for the specified message severity/class.
 *
 */
public fun MessageText.toMessageIconVariant(): MessageIconVariant = when (this) {
    MessageText.INFO -> MessageIconVariant.INFO
    MessageText.WARNING -> MessageIconVariant.WARNING
    MessageText.ERROR -> MessageIconVariant.ERROR
    MessageText.ATTRIBUTE -> MessageIconVariant.NEUTRAL
    MessageText.SUCCESS -> MessageIconVariant.SUCCESS
}
