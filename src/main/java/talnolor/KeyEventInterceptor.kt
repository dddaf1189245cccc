/*
 * Translates a hardware key event into typed text or an editor command for the text field held by
 * the receiver MapLayerController, and returns whether the event was consumed. A printable
 * key-down first goes through dead-key handling: an accent key is stored in the controller's
 * keyCombiner and produces no text, and the next character is combined with it. Text is applied
 * only when the field is editable. Any other key-down is matched against modifier tables in a
 * fixed order. The first command found runs against a FieldPreparedSelection, and any change to
 * text or selection is sent out through onValueChange.
 */
package talnolor

import android.view.KeyCharacterMap
import android.view.KeyEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/**
 * Extends FunctionReferenceImpl, so the bound receiver passed to the constructor is the controller
 * that invoke casts and uses.
 */
class KeyEventInterceptor(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (HardwareKeyEvent) -> Boolean {
    /**
     * Returns false for typed text on a read-only field, for events that are not key-down, and for
     * unmapped keys. It also returns false for non-movement commands on a read-only field.
     * Otherwise it returns the action's consumed flag.
     */
    override fun invoke(keyEvent: HardwareKeyEvent): Boolean {
        val nativeEvent = keyEvent.nativeKeyEvent
        // The bound receiver must be a MapLayerController; any other receiver makes this cast
        // throw ClassCastException.
        val controller = this.receiver as MapLayerController
        // Stays true only on the path where typed text is applied; every other path overwrites it.
        var handled = true
        val textCommand: InsertTextCommand?
        if (nativeEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(nativeEvent.unicodeChar)) {
            // Combines a pending dead key (combining accent) with the typed character.
            val keyCombiner = controller.keyCombiner
            // A key with no character reports 0, which counts as an ISO control character, so such
            // keys skip this block and go to the command tables.
            val unicodeChar = nativeEvent.unicodeChar
            val codePoint: Int?
            if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                // For an accent key, the mask strips the flag bit and keeps the accent character,
                // and no text is emitted. For example, a dead acute followed by e later yields é.
                keyCombiner.deadKeyCode = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                codePoint = null
            } else {
                val deadKeyCode = keyCombiner.deadKeyCode
                codePoint = if (deadKeyCode != null) {
                    // A pending accent is used up by exactly one following character, whether or
                    // not the two combine.
                    keyCombiner.deadKeyCode = null
                    val deadChar = KeyCharacterMap.getDeadChar(deadKeyCode, unicodeChar)
                    // getDeadChar returns 0 when the pair has no composed form; the typed
                    // character is then inserted alone and the accent is dropped.
                    deadChar.takeIf { it != 0 } ?: unicodeChar
                } else {
                    unicodeChar
                }
            }
            textCommand = if (codePoint != null) {
                // appendCodePoint emits a surrogate pair for characters outside the Basic
                // Multilingual Plane, so the string may hold two chars.
                InsertTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
            } else {
                // A dead-key press yields no text, so it falls through to the command tables and
                // is matched like any other key-down.
                null
            }
        } else {
            textCommand = null
        }
        val selectionState = controller.selectionState
        val editable = controller.editable
        if (textCommand != null) {
            if (editable) {
                controller.applyCommands(SingleLists.of(textCommand))
                // Clears cachedX after typing; the same selectionState is later handed to
                // FieldPreparedSelection for movement commands.
                selectionState.cachedX = null
            } else {
                // Text typed into a non-editable field is reported as not consumed.
                handled = false
            }
        } else if (KeyEvents.type(nativeEvent) == 2) { // key down
            var command: EditorCommand? = null
            // The Shift+Alt and Alt tables are tried first and take precedence. For example,
            // Alt+Left gives LINE_LEFT before the later Alt branch is considered.
            if (nativeEvent.isShiftPressed && nativeEvent.isAltPressed) {
                val key = KeyCodes.toKey(nativeEvent.keyCode)
                command = when {
                    Keys.isSame(key, EditorKeys.directionLeft) -> EditorCommand.SELECT_LINE_LEFT
                    Keys.isSame(key, EditorKeys.directionRight) -> EditorCommand.SELECT_LINE_RIGHT
                    Keys.isSame(key, EditorKeys.directionUp) -> EditorCommand.SELECT_HOME
                    Keys.isSame(key, EditorKeys.directionDown) -> EditorCommand.SELECT_END
                    else -> null
                }
            } else if (nativeEvent.isAltPressed) {
                val key = KeyCodes.toKey(nativeEvent.keyCode)
                command = when {
                    Keys.isSame(key, EditorKeys.directionLeft) -> EditorCommand.LINE_LEFT
                    Keys.isSame(key, EditorKeys.directionRight) -> EditorCommand.LINE_RIGHT
                    Keys.isSame(key, EditorKeys.directionUp) -> EditorCommand.HOME
                    Keys.isSame(key, EditorKeys.directionDown) -> EditorCommand.END
                    else -> null
                }
            }
            // The Ctrl/Shift/Alt table is consulted only if the first pass found nothing. The when
            // picks the first true modifier branch, so Shift+Ctrl beats Ctrl alone. For example,
            // Alt+Backspace misses the first pass and lands on DELETE_FROM_LINE_START.
            if (command == null) {
                val defaultMapping = PlatformKeyMappings.defaultMapping
                command = when {
                    nativeEvent.isShiftPressed && nativeEvent.isCtrlPressed -> {
                        val key = KeyCodes.toKey(nativeEvent.keyCode)
                        when {
                            Keys.isSame(key, EditorKeys.directionLeft) -> EditorCommand.SELECT_LEFT_WORD
                            Keys.isSame(key, EditorKeys.directionRight) -> EditorCommand.SELECT_RIGHT_WORD
                            Keys.isSame(key, EditorKeys.directionUp) -> EditorCommand.SELECT_PREV_PARAGRAPH
                            Keys.isSame(key, EditorKeys.directionDown) -> EditorCommand.SELECT_NEXT_PARAGRAPH
                            else -> null
                        }
                    }
                    nativeEvent.isCtrlPressed -> {
                        val key = KeyCodes.toKey(nativeEvent.keyCode)
                        when {
                            Keys.isSame(key, EditorKeys.directionLeft) -> EditorCommand.LEFT_WORD
                            Keys.isSame(key, EditorKeys.directionRight) -> EditorCommand.RIGHT_WORD
                            Keys.isSame(key, EditorKeys.directionUp) -> EditorCommand.PREV_PARAGRAPH
                            Keys.isSame(key, EditorKeys.directionDown) -> EditorCommand.NEXT_PARAGRAPH
                            // Ctrl+H deletes the previous character, the same as Backspace in the
                            // plain table.
                            Keys.isSame(key, EditorKeys.keyH) -> EditorCommand.DELETE_PREV_CHAR
                            Keys.isSame(key, EditorKeys.delete) -> EditorCommand.DELETE_NEXT_WORD
                            Keys.isSame(key, EditorKeys.backspace) -> EditorCommand.DELETE_PREV_WORD
                            Keys.isSame(key, EditorKeys.backslash) -> EditorCommand.DESELECT
                            else -> null
                        }
                    }
                    nativeEvent.isShiftPressed -> {
                        val key = KeyCodes.toKey(nativeEvent.keyCode)
                        when {
                            Keys.isSame(key, EditorKeys.moveHome) -> EditorCommand.SELECT_LINE_START
                            Keys.isSame(key, EditorKeys.moveEnd) -> EditorCommand.SELECT_LINE_END
                            else -> null
                        }
                    }
                    nativeEvent.isAltPressed -> {
                        val key = KeyCodes.toKey(nativeEvent.keyCode)
                        when {
                            Keys.isSame(key, EditorKeys.backspace) -> EditorCommand.DELETE_FROM_LINE_START
                            Keys.isSame(key, EditorKeys.delete) -> EditorCommand.DELETE_TO_LINE_END
                            else -> null
                        }
                    }
                    else -> null
                }
                // This third pass runs only when the modifier tables gave nothing. The platform
                // mapping's shortcutModifier predicate decides whether the clipboard and undo keys
                // apply.
                if (command == null) {
                    val commonMapping = defaultMapping.commonMapping
                    val shortcutModifier = commonMapping.shortcutModifier
                    // Shortcut+Shift maps only Z, to REDO. Any other key with this pair ends with
                    // no command.
                    if (shortcutModifier(HardwareKeyEvent(nativeEvent)) && nativeEvent.isShiftPressed) {
                        command = if (Keys.isSame(KeyCodes.toKey(nativeEvent.keyCode), EditorKeys.keyZ)) {
                            EditorCommand.REDO
                        } else {
                            null
                        }
                    } else if (shortcutModifier(HardwareKeyEvent(nativeEvent))) {
                        val key = KeyEvents.key(nativeEvent)
                        command = when {
                            // Insert copies as C does, and both Shortcut+Y and Shortcut+Shift+Z
                            // redo.
                            Keys.isSame(key, EditorKeys.keyC) || Keys.isSame(key, EditorKeys.insert) -> EditorCommand.COPY
                            Keys.isSame(key, EditorKeys.keyV) -> EditorCommand.PASTE
                            Keys.isSame(key, EditorKeys.keyX) -> EditorCommand.CUT
                            Keys.isSame(key, EditorKeys.keyA) -> EditorCommand.SELECT_ALL
                            Keys.isSame(key, EditorKeys.keyY) -> EditorCommand.REDO
                            Keys.isSame(key, EditorKeys.keyZ) -> EditorCommand.UNDO
                            else -> null
                        }
                    } else if (!nativeEvent.isCtrlPressed) {
                        // Reached only when neither the shortcut modifier nor Ctrl is held. With
                        // Shift the keys extend the selection; without it the plain table moves,
                        // edits, or inserts tabs and new lines.
                        if (nativeEvent.isShiftPressed) {
                            val key = KeyCodes.toKey(nativeEvent.keyCode)
                            command = when {
                                Keys.isSame(key, EditorKeys.directionLeft) -> EditorCommand.SELECT_LEFT_CHAR
                                Keys.isSame(key, EditorKeys.directionRight) -> EditorCommand.SELECT_RIGHT_CHAR
                                Keys.isSame(key, EditorKeys.directionUp) -> EditorCommand.SELECT_UP
                                Keys.isSame(key, EditorKeys.directionDown) -> EditorCommand.SELECT_DOWN
                                Keys.isSame(key, EditorKeys.pageUp) -> EditorCommand.SELECT_PAGE_UP
                                Keys.isSame(key, EditorKeys.pageDown) -> EditorCommand.SELECT_PAGE_DOWN
                                Keys.isSame(key, EditorKeys.moveHome) -> EditorCommand.SELECT_LINE_START
                                Keys.isSame(key, EditorKeys.moveEnd) -> EditorCommand.SELECT_LINE_END
                                // Shift+Insert pastes.
                                Keys.isSame(key, EditorKeys.insert) -> EditorCommand.PASTE
                                else -> null
                            }
                        } else {
                            val key = KeyCodes.toKey(nativeEvent.keyCode)
                            command = when {
                                Keys.isSame(key, EditorKeys.directionLeft) -> EditorCommand.LEFT_CHAR
                                Keys.isSame(key, EditorKeys.directionRight) -> EditorCommand.RIGHT_CHAR
                                Keys.isSame(key, EditorKeys.directionUp) -> EditorCommand.UP
                                Keys.isSame(key, EditorKeys.directionDown) -> EditorCommand.DOWN
                                Keys.isSame(key, EditorKeys.pageUp) -> EditorCommand.PAGE_UP
                                Keys.isSame(key, EditorKeys.pageDown) -> EditorCommand.PAGE_DOWN
                                Keys.isSame(key, EditorKeys.moveHome) -> EditorCommand.LINE_START
                                Keys.isSame(key, EditorKeys.moveEnd) -> EditorCommand.LINE_END
                                Keys.isSame(key, EditorKeys.enter) || Keys.isSame(key, EditorKeys.numPadEnter) -> EditorCommand.NEW_LINE
                                Keys.isSame(key, EditorKeys.backspace) -> EditorCommand.DELETE_PREV_CHAR
                                Keys.isSame(key, EditorKeys.delete) -> EditorCommand.DELETE_NEXT_CHAR
                                Keys.isSame(key, EditorKeys.paste) -> EditorCommand.PASTE
                                Keys.isSame(key, EditorKeys.cut) -> EditorCommand.CUT
                                Keys.isSame(key, EditorKeys.copy) -> EditorCommand.COPY
                                Keys.isSame(key, EditorKeys.tab) -> EditorCommand.TAB
                                else -> null
                            }
                        }
                    } else {
                        // Ctrl held with no match in the earlier tables yields no command.
                        command = null
                    }
                }
            }
            // Non-movement commands are suppressed unless the field is editable, leaving the key
            // unconsumed.
            if (command != null && (command.isMovementCommand || editable)) {
                // The action receives this flag and may clear it; its final value becomes the
                // return value.
                val consumed = Ref.BooleanRef()
                consumed.element = true
                val action = KeyCommandAction(command, controller, consumed)
                val layoutResult = controller.layoutState.getLayoutResult()
                val value = controller.value
                val offsetMapping = controller.offsetMapping
                // The action edits this working copy of value, selection and layout, not the
                // controller's value directly.
                val preparedSelection = FieldPreparedSelection(value, offsetMapping, layoutResult, selectionState)
                action.invoke(preparedSelection)
                // onValueChange fires only when the selection range or the text differs, so a
                // command that changes nothing sends no update.
                if (!SelectionRanges.isSame(preparedSelection.selectionRange, value.selection) ||
                    preparedSelection.text != value.annotatedString
                ) {
                    val newSelection = preparedSelection.selectionRange
                    val newValue = value.copy(annotatedString = preparedSelection.text, selection = newSelection)
                    controller.onValueChange.invoke(newValue)
                }
                // Set after every executed command, changed or not, whenever an undo manager
                // exists.
                controller.undoManager?.forceNextSnapshot = true
                handled = consumed.element
            } else {
                // Keys with no mapping also end here.
                handled = false
            }
        } else {
            // Events that are neither text nor key-down, such as key-up, are never consumed.
            handled = false
        }
        return handled
    }
}
