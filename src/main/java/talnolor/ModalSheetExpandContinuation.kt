package talnolor

class ModalSheetExpandContinuation(
    private val sheetState: SheetState,
) {
    // Expands the sheet only when an expanded anchor exists
    suspend operator fun invoke() =
        if (sheetState.anchoredDraggableState.anchors.hasAnchorFor(SheetValue.Expanded)) {
            sheetState.animateTo(SheetValue.Expanded)
        } else {
        }
}
