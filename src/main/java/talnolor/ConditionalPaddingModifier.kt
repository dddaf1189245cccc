/*
 * Builds a themed Modifier chain as a Function3 over a Modifier, a Composer and an Int, with two
 * flags that each act on their own. Each flag decides whether its side's two corner values take
 * the theme's timeline card corner radius and how much vertical padding that side gets. Each flag
 * is also passed on to the shadow and partial border calls. The incoming modifier is wrapped in
 * this order: effect style with shadow, background, partial border, padding, then withLayer. All
 * of these share the same four corner values.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3

class ConditionalPaddingModifier(private val startPadding: Boolean, private val endPadding: Boolean) :
    Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, i: Int): Modifier {
        // Each startReplaceableGroup is paired with an endReplaceableGroup on the same path, and
        // each branch of a flag test uses its own key. This gives the composer a balanced group
        // structure whatever the flags are; adding a theme read or an early return between a pair
        // would leave the groups unbalanced.
        composer.startReplaceableGroup(-265967405)
        composer.startReplaceableGroup(2103362521)
        val paddingStart: Dp
        // A false flag gives 0.dp for that side. For example, startPadding=true and
        // endPadding=false give the values (r, r, 0, 0), where r is the theme's corner radius.
        if (this.startPadding) {
            composer.startReplaceableGroup(606330180)
            val dimensions: Dimensions =
                composer.consume<ThemeValues>(LocalTheme.colorsLocal).dimensions
            composer.endReplaceableGroup()
            paddingStart = dimensions.timeline.card.cornerRadius
        } else {
            paddingStart = 0.dp
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(2103365720)
        val paddingEnd: Dp
        if (this.endPadding) {
            composer.startReplaceableGroup(606330180)
            val dimensions2: Dimensions =
                composer.consume<ThemeValues>(LocalTheme.colorsLocal).dimensions
            composer.endReplaceableGroup()
            paddingEnd = dimensions2.timeline.card.cornerRadius
        } else {
            paddingEnd = 0.dp
        }
        composer.endReplaceableGroup()
        // The first two values come from the start flag and the last two from the end flag. The
        // same object is used as the shape for the effect style, the background and withLayer, so
        // all three layers agree.
        val paddingValues = PaddingValuesFactory.create(
            paddingStart,
            paddingStart,
            paddingEnd,
            paddingEnd
        )
        // applyEffectStyleWithShape receives the negated flags. partialBorder receives width 1,
        // the primary border color, the same four radii and the raw flags in its first and third
        // flag slots, with the second and fourth fixed to false.
        val modifier4 = partialBorder(
            ShapeModifiers.applyEffectStyleWithShape(
                modifier,
                ShadowPresets.shadowStyles.card.shadow,
                AppTheme.getTypography(composer),
                paddingValues,
                !this.endPadding,
                !this.startPadding
            ).background(
                AppTheme.getTypography(composer).background.color,
                paddingValues
            ),
            1,
            AppTheme.getTypography(composer).border.primary.color,
            paddingStart,
            paddingStart,
            paddingEnd,
            paddingEnd,
            this.startPadding,
            false,
            this.endPadding,
            false,
        )
        val startSpacing: Color = AppTheme.getColorsLocal(composer).spacing.timelineItem
        val endSpacing: Color = AppTheme.getColorsLocal(composer).spacing.timelineItem
        // Top padding is the full vertical spacing when startPadding is set and the compact value
        // otherwise. Bottom padding is the vertical spacing only when endPadding is set, else
        // 0.dp. Start and end padding always use the horizontal spacing.
        val top: Dp
        if (this.startPadding) {
            composer.startReplaceableGroup(2103401475)
            val spacing: Color = AppTheme.getColorsLocal(composer).spacing.timelineItem
            composer.endReplaceableGroup()
            top = spacing.vertical
        } else {
            composer.startReplaceableGroup(2103403294)
            val spacing: Color = AppTheme.getColorsLocal(composer).spacing.timelineItem
            composer.endReplaceableGroup()
            top = spacing.verticalCompact
        }
        val modifier5 = withLayer(
            modifier4.padding(
                start = startSpacing.horizontal,
                top = top,
                end = endSpacing.horizontal,
                bottom = if (this.endPadding) AppTheme.getColorsLocal(composer).spacing.timelineItem.vertical else 0.dp
            ),
            paddingValues
        )
        // Closes the outer group opened when invoke began, so it must stay after every theme read
        // above it.
        composer.endReplaceableGroup()
        return modifier5
    }
}
