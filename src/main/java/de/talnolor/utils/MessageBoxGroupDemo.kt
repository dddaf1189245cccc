/*
 * Demo screen that shows a message box group built from user-selectable title, text, lead and
 * variant properties. Each composition reads the current property values into three messages that
 * differ only in their icon. The first two become a short and a long entry, and the third heads a
 * combined group that reuses those same two entries, so one screen shows all three display forms.
 * The group is rendered inside nested layout containers, with a consumer and registry that are
 * created once per context and kept across recompositions.
 */
package de.talnolor.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import de.talnolor.model.Message
import talnolor.BodyLvl1
import talnolor.CombinedMessageGroup
import talnolor.ComposableBase
import talnolor.Content
import talnolor.MessageDisplayType
import talnolor.MessageBoxRegistry
import talnolor.MessageEntry
import talnolor.MessageVariant
import talnolor.PresenterMessageBoxConsumer
import talnolor.Screen
import talnolor.SectionLvl3
import talnolor.SelectableOptions
import talnolor.SurfaceLvl2
import talnolor.ViewNavigation

class MessageBoxGroupDemo(private val viewNavigation: ViewNavigation) :
    ComposableBase() {

    override val headerText = "MessageBoxGroup"

    /**
     * Title, text and lead share one property kind, so every message shows the same selected
     * strings.
     */
    private val title: SelectableOptions<String> = getStringWithHtmlProperty(name = "title")
    private val text: SelectableOptions<String> = getStringWithHtmlProperty(name = "text")
    private val lead: SelectableOptions<String> = getStringWithHtmlProperty(name = "lead")
    private val variant = getEnumProperty("variant", MessageVariant.DEFAULT)

    /**
     * The messages are rebuilt on each composition, so a changed option shows up on the next
     * recomposition.
     */
    override fun ContextualContent(): @Composable () -> Unit = {
        val message1: Message =
            Message(title = title.collectState(), text = text.collectState(), lead = lead.collectState(), icon = "icon1", variant = variant.collectState())
        val message2: Message =
            Message(title = title.collectState(), text = text.collectState(), lead = lead.collectState(), icon = "icon2", variant = variant.collectState())
        val message3: Message =
            Message(title = title.collectState(), text = text.collectState(), lead = lead.collectState(), icon = "icon3", variant = variant.collectState())

        val shortEntry = MessageEntry(message1, MessageDisplayType.SHORT)
        val longEntry = MessageEntry(message2, MessageDisplayType.LONG)
        val items = listOf(
            shortEntry,
            longEntry,
            CombinedMessageGroup(
                message3, items = listOf(
                    shortEntry,
                    longEntry,
                )
            )
        )

        val context = ViewUtils.findActivity(LocalContext.current)
        Screen {
            Content {
                BodyLvl1(Color.Transparent) {
                    SurfaceLvl2 {
                        SectionLvl3 {
                            // Keyed on the context and this demo, so a new consumer is built only
                            // when one of them changes.
                            val consumer = remember(context, this@MessageBoxGroupDemo) {
                                PresenterMessageBoxConsumer(context, this@MessageBoxGroupDemo)
                            }
                            // Keyed only on the context, so the registry lives as long as the
                            // activity found above.
                            val regisry = remember(context) { MessageBoxRegistry(context) }
                            MessageBoxGroup(
                                items = items,
                                messageBoxConsumer = consumer,
                                messageBoxRegistry = regisry
                            )
                        }
                    }
                }
            }
        }
    }
}
