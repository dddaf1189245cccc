/*
 * Provides popup menu building blocks for Compose: a default shape and colors, a scrollable column
 * container, a clickable text item, a chooser panel built on DropdownMenus.menu, and a variant
 * that takes its colors from the platform popup menu theme. Each composable opens a restart group
 * and folds its parameters into a dirty mask of per-parameter change slots. It can skip its body
 * when every slot reads unchanged, and it registers a restart block with the caller's flags.
 * ThemedChooserPanel resolves colors and delegates to ChooserPanel, whose remembered content is
 * built from those colors and the items.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import androidx.compose.material3.tokens.MenuTokens

import androidx.compose.runtime.Composer

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

object SelectionComponents {
    @JvmField
    val DefaultShape = RoundedShape(14)

    @JvmField
    val DefaultColors: PopupMenuColors

    /**
     * The second and third entries reuse the content color unchanged, and the last two are that
     * color at 0.38 alpha. ThemedChooserPanel compares theme values against these defaults to
     * decide which ones to adopt.
     */
    init {
        val container = ColorDefaults.container
        val content = ColorDefaults.content
        DefaultColors = PopupMenuColors(
            container,
            content,
            content,
            ColorDefaults.withAlpha(content, 0.38f),
            ColorDefaults.withAlpha(content, 0.38f)
        )
    }

    @JvmStatic
    fun MenuContainer(colors: PopupMenuColors, content: ComposableLambda2, composer: Composer, changed: Int) {
        val modifier = androidx.compose.ui.d.a.b
        val restartComposer = composer.startRestartGroup(-921259293)
        val dirty = (if (restartComposer.changed(colors)) 4 else 2) or changed or
            (if (restartComposer.changed(modifier)) 32 else 16)
        // 0x93 covers the force bit and the low bit of the colors, modifier and content slots, and
        // 146 (0x92) means all three read unchanged. Example: changed = 0 with unchanged colors
        // and modifier gives dirty = 2 | 16 = 18. The content bit 0x80 is missing, so the body
        // still runs.
        if (restartComposer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // The shadowed modifier (menu elevation, rounded corner radius) is wrapped in further
            // steps taking colors.containerColor with DefaultShapes.rectangle,
            // IntrinsicSizeMode.Max and MenuTokens.verticalPadding. ScrollSupport.scroll is
            // applied last, with a state remembered by this composer.
            val containerModifier = ScrollSupport.scroll(
                androidx.compose.foundation.layout.f.h(
                    androidx.compose.foundation.layout.d.b(
                        androidx.compose.foundation.a.b(
                            ComposeHelpers.shadow(
                                modifier,
                                MenuTokens.elevation,
                                CornerShapes.rounded(MenuTokens.cornerRadius),
                                28
                            ),
                            colors.containerColor,
                            DefaultShapes.rectangle
                        ),
                        IntrinsicSizeMode.Max
                    ),
                    0.0f,
                    MenuTokens.verticalPadding,
                    1
                ),
                ScrollSupport.rememberState(restartComposer),
                false,
                14
            )
            val measurePolicy = ColumnPolicies.measurePolicy(
                Arrangements.top,
                Alignments.Companion.start,
                restartComposer,
                0
            )
            val keyHash = restartComposer.compoundKeyHash
            val localMap = restartComposer.currentCompositionLocalMap()
            val materialized = androidx.compose.ui.c.c(containerModifier, restartComposer)
            val factory = UiNode.Companion.Constructor
            // The node is created only on first insertion and reused afterwards. Its measure
            // policy, composition locals and modifier are written on every pass, while the key
            // hash is written only when inserting or when the remembered hash differs.
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(factory)
            } else {
                restartComposer.useNode()
            }
            NodeUpdates.set(restartComposer, UiNode.Companion.SetMeasurePolicy, measurePolicy)
            NodeUpdates.set(restartComposer, UiNode.Companion.SetCompositionLocals, localMap)
            val setKeyHash = UiNode.Companion.SetCompositeKeyHash
            if (restartComposer.inserting || restartComposer.rememberedValue() != keyHash) {
                CompositeKeyHashes.set(keyHash, restartComposer, keyHash, setKeyHash)
            }
            NodeUpdates.set(restartComposer, UiNode.Companion.SetModifier, materialized)
            // Content is composed inside this node with ColumnScopeImpl as its receiver.
            content.invoke(ColumnScopeImpl.INSTANCE, restartComposer, 54)
            restartComposer.end(true)
        } else {
            restartComposer.skipToGroupEnd()
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            // The restart block captures the caller's original changed value rather than dirty.
            scope.block = MenuContainerRestart(colors, content, changed)
        }
    }

    @SuppressLint("ComposableLambdaParameterPosition")
    @JvmStatic
    fun MenuItem(text: String, colors: PopupMenuColors, onClick: () -> Unit, composer: Composer, changed: Int) {
        val modifier = androidx.compose.ui.d.a.b
        val restartComposer = composer.startRestartGroup(791018367)
        var dirty: Int
        // Each parameter has a slot that is filled from the composer only when the caller left it
        // at zero. The slots are text at 0x6, the constant true flag at 0x30, colors at 0x180,
        // modifier at 0xc00, a null instance at 0x6000 and onClick at 0x30000. Within a slot, the
        // higher value marks a change.
        if ((changed and 6) == 0) {
            dirty = (if (restartComposer.changed(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.changedFlag(true)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartComposer.changed(colors)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (restartComposer.changed(modifier)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(null)) 16384 else 8192)
        }
        val flags = if ((0x30000 and changed) == 0) {
            dirty or (if (restartComposer.changedInstance(onClick)) 131072 else 65536)
        } else {
            dirty
        }
        // 0x12493 picks the force bit and the low bit of each of the six slots. 74898 is 0x12492
        // (2+16+128+1024+8192+65536), so skipping is possible only when all six read unchanged.
        if (restartComposer.shouldExecute(flags and 1, (0x12493 and flags) != 74898)) {
            val alignment = MenuTokens.itemAlignment
            val spacing = MenuTokens.itemSpacing
            val arrangement = Arrangements.spacedBy(spacing)
            // The click wrapper is rebuilt when the true-flag slot reads 32 or the onClick slot
            // reads 131072, both meaning changed, or when nothing is remembered yet.
            val invalid = (if ((flags and 0x70) == 32) 1 else 0) or (if ((0x70000 and flags) == 131072) 1 else 0)
            var click = restartComposer.rememberedValue()
            if (invalid != 0 || click === Composer.Empty) {
                click = MenuItemClick(onClick)
                restartComposer.updateRememberedValue(click)
            }
            @Suppress("UNCHECKED_CAST")
            val clickModifier = androidx.compose.foundation.c.c(modifier, true, text, null, click as () -> Unit, 4)
                .o(androidx.compose.foundation.layout.g.a_4)
            val startPadding = MenuTokens.itemStartPadding
            val endPadding = MenuTokens.itemEndPadding
            val verticalPadding = MenuTokens.itemVerticalPadding
            val rowModifier = androidx.compose.foundation.layout.f.h(
                androidx.compose.foundation.layout.g.q(clickModifier, startPadding, verticalPadding, endPadding, verticalPadding),
                spacing,
                0.0f,
                2
            )
            val measurePolicy = RowPolicies.measurePolicy(arrangement, alignment, restartComposer, 54)
            val keyHash = restartComposer.compoundKeyHash
            val localMap = restartComposer.currentCompositionLocalMap()
            val materialized = androidx.compose.ui.c.c(rowModifier, restartComposer)
            val factory = UiNode.Companion.Constructor
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(factory)
            } else {
                restartComposer.useNode()
            }
            NodeUpdates.set(restartComposer, UiNode.Companion.SetMeasurePolicy, measurePolicy)
            NodeUpdates.set(restartComposer, UiNode.Companion.SetCompositionLocals, localMap)
            val setKeyHash = UiNode.Companion.SetCompositeKeyHash
            if (restartComposer.inserting || restartComposer.rememberedValue() != keyHash) {
                CompositeKeyHashes.set(keyHash, restartComposer, keyHash, setKeyHash)
            }
            NodeUpdates.set(restartComposer, UiNode.Companion.SetModifier, materialized)
            restartComposer.startReplaceGroup(554788141)
            restartComposer.end(false)
            val textColor = colors.textColor
            val textStyle = TextStyling(
                textColor,
                MenuTokens.textSize,
                MenuTokens.textWeight,
                null,
                null,
                null,
                MenuTokens.textFamily,
                null,
                null,
                MenuTokens.textSpacing,
                MenuTokens.textLineHeight,
                16613240
            )
            if (!(1.0f > 0.0)) {
                Checks.illegalArgument("invalid weight; must be greater than zero")
            }
            // The text gets LayoutWeightElement with weight 1 and fill true, so it takes the row
            // width left by other children. Only the text slot of flags is forwarded.
            TextViews.basicText(
                text,
                LayoutWeightElement(1.0f, true),
                textStyle,
                null,
                0,
                false,
                1,
                0,
                null,
                restartComposer,
                (flags and 0xe) or 0x180000,
                952
            )
            restartComposer.end(true)
        } else {
            restartComposer.skipToGroupEnd()
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.block = MenuItemRestart(text, colors, onClick, changed)
        }
    }

    @JvmStatic
    fun ChooserPanel(
        visibility: MenuVisibility,
        onDismiss: () -> Unit,
        colors: PopupMenuColors,
        items: MenuItems,
        composer: Composer,
        changed: Int
    ) {
        val modifier = androidx.compose.ui.d.a.b
        val restartComposer = composer.startRestartGroup(1447189339)
        var dirty: Int
        // The slots here are visibility 0x6, onDismiss 0x30, modifier 0x180, colors 0xc00 and
        // items 0x6000, each computed only where the caller passed zero. Masking with 0x2493
        // against 9362 (0x2492) lets the body skip only when all five read unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (restartComposer.changed(visibility)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(onDismiss)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartComposer.changed(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (restartComposer.changed(colors)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(items)) 16384 else 8192)
        }
        if (restartComposer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
            // The menu content is remembered under a fixed key and built from colors and items;
            // colors reach the menu only through this content, not as an argument to
            // DropdownMenus.menu.
            val menuContent = ComposableLambdas.remember(795909757, ChooserPanelContent(colors, items), restartComposer)
            // Only the visibility and onDismiss slots of dirty are forwarded, in the same
            // positions, alongside the constant 0xd80.
            DropdownMenus.menu(
                visibility,
                onDismiss,
                DefaultShape,
                menuContent,
                restartComposer,
                (dirty and 0xe) or 0xd80 or (dirty and 0x70),
                0
            )
        } else {
            restartComposer.skipToGroupEnd()
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.block = ChooserPanelRestart(visibility, onDismiss, colors, items, changed)
        }
    }

    @JvmStatic
    fun ThemedChooserPanel(
        visibility: MenuVisibility,
        onDismiss: () -> Unit,
        items: MenuItems,
        composer: Composer,
        changed: Int
    ) {
        val modifier = androidx.compose.ui.d.a.b
        val restartComposer = composer.startRestartGroup(712057293)
        var dirty: Int
        // The slots are visibility, onDismiss, modifier and items, with items at 0xc00. The body
        // may skip only when the masked dirty equals 1170 (0x492).
        if ((changed and 6) == 0) {
            dirty = (if (restartComposer.changed(visibility)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(onDismiss)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartComposer.changed(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(items)) 2048 else 1024)
        }
        if (restartComposer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            val context = restartComposer.consume(LocalContext) as Context
            val configuration = restartComposer.consume(LocalConfiguration) as Configuration
            // Both changed calls run before the OR, so each value is recorded on every pass. The
            // colors are resolved again when either the context or the configuration differs, or
            // when nothing is remembered yet.
            val contextChanged = restartComposer.changed(context)
            val invalid = restartComposer.changed(configuration) or contextChanged
            var themed = restartComposer.rememberedValue()
            if (invalid || themed === Composer.Empty) {
                // Theme colors of the platform popup menu replace the defaults where they differ.
                val defaults = DefaultColors
                val defaultContainer = defaults.containerColor
                val backgroundArray = context.obtainStyledAttributes(
                    android.R.style.Widget_PopupMenu,
                    intArrayOf(android.R.attr.colorBackground)
                )
                val defaultContainerArgb = ColorConversions.toArgb(defaultContainer)
                // getColor falls back to the default container ARGB, so a theme without the
                // attribute yields the default. A matching value keeps the original default object
                // instead of a converted copy.
                val backgroundColor = backgroundArray.getColor(0, defaultContainerArgb)
                // Each TypedArray is recycled right after its value is read, as the platform
                // requires.
                backgroundArray.recycle()
                val container = if (backgroundColor != defaultContainerArgb) {
                    ColorConversions.fromArgb(backgroundColor)
                } else {
                    defaultContainer
                }
                val textArray = context.obtainStyledAttributes(
                    android.R.style.TextAppearance_Widget_PopupMenu_Large,
                    intArrayOf(android.R.attr.textColorPrimary)
                )
                val textColors = textArray.getColorStateList(0)
                textArray.recycle()
                val defaultText = defaults.textColor
                val defaultTextArgb = ColorConversions.toArgb(defaultText)
                var disabledValue: Int? = null
                // A null color list leaves both the enabled and the disabled value null, which
                // selects the defaults below.
                val enabledValue: Int? = if (textColors != null) {
                    textColors.getColorForState(intArrayOf(android.R.attr.state_enabled), defaultTextArgb)
                } else {
                    null
                }
                val text = if (enabledValue != null && enabledValue != defaultTextArgb) {
                    ColorConversions.fromArgb(enabledValue)
                } else {
                    defaultText
                }
                val defaultDisabled = defaults.disabledTextColor
                val defaultDisabledArgb = ColorConversions.toArgb(defaultDisabled)
                if (textColors != null) {
                    // The negated state_enabled asks for the color the list gives when the enabled
                    // state is absent. getColorForState returns the default disabled ARGB when
                    // nothing matches.
                    disabledValue = textColors.getColorForState(intArrayOf(-android.R.attr.state_enabled), defaultDisabledArgb)
                }
                val disabled = if (disabledValue != null && disabledValue != defaultDisabledArgb) {
                    ColorConversions.fromArgb(disabledValue)
                } else {
                    defaultDisabled
                }
                // The enabled text color fills both text positions and the disabled color fills
                // both disabled positions, matching the layout of DefaultColors.
                val colors = PopupMenuColors(container, text, text, disabled, disabled)
                restartComposer.updateRememberedValue(colors)
                themed = colors
            }
            // The flags are remapped for ChooserPanel, which takes colors before items. The
            // visibility, onDismiss and modifier slots keep their bits through 0x3fe, and the
            // items slot at 0x1c00 moves left by 3 into 0xe000. Example: a changed items slot
            // 0x800 becomes 0x4000, ChooserPanel's changed value for items. The colors slot stays
            // zero, so ChooserPanel checks colors itself, and the force bit is dropped.
            ChooserPanel(
                visibility,
                onDismiss,
                themed as PopupMenuColors,
                items,
                restartComposer,
                ((dirty shl 3) and 0xe000) or (dirty and 0x3fe)
            )
        } else {
            restartComposer.skipToGroupEnd()
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.block = ThemedChooserPanelRestart(visibility, onDismiss, items, changed)
        }
    }
}
