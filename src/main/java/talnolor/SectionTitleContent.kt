/*
 * Composes a section separator: a column node with a default background, holding the title as text
 * whose style, color and top padding come from the theme tokens. Each of the three reads of
 * tokensLocal sits in its own replace group. The column node is opened inside an outer replace
 * group, so the closing order of endNode followed by endReplaceGroup must mirror the opening
 * order.
 */
package talnolor

import androidx.compose.runtime.Composer

import androidx.compose.foundation.layout.HorizontalAlignElement

/**
 * Content of a level 3 section showing the given title.
 */
class SectionTitleContent(val title: String) : ThreeArgFunction<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val sectionScope = p1 as SectionScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // If the caller gave no information about the scope (bits 6 clear), composer.changed adds
        // 4 or 2. To skip, the result masked with 0x13 must equal 18, meaning bit 0 is clear and
        // bits 1 and 4 are set.
        if (((if ((changed and 6) == 0) changed or (if (composer.changed(sectionScope)) 4 else 2) else changed) and 0x13) == 18 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1888169975)
            val columnModifier = BackgroundModifiers.withBackground(ColorValue.DEFAULT, androidx.compose.foundation.layout.g.a_4)
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, LayoutAlignment.Companion.start, composer, 0)
            val compositeKeyHash = composer.currentCompositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.c.c(columnModifier, composer)
            val factory = UiNodes.Companion.constructor
            // Without an applier, an error is reported and a NullPointerException is thrown before
            // any node starts.
            if (composer.applier == null) {
                ComposerErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, UiNodes.Companion.setMeasurePolicy, columnPolicy)
            NodeUpdater.set(composer, UiNodes.Companion.setCompositionLocals, localMap)
            val setKeyHash = UiNodes.Companion.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                CompositeKeyUpdates.apply(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNodes.Companion.setModifier, materializedModifier)

            composer.startReplaceGroup(-1491712894)
            val tokensLocal = ComposeCompositionLocals.tokensLocal
            val typography = (composer.consume(tokensLocal) as ThemeValues).typography
            composer.endReplaceGroup()
            val textStyle = typography.app.section.separator.text
            val horizontal = HorizontalAlignElement(LayoutAlignment.Companion.centerHorizontally)
            composer.startReplaceGroup(606330180)
            val dimensions = (composer.consume(tokensLocal) as ThemeValues).dimensions
            composer.endReplaceGroup()
            // The mask 13 (binary 1101) leaves the first, third and fourth padding arguments at
            // their defaults, so sectionTitleTop is the only padding given.
            val titleModifier = androidx.compose.foundation.layout.f.j(horizontal, 0.0f, dimensions.padding.sectionTitleTop, 0.0f, 0.0f, 13)
            composer.startReplaceGroup(1603375867)
            val colorsGlobal = (composer.consume(tokensLocal) as ThemeValues).colorsGlobal
            composer.endReplaceGroup()
            val textColor = colorsGlobal.text.sectionTitle
            // 131056 is 0x1FFF0, so every argument from the fifth onward takes its default, while
            // title, style, modifier and color are used as passed.
            AnnotatedText(
                title,
                textStyle,
                titleModifier,
                textColor,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131056
            )
            composer.endNode()
            composer.endReplaceGroup()
        }
        return Unit
    }
}
