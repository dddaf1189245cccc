/*
 * Swaps the composer's change list, slot reader and two bookkeeping fields for a single call. Each
 * nested try/finally undoes exactly what was set before it, so an exception in the content still
 * leaves the composer in its earlier state.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.changelist.ChangeList

class SwapComposerStateLambda(
    val composer: ComposerImpl,
    val parentState: ChangeList,
    val stateHolder: SlotReader,
    val params: MovableContentStateReference
) : () -> Unit {

    // Runs the movable content with the given change list and reader, restoring the previous state afterwards.
    override fun invoke() {
        val writer = composer.changeListWriter
        val savedChangeList = writer.changeList
        try {
            writer.changeList = parentState
            val savedReader = composer.reader
            val savedNodeCountOverrides = composer.nodeCountOverrides
            val savedProviderUpdates = composer.providerUpdates
            // Cleared so the content runs without the outer overrides and provider updates; the
            // saved values come back in the finally below.
            composer.nodeCountOverrides = null
            composer.providerUpdates = null
            try {
                composer.reader = stateHolder
                val savedImplicitRootStart = writer.implicitRootStart
                try {
                    // Off only for this call; the saved flag returns even if the content fails.
                    writer.implicitRootStart = false
                    composer.invokeMovableContentLambda(params.content, params.locals, params.parameter)
                } finally {
                    writer.implicitRootStart = savedImplicitRootStart
                }
            } finally {
                composer.reader = savedReader
                composer.nodeCountOverrides = savedNodeCountOverrides
                composer.providerUpdates = savedProviderUpdates
            }
        } finally {
            // Outermost restore, so the change list comes back last, after reader and fields.
            writer.changeList = savedChangeList
        }
    }
}
