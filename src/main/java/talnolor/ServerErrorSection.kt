/*
 * Composable section body that shows the generic server error text inside a column node. It first
 * completes the flag bits from the section scope and may skip to composer.D(). Otherwise it builds
 * the column's modifier and measure policy, and either starts a new node or reuses the current
 * one. Next it pushes the policy, insets and modifier through ValueUpdater. Finally it reads the
 * theme three times for text style, top spacing and text color, draws Text and closes the column.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer

import androidx.compose.foundation.layout.HorizontalAlignElement

class ServerErrorSection() : Function3<SectionScope, Composer, Int, Unit> {
    override fun invoke(sectionScope: SectionScope, composer: Composer, int: Int) {
        // If the 0b110 bits are clear, 0b100 is added when composer.K(sectionScope) returns true,
        // else 0b010.
        val param = if ((int and 0b110) == 0) {
            int or (if (composer.K(sectionScope)) 0b0100 else 0b0010)
        } else {
            int
        }
        // Skipping needs both conditions. For example, param 0b10010 passes the mask test, so the
        // result then rests on composer.h().
        if ((param and 0b10011) == 0b10010 && composer.h()) {
            composer.D()
        } else {
            composer.L(1574374891)
            composer.L(-1888169975)
            val clipShape = SectionModifiers.decorate(NavHostColors.sectionBackground, androidx.compose.foundation.layout.g.a_4)
            val measurePolicy = RememberHelper.columnMeasurePolicy(
                ComposeAlignment.columnArrangement,
                ComposeAlignmentDefaults.defaults.columnAlignment,
                composer,
                0b0
            )

            val recomposeScope = composer.G()
            val insetsApplier = composer.n()
            val modifier = androidx.compose.ui.c.c(clipShape, composer)

            val rootKey = ComposeNodes.rootKey
            // A null composer.i() triggers ComposeRuntimeCheck.invalidApplier() before any node
            // work.
            if (composer.i() == null) {
                ComposeRuntimeCheck.invalidApplier()
            }
            composer.C()
            // composer.e() chooses between composer.z(rootKey) and composer.o().
            if (composer.e()) {
                composer.z(rootKey)
            } else {
                composer.o()
            }
            ValueUpdater.updateIfChanged(composer, ComposeNodes.measurePolicyAction, measurePolicy)
            ValueUpdater.updateIfChanged(composer, ComposeNodes.insetsAction, insetsApplier)
            val noOpAction = ComposeNodes.noOpAction
            // The recompose scope is configured only when e() is true or w() differs from the
            // scope taken above.
            if (composer.e() || composer.w() != recomposeScope) {
                ComposerHelper.configureComposer(recomposeScope, composer, recomposeScope, noOpAction)
            }
            ValueUpdater.updateIfChanged(composer, ComposeNodes.modifierAction, modifier)
            composer.L(-943792063)
            val message = StringResources2.stringResource(composer, de.talnolor.android.R.string.nxt_generic_server_error)
            composer.L(-1491712894)
            val localTypography = LocalTheme.compositionLocal
            // The theme value must be a ThemeValues, otherwise the cast throws ClassCastException.
            // The same composition local is read again below for spacing and colors.
            val title = (composer.E(localTypography) as ThemeValues).typography.text.body.medium.regular
            composer.F()

            val alignment = ComposeAlignmentDefaults.defaults.contentAlignment
            val modifier2 = HorizontalAlignElement(alignment)

            composer.L(606330180)
            val px = (composer.E(localTypography) as ThemeValues).dimensions.spacing.sectionTop
            composer.F()
            // The theme's sectionTop spacing is the only nonzero float passed along with
            // modifier2.
            val padding = androidx.compose.foundation.layout.f.j(modifier2, 0.0F, px, 0.0F, 0.0F, 13)
            composer.L(1603375867)

            val colorScheme = (composer.E(localTypography) as ThemeValues).colors
            composer.F()
            val onSurface = colorScheme.text.primary
            val bodyLarge = StyleEntry.defaultStyle
            // Only message, style, modifier and the primary text color are set; the remaining
            // arguments are fixed constants.
            TextComposables.Text(message, title, padding, onSurface, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131056)
            // Closes the column that was opened before the node setup above.
            ComposeScopeHelper.endColumn(composer)
        }
    }
}
