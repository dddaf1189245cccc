/*
 * The item state decides what follows the line: an info item needs a time or a text to get its
 * badge row, and a favorite item always gets its icon. A null item, an info item with neither
 * field, or any other type shows the line alone. The line itself is built entirely from the fields
 * of the ListItemLine style and is weighted to fill the free width of the row. The semantics and
 * click lambdas are cached in the composition and rebuilt only on first composition or when the
 * item instance changes.
 */
package talnolor

import de.talnolor.android.nxtcomponents.R

/**
 * Content of a list item line laid out in a flow row, followed by either an info badge
 * (time and text) or a favorite toggle icon.
 */
class FlowRowBadgeContent(
    @JvmField val item: ItemState?,
    @JvmField val widthFraction: Float,
    @JvmField val style: ListItemLine,
    @JvmField val modifier: androidx.compose.ui.d,
) : Function3<FlowRowScope, Composer, Int, Unit> {

    override fun invoke(p1: FlowRowScope, p2: Composer, p3: Int) {
        val scope: RowScope = p1
        var changed = p3
        if ((changed and 6) == 0) {
            changed = changed or if (p2.changed(scope)) 4 else 2
        }
        // Recomposition is skipped only when the composer allows it and the change bits show the
        // scope unchanged; otherwise the whole line and its trailing element are emitted again.
        if ((changed and 0x13) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val item = this.item
            val isInfo = item is InfoItemState
            // Info items qualify only with a time or a text, favorite items always qualify, and
            // null or any other type never does.
            val hasContent: Boolean = if (isInfo) {
                val info = item as InfoItemState
                info.time != null || info.text != null
            } else {
                item is FavoriteItemState
            }

            val companion = androidx.compose.ui.d.a.b
            // The line takes its weight in the row with fill enabled; widthFraction is scaled by
            // 0.67 before being passed on, so a fraction of 0.6 becomes 0.402.
            val rowModifier = androidx.compose.foundation.layout.g.u(
                scope.weight(companion, 1.0f, true),
                0.0f,
                widthFraction * 0.67f,
                1,
            )
            val style = this.style
            val colors = style.colors
            // Every startReplaceGroup here is matched by an endReplaceGroup in the same order,
            // which keeps the composer's slot table aligned across recompositions whichever branch
            // runs.
            p2.startReplaceGroup(-585540511)
            val icon = painterResource(p2, style.iconRes)
            p2.endReplaceGroup()
            val trailingIcon = style.trailingIcon(p2)
            ListItemLineContent(
                rowModifier,
                icon,
                style.label,
                style.labelStyle,
                style.sublabel,
                style.sublabelStyle,
                style.detail,
                style.detailStyle,
                trailingIcon,
                style.trailingLabel,
                style.trailingLabelStyle,
                style.contentDescription,
                colors,
                p2,
                0,
                0,
                128,
            )

            // hasContent is already false for a null item, so the null test only narrows the type
            // for the code below.
            if (item != null && hasContent) {
                if (isInfo) {
                    p2.startReplaceGroup(1373954551)
                    val paddedModifier = androidx.compose.foundation.layout.f.j(companion, 0.0f, 2f, 0.0f, 0.0f, 13)
                    // The badge row places its children 5 apart from the start and centres them
                    // vertically.
                    val measurePolicy = rowMeasurePolicy(
                        Arrangement.spacedBy(5f, Alignment.Start),
                        Alignment.CenterVertically,
                        p2,
                        54,
                    )
                    val compositeKeyHash = p2.compoundKeyHash
                    val localMap = p2.currentCompositionLocalMap
                    val materializedModifier = androidx.compose.ui.c.c(paddedModifier, p2)
                    val constructor = ComposeUiNode.Constructor
                    // The row node is emitted by hand: a new layout node is created while the
                    // composer is inserting, otherwise the existing one is reused, and its measure
                    // policy, composition locals, key hash and modifier are set before any
                    // children are emitted.
                    if (p2.applier == null) {
                        invalidApplier()
                    }
                    p2.startReusableNode()
                    if (p2.inserting) {
                        p2.createNode(constructor)
                    } else {
                        p2.useNode()
                    }
                    Updater.set(p2, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                    Updater.set(p2, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value, so an unchanged node is not updated on every
                    // recomposition.
                    if (p2.inserting || p2.rememberedValue() != compositeKeyHash) {
                        applyCompositeKeyHash(compositeKeyHash, p2, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.set(p2, ComposeUiNode.SetModifier, materializedModifier)

                    val info = item as InfoItemState
                    val time = info.time
                    p2.startReplaceGroup(-1979663999)
                    // Time and text are emitted independently, so an info item may show either one
                    // of them or both.
                    if (time != null) {
                        TimeText(info.time, null, p2, 0, 2)
                    }
                    p2.endReplaceGroup()
                    p2.startReplaceGroup(-1979658103)
                    if (info.text != null) {
                        p2.startReplaceGroup(-1491712894)
                        val localTheme = LocalTheme
                        val typography = p2.consume(localTheme).typography
                        p2.endReplaceGroup()
                        val textStyle = typography.text.body.small.style
                        p2.startReplaceGroup(-1979650368)
                        // A null textColor falls back to the theme's secondary content colour;
                        // otherwise the item's own colour value is used.
                        val textColor = info.textColor
                        val color: Long
                        if (textColor == null) {
                            p2.startReplaceGroup(1603375867)
                            val themeColors = p2.consume(localTheme).colors
                            p2.endReplaceGroup()
                            color = themeColors.content.secondary
                        } else {
                            color = textColor.value
                        }
                        p2.endReplaceGroup()
                        val textAlign = TextAlign(6)
                        Text(
                            info.text,
                            textStyle,
                            null,
                            color,
                            0L,
                            0L,
                            textAlign,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            p2,
                            0,
                            0,
                            261108,
                        )
                    }
                    p2.endReplaceGroup()
                    // endNode closes the row node opened above and must come after both children
                    // so that they attach to it.
                    p2.endNode()
                    p2.endReplaceGroup()
                } else {
                    if (item !is FavoriteItemState) {
                        p2.startReplaceGroup(1373952421)
                        p2.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    p2.startReplaceGroup(-355908899)
                    // The drawable is chosen by isFavorite, and the icon is tinted with the
                    // theme's icon colour.
                    val favoriteIcon = painterResource(
                        p2,
                        if (item.isFavorite) R.drawable.nxt_favorite_active else R.drawable.nxt_favorite,
                    )
                    p2.startReplaceGroup(1603375867)
                    val themeColors = p2.consume(LocalTheme).colors
                    p2.endReplaceGroup()
                    val tint = themeColors.content.icon
                    val sizedModifier = androidx.compose.foundation.layout.g.o(modifier, 24f)

                    p2.startReplaceGroup(5004770)
                    // The semantics block is replaced only when a different item instance arrives
                    // or nothing is stored yet, so an unchanged item reuses the same lambda.
                    val itemChanged = p2.changedInstance(item)
                    var semanticsBlock = p2.rememberedValue()
                    val empty = Composer.Empty
                    if (itemChanged || semanticsBlock === empty) {
                        semanticsBlock = SemanticsLambda(1, item)
                        p2.updateRememberedValue(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val properties = semanticsBlock as Function1<Any?, Unit>
                    p2.endReplaceGroup()
                    val semanticsModifier = semantics(sizedModifier, true, properties)

                    // The click label resource follows isFavorite: the remove string for an item
                    // that is already a favorite, the add string otherwise.
                    val clickLabel = stringResource(
                        p2,
                        if (item.isFavorite) {
                            R.string.nxt_a11y_list_item_departure_remove_favourite_button
                        } else {
                            R.string.nxt_a11y_list_item_departure_add_favourite_button
                        },
                    )
                    val role = Role(0)

                    p2.startReplaceGroup(5004770)
                    // The click handler is cached the same way, keyed on the item instance.
                    val itemChangedForClick = p2.changedInstance(item)
                    var onClick = p2.rememberedValue()
                    if (itemChangedForClick || onClick === empty) {
                        onClick = FavoriteClickHandler(item)
                        p2.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val clickHandler = onClick as Function0<Unit>
                    p2.endReplaceGroup()

                    // The icon itself gets a null content description; the click label, role and
                    // handler are passed along with the semantics modifier instead.
                    Icon(
                        favoriteIcon,
                        null,
                        androidx.compose.foundation.c.c(semanticsModifier, false, clickLabel, role, clickHandler, 1),
                        tint,
                        p2,
                        48,
                        0,
                    )
                    p2.endReplaceGroup()
                }
            }
        }
    }
}
