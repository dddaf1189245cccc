/*
 * Exposes one suspending call on the given sheet state as a standalone function.
 */
package talnolor

internal object ModalBottomSheetContinuation {
    suspend fun modalBottomSheetContinuation(sheetState: ModalBottomSheetState) {
        sheetState.b()
    }
}
