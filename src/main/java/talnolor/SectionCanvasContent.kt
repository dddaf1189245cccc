/*
 * Renders a connections section in Compose. It collects the view model's connection list and error
 * message as state, and checks its own change flags to decide whether to skip. It then passes the
 * grouping style, the connections and a remembered group-id lookup to ConnectionsSection. After
 * that it adds a wrapped block that depends on spacing and scroll state, and adds an error row
 * only when an error message is present.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class SectionCanvasContent(
    val viewModel: ConnectionOverviewFragment,
    val styleState: MutableState<ConnectionGroup>,
    val selectedState: MutableState<*>,
    val spacing: Float,
    val visibleState: MutableState<Boolean>,
) : Function3<SectionScope, Composer, Int, Unit> {

    override fun invoke(
        sectionScope: SectionScope,
        it: Composer,
        changed: Int,
    ) {
        // Compose change flags: bits 1..2 describe whether the section scope changed
        val dirty: Int = if ((changed and 6) == 0) {
            changed or
                (
                    (if (it.changed(sectionScope)) {
                        4
                    } else {
                        2
                    }) and 6
                    )
        } else {
            changed
        }
        // The expression groups as (dirty and 19) xor 18, so recomposition is skipped only when
        // the masked flags equal exactly 18 and the composer allows skipping. For example, changed
        // 16 with an unchanged scope gives dirty 18, which leads to the skip.
        if ((dirty and 19 xor 18) == 0 &&
            it.skipping
        ) {
            it.skipToGroupEnd()
        } else {
            val connectionsState: State<List<ConnectionWrapper>> = StateFactory2.collectAsState(
                viewModel.overviewViewModel.connections,
                emptyList(),
                null,
                it,
                48,
                2,
            )
            val errorMessageState: State<String?> = StateUtils.collect(viewModel.overviewViewModel.errorMessage, it)
            val groupedConnections = styleState.value
            val wrappedConnections = connectionsState.value
            it.startReplaceableGroup(5004770)
            val viewModelChanged: Boolean = it.changedInstance(viewModel)
            var rememberedValue: Any? = it.rememberedValue()
            // A new GroupIdHandler is created only on the first composition or when a different
            // viewModel instance arrives. Otherwise the same function object is reused, so
            // ConnectionsSection receives a stable argument.
            if (viewModelChanged ||
                rememberedValue == Composer.Empty
            ) {
                rememberedValue = GroupIdHandler(viewModel)
                it.updateRememberedValue(rememberedValue)
            }
            val getConnectionWrapperGroupId = rememberedValue as Function1<ConnectionWrapper, String?>
            it.endReplaceableGroup()
            viewModel.ConnectionsSection(
                sectionScope,
                groupedConnections,
                wrappedConnections,
                getConnectionWrapperGroupId,
                it,
                dirty and 14,
            )
            ComposableLambdas.wrap(
                sectionScope,
                0L,
                ComposableLambdaFactory.create(
                    -1081100053,
                    ScrollOffsetWrapper(spacing, viewModel, selectedState, visibleState),
                    it,
                ),
                it,
                0x180 or (dirty and 14),
            )
            val errorMsg = errorMessageState.value
            // When the message is null, nothing is emitted for the error row.
            if (errorMsg != null) {
                ConnectionComposablesKt
                    .errorRow(sectionScope, errorMsg, it, dirty and 14)
            }
        }
    }
}
