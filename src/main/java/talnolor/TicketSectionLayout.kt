/*
 * Composable content for a group scope that collects the request state, the overview state and a
 * selected flow from the fragment's view models, and converts the spacing from dp to pixels. It
 * then emits a surface card and a section content block. Each is built from a composable lambda
 * that captures those collected states together with the shared expanded and content
 * MutableStates. The same change-flag check as other content lambdas decides whether the whole
 * body can be skipped.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalDensity
import kotlin.jvm.functions.Function3

class TicketSectionLayout(
    val spacing: Float,
    val detailViewModel: ConnectionOverviewFragment,
    val expandedState: MutableState<Boolean>,
    val contentState: MutableState<*>
) : Function3<GroupScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: GroupScope, composer: Composer, flags: Int) {
            var flagsValue = flags
            // If no change bits for the scope were supplied, the composer decides: 4 means
            // changed, 2 means unchanged.
            if ((flagsValue and 6) == 0) {
                flagsValue =
                    flagsValue or if (composer.changed(scope)) {
                        4
                    } else {
                        2
                    }
            }
            // Skipping happens only when the scope is reported unchanged and the composer permits
            // it.
            if ((flagsValue and 19) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val SurfaceColorLayer = detailViewModel
                val CombinedSection = StateUtils.collectState(
                    SurfaceColorLayer.requestViewModel.requestState,
                    composer
                )
                val density = LocalDensity.current
                // spacing is given in dp and converted once with the current density. For example,
                // 8f at density 2.0 becomes 16f pixels.
                val spacingPx = density.run { spacing.dp.toPx() }
                // The selection is turned into a flow by FlowBuilder and collected as state with
                // an initial value of null.
                val invoke = detailViewModel.overviewViewModel.select(
                    null,
                    SectionFlags(2, null)
                )
                val TestResultFinderConfig = StateFactory2.collectState(
                    FlowBuilder.build(invoke),
                    null,
                    null,
                    composer,
                    48,
                    2
                )
                val shortLegSectionLayout = StateUtils.collectState(
                    SurfaceColorLayer.overviewViewModel.overviewState,
                    composer
                )
                // Only the scope's change bits (mask 14) are kept and forwarded, OR-ed with each
                // child call's own constant flags.
                val scopeFlags = flagsValue and 14
                SurfaceCard(
                    scope,
                    null,
                    0.0f,
                    ComposableLambdas.create(
                        -1536469436,
                        CanvasContentLambda2(
                            spacingPx,
                            CombinedSection,
                            detailViewModel,
                            TestResultFinderConfig,
                            expandedState,
                            shortLegSectionLayout
                        ),
                        composer
                    ),
                    composer,
                    scopeFlags or 3072,
                    3
                )
                ConnectionComposables.sectionContent(
                    scope,
                    ComposableLambdas.create(808099412, SectionCanvasContent(
                        detailViewModel,
                        contentState,
                        CombinedSection,
                        spacingPx,
                        expandedState
                    ), composer),
                    composer,
                    scopeFlags or 48
                )
            }
    }
}
