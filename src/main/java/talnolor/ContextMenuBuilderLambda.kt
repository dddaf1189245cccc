/*
 * Fills a context menu with text-editing actions. It reads a bit-flag set from the clipboard state
 * and adds Cut, Copy, Paste and Select All entries in that order, one for each bit that is set.
 * Each entry is bound to the shared edit state and text field.
 */
package talnolor

class ContextMenuBuilderLambda(
    val clipboardState: StateHolder<MenuItemsAvailability>,
    val editState: ContextMenuViewState,
    val textField: TextFieldController
) : Function1<ContentSlotHolder, Unit> {
    override fun invoke(builder: ContentSlotHolder) {
        // Bit values: 4 adds Cut, 1 adds Copy, 2 adds Paste, 8 adds Select All; for example, flags
        // 5 yield Cut and then Copy.
        val flags = clipboardState.value.value
        if ((flags and 4) == 4) {
            builder.addContent(StringResourceComposable(ContextMenuAction.Cut), ClosePopupLambda(editState, textField))
        }
        if ((flags and 1) == 1) {
            builder.addContent(StringResourceComposable(ContextMenuAction.Copy), CopyLambda(editState, textField))
        }
        if ((flags and 2) == 2) {
            builder.addContent(StringResourceComposable(ContextMenuAction.Paste), ShutdownAction2(editState, textField))
        }
        if ((flags and 8) == 8) {
            builder.addContent(StringResourceComposable(ContextMenuAction.SelectAll), SelectAllLambda(editState, textField))
        }
        // Autofill is offered only when it is available and the selection is collapsed, meaning no
        // text is selected.
        if (textField.isAutofillAvailable() && SelectionRanges.isCollapsed(textField.getTextValue().selection)) {
            builder.addContent(StringResourceComposable(ContextMenuAction.Autofill), AutofillLambda(editState, textField))
        }
    }
}
