/*
 * Fills a semantics scope for a text field with its text, selection, editability, autofill type
 * and IME action, plus accessibility actions for editing, selection, clicks and the selection
 * manager. Text edits go through the state's editor and input session when one exists; otherwise a
 * new ConnectionSearchState is passed to onValueChange. All lateinit fields must be set before
 * onPointerEvent runs, and the actions read the fields when invoked, not when registered.
 */
package talnolor

import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties

import kotlin.Unit

class TicketPresenter : PresenterBase(), PointerInputHandler2 {

    lateinit var textState: TextState

    lateinit var textFieldValue: ConnectionSearchState

    lateinit var state: VisibilityState

    /**
     * True blocks text changes, reports IsEditable false and skips the click handler on a focused
     * click.
     */
    @JvmField
    var isCollapsed = false

    /**
     * False marks the node Disabled and blocks text and selection changes.
     */
    @JvmField
    var isEditable = false

    lateinit var offsetMapping: OffsetMapping

    lateinit var selectionManager: SelectionManager

    lateinit var cursor: CursorState

    lateinit var softwareKeyboard: ConnectionRepository

    override fun onPointerEvent(
        scope: SemanticsScope,
    ) {
        val text = textFieldValue.component1

        scope[SemanticsProperties.TextValue] = text
        
        scope[SemanticsProperties.EditableText] = textState.text

        scope[SemanticsProperties.TextSelectionRange] = TextRange(textFieldValue.selection)

        scope[SemanticsProperties.AutofillDataType] = ContentDataType.text.autofillType

        // The collapsed and focused flags are set before applyTextInput, so they change even when
        // the text itself is ignored.
        scope[SemanticsActions.SetText] = AccessibilityAction(null, { str ->
            state.collapsed.value = true
            state.focused.value = true
            applyTextInput(this@TicketPresenter, state, str.text, isCollapsed, isEditable)
            true
        })

        if (!isEditable) {
            scope[SemanticsProperties.Disabled] = Unit
        }

        // Editing actions need editable and not collapsed; isEditable true with isCollapsed true
        // leaves out ReplaceText, CommitComposition, SelectAll and ShowToolbar.
        val editIsEditable = isEditable && !isCollapsed

        scope[SemanticsProperties.IsEditable] = editIsEditable

        SemanticsHelper.addTextLayout(scope) { layoutResults ->
            val transformer = state.cursorOffsetTransformer()
            // Adds a layout only when a cursor offset transformer exists; otherwise returns false.
            if (transformer != null) {
                layoutResults.add(transformer.layout)
                true
            } else {
                false
            }
        }

        if (editIsEditable) {
            scope[SemanticsActions.ReplaceText] = AccessibilityAction(null, { str ->
                applyTextInput(this@TicketPresenter, state, str.text, isCollapsed, isEditable)
                true
            })
            // Re-checks the fields at call time and returns false if editing is blocked.
            scope[SemanticsActions.CommitComposition] = AccessibilityAction(null, { str ->
                if (!isCollapsed && isEditable) {
                    val inputSession = state.inputCallback
                    if (inputSession != null) {
                        // With an input session, finishes composition and commits str in one edit,
                        // then notifies the session and the state.
                        val newValue = state.editor.edit(
                            listOf(
                                FinishComposingTextCommand(),
                                CommitTextCommand(str, 1),
                            )
                        )
                        inputSession.notifyIfCurrent(null, newValue)
                        state.onValueChange(newValue)
                    } else {
                        // Without a session, sliceText gets the text, the selection bounds and
                        // str, and the cursor collapses at selection start plus inserted length,
                        // e.g. start 2 with "ab" gives 4..4.
                        val filter = textFieldValue
                        val component = filter.component1.text
                        val component2 = filter.selection
                        val selectedRange = TextRange(component2).start
                        val selectionRange = TextRange(component2).end

                        val sliced = StringUtils3.sliceText(
                            component, 
                            selectedRange, 
                            selectionRange, 
                            str
                        ).toString()
                        
                        val selectionStart = TextRange(textFieldValue.selection).start + str.text.length
                        state.onValueChange(ConnectionSearchState(sliced, TextRangeUtils.packRange(selectionStart, selectionStart)))
                    }
                    true
                } else false
            })
        }

        scope[SemanticsActions.SetSelection] = AccessibilityAction(null, { start, end, isRelative ->
            var finalStart = start
            var finalEnd = end
            // Absolute offsets are mapped back to original-text offsets; relative ones are used as
            // given.
            if (!isRelative) finalStart = offsetMapping.toOriginal(finalStart)
            if (!isRelative) finalEnd = offsetMapping.toOriginal(finalEnd)

            var result = false
            if (isEditable) {
                val selection = TextRange(textFieldValue.selection)
                // Requesting the current selection changes nothing and returns false.
                if (finalStart != selection.start || finalEnd != selection.end) {
                    // Both ends must lie in 0..text length in either order; for length 5, (4, 2)
                    // passes, while (-1, 3) only stops dragging, clears the handle type and
                    // returns false.
                    if (minOf(finalStart, finalEnd) >= 0 && maxOf(finalStart, finalEnd) <= textFieldValue.component1.text.length) {
                        if (!isRelative) {
                            // A non-empty absolute selection enables selection; a collapsed
                            // absolute one or any relative one stops dragging and hides handles.
                            if (finalStart != finalEnd) {
                                selectionManager.setEnabled(true)
                            } else {
                                selectionManager.setDragging(false)
                                selectionManager.setHandleType(HandleType.None)
                            }
                        } else {
                            selectionManager.setDragging(false)
                            selectionManager.setHandleType(HandleType.None)
                        }
                        // The text is kept and only the selection changes, with start and end in
                        // the order given.
                        state.onValueChange(ConnectionSearchState(textFieldValue.component1, TextRangeUtils.packRange(finalStart, finalEnd), null as TextRange?))
                        result = true
                    } else {
                        selectionManager.setDragging(false)
                        selectionManager.setHandleType(HandleType.None)
                    }
                }
            }
            result
        })

        // Read here for the property and again on each PerformImeAction, so the two can differ.
        val imeAction = cursor.getPosition()
        scope[SemanticsProperties.ImeAction] = ImeActionType(imeAction)
        scope[SemanticsActions.PerformImeAction] = AccessibilityAction(null, {
            val position = cursor.getPosition()
            state.onImeAction(ImeActionType(position))
            true
        })

        scope[SemanticsActions.OnClick] = AccessibilityAction(null, {
            // Unfocused, a click only shows the keyboard; focused and not collapsed, it calls any
            // click handler; either way it reports handled.
            if (!state.hasFocus()) {
                ConnectionRepository.showKeyboard(softwareKeyboard)
            } else {
                val isntCollapsed = isCollapsed
                if (!isntCollapsed) {
                    val clickHandler = state.clickHandler
                    if (clickHandler != null) {
                        clickHandler.onClick()
                    }
                }
            }
            true
        })

        scope[SemanticsActions.EnableSelection] = AccessibilityAction(null, {
            selectionManager.setEnabled(true)
            true
        })

        val isSelectionCollapsed = TextRange(textFieldValue.selection).isCollapsed
        // Handles can be shown only when text is selected, and SelectAll further needs
        // editIsEditable.
        if (!isSelectionCollapsed) {
            scope[SemanticsActions.ShowHandles] = AccessibilityAction(null, {
                selectionManager.setHandlesVisible(true)
                true
            })
            if (editIsEditable) {
                scope[SemanticsActions.SelectAll] = AccessibilityAction(null, {
                    selectionManager.selectAll()
                    true
                })
            }
        }

        if (editIsEditable) {
            scope[SemanticsActions.ShowToolbar] = AccessibilityAction(null, {
                selectionManager.showToolbar()
                true
            })
        }
    }

    override fun isDragEnabled(): Boolean {
        return true
    }

    companion object {
        /**
         * Replaces the whole text only when the field is editable and not collapsed.
         */
        private fun applyTextInput(
            presenter: TicketPresenter,
            state: VisibilityState,
            text: String,
            isCollapsed: Boolean,
            isEditable: Boolean,
        ) {
            if (!isCollapsed && isEditable) {
                val inputSession = state.inputCallback
                val onValueChange = state.onValueChange
                var applied = false
                if (inputSession != null) {
                    // Deleting all and committing in one edit gives the session a single new
                    // value.
                    val newValue = state.editor.edit(
                        listOf(
                            DeleteAllCommand(),
                            CommitTextCommand(text, 1),
                        )
                    )
                    inputSession.notifyIfCurrent(null, newValue)
                    onValueChange(newValue)
                    applied = true
                }

                // Without a session, the text is set directly with a collapsed cursor at its end,
                // e.g. "abc" gives 3..3.
                if (!applied) {
                    val length = text.length
                    onValueChange(ConnectionSearchState(text, TextRangeUtils.packRange(length, length)))
                }
            }
        }
    }
}
