/*
 * Binds a TextFieldNode to an EditText row and reports the user's edits through the node's
 * onTextChanged callback.
 */
package talnolor

import android.text.Editable
import android.view.View
import android.widget.EditText
import de.talnolor.utils.DummyTextWatcher

class TextFieldViewHolder(itemView: View) : RecyclerAdapterBase.ViewHolder(itemView) {

    private var node: TextFieldNode? = null

    /**
     * Sends the current text to whichever node is bound at that moment. A null Editable is sent as
     * an empty string.
     */
    private val textWatcher = object : DummyTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            node?.apply {
                onTextChanged?.invoke(s ?: "")
            }
        }
    }

    override fun bind(node: RecyclerAdapterBase.Item) {
        // Other item types are ignored, and the previously bound node stays in place.
        if (node is TextFieldNode) {
            this.node = node

            with(itemView as EditText) {
                // The watcher is detached while the hint and text are set, so setText does not
                // report the bound value back as an edit.
                removeTextChangedListener(textWatcher)
                hint = node.hint
                setText(formatText(node.text.value))
                addTextChangedListener(textWatcher)
            }
        }
    }
}
