/*
 * Writes a string into the EditText only when it differs from the current text.
 */
package talnolor

import android.widget.EditText

class EditTextBinder(val editText: EditText) : UnaryFunction {
    override operator fun invoke(value: Any?): Any? {
        value as String
        if (editText.editableText.toString() != value) editText.setText(value)
        return Unit
    }
}
