/*
 * Holds three composable lambdas, each wrapped in ComposableLambd with a fixed key and called
 * through an untyped invoke. The first two cast their nine arguments to typed parameters and pass
 * them to ConfigurableButton or TicketText at NxtSize.LARGE, repacking the change flags for that
 * callee. The third reads the primary label, the secondary label and the icon setting from
 * composition locals. It keeps one remembered click handler per Context and passes one or two
 * IconContent buttons to ShowPrimaryButtonBar.
 */
package talnolor

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import de.talnolor.android.nxtcomponents.R

object ButtonComposables2 {

    val smallButtonContent: ComposableLambd = ComposableLambd(
        537509860,
        object : (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {
            // This is the untyped entry point. Each argument is cast in declared order, so an
            // argument of the wrong type throws ClassCastException, and the last argument may be
            // any Number.
            override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?, p8: Any?, p9: Any?): Any? {
                invoke(
                    p1 as Modifier,
                    p2 as SectionState,
                    p3 as Painter?,
                    p4 as String?,
                    p5 as String?,
                    p6 as Float?,
                    p7 as () -> Unit,
                    p8 as Composer,
                    (p9 as Number).toInt())
                return Unit
            }

            fun invoke(m: Modifier, state: SectionState, painter: Painter?, text: String?,
                       contentDescription: String?, textToIcon: Float?, onClick: () -> Unit, composer: Composer, changed: Int) {
                ConfigurableButton(
                    m,
                    NxtSize.LARGE,
                    state,
                    if (contentDescription.isNullOrEmpty()) painter else null,
                    text,
                    contentDescription,
                    null,
                    textToIcon,
                    null,
                    2,
                    onClick,
                    composer,
                    changed and 0xe or 0x30000030 or ((changed shl 3) and 0x380) or ((changed shl 3) and 0xe000) or
                            ((changed shl 3) and 0x70000) or ((changed shl 6) and 0x1c00000),
                    (changed shr 18) and 0xe,
                    0x140)
            }
        },
        false)

    val largeButtonContent: ComposableLambd = ComposableLambd(
        -1692859951,
        object : (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?, p8: Any?, p9: Any?): Any? {
                invoke(
                    p1 as Modifier,
                    p2 as SectionState,
                    p3 as Painter?,
                    p4 as String?,
                    p5 as String?,
                    p6 as Float?,
                    p7 as () -> Unit,
                    p8 as Composer,
                    (p9 as Number).toInt())
                return Unit
            }

            fun invoke(m: Modifier, state: SectionState, painter: Painter?, text: String?,
                       contentDescription: String?, textToIcon: Float?, onClick: () -> Unit, composer: Composer, changed: Int) {
                // Unlike the first lambda, this one always passes the painter on, even when a
                // content description is set.
                TicketText(
                    m,
                    NxtSize.LARGE,
                    state,
                    painter,
                    text,
                    contentDescription,
                    null,
                    textToIcon,
                    null,
                    onClick,
                    composer,
                    changed and 0xe or 0x30 or ((changed shl 3) and 0x380) or ((changed shl 3) and 0x1c00) or
                            ((changed shl 3) and 0xe000) or ((changed shl 3) and 0x70000) or ((changed shl 6) and 0x1c00000) or
                            ((changed shl 9) and 0x70000000),
                    0x140)
            }
        },
        false)

    /**
     * Button bar with an alarm button for the primary label and, if a secondary label is set, a second alarm button.
     */
    val alarmIconContent: ComposableLambd = ComposableLambd(
        -1282989691,
        object : (Any?, Any?) -> Any? {
            override fun invoke(p1: Any?, p2: Any?): Any? {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }

            fun invoke(composer: Composer, changed: Int) {
                // The body runs unless the low two bits of changed equal 2 and the composer is
                // skipping; in that case the whole group is skipped.
                if ((changed and 0x3) != 2 || !composer.skipping) {
                    val context = composer.consume(LocalContext) as Context
                    val painter: Painter = IconResolver.painterResource(composer, R.drawable.nxt_alarm)
                    val label: String? = primaryButtonLabel.current(composer) as String?
                    composer.startReplaceGroup(5004770)
                    val contextChanged: Boolean = composer.changedInstance(context)
                    var rememberedValue = composer.rememberedValue()
                    // The click lambda is rebuilt only when the Context instance changes or
                    // nothing has been stored yet, so recompositions reuse the same
                    // PrimaryAlarmClick.
                    if (contextChanged || rememberedValue == Composer.Empty) {
                        rememberedValue = PrimaryAlarmClick(context)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val rightIconButtonClick = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    // The primary button always gets the alarm icon together with the label, which
                    // may be null.
                    val rightIconButtonState: IconContent? = IconContent(null, painter, null, label, rightIconButtonClick, 21)

                    val secondaryLabel: String? = secondaryButtonLabel.current(composer) as String?
                    composer.startReplaceGroup(-297465847)
                    var leftIconButtonState: IconContent? = null
                    if (secondaryLabel != null) {
                        composer.startReplaceGroup(-297462808)
                        val painter: Painter = IconResolver.painterResource(composer, R.drawable.nxt_alarm)
                        // With icons enabled, the secondary button shows only the alarm icon; with
                        // icons disabled, it shows only secondaryLabel as text.
                        val iconParam: Painter? = if (buttonsHaveIcons.current(composer) as Boolean) painter else null
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-297460503)
                        val textParam: String? = if (buttonsHaveIcons.current(composer) as Boolean) null else secondaryLabel
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(5004770)
                        val contextChangedRight: Boolean = composer.changedInstance(context)
                        var rememberedValue = composer.rememberedValue()
                        if (contextChangedRight || rememberedValue == Composer.Empty) {
                            rememberedValue = SecondaryAlarmClick(context)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        val leftIconButtonClick = rememberedValue as () -> Unit
                        composer.endReplaceGroup()
                        leftIconButtonState = IconContent(null, iconParam, null, textParam, leftIconButtonClick, 21)
                    }
                    composer.endReplaceGroup()

                    // The primary button goes into the right slot, and the secondary button, or
                    // null, into the left slot.
                    ShowPrimaryButtonBar.render(
                        null,
                        rightIconButtonState,
                        leftIconButtonState,
                        composer,
                        0,
                        1)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        },
        false)
}
