/*
 * Binds ButtonNode items to a MaterialButton item view by setting its text and a click listener
 * that holds the button and the node; other items are ignored.
 */
package talnolor

import android.view.View
import com.google.android.material.button.MaterialButton

class MaterialButtonViewHolder(view: View) : NodeViewHolder(view) {

  override fun bind(node: Item) {
    if (node is ButtonNode) {
      val materialButton = itemView as MaterialButton
      materialButton.text = node.text
      materialButton.setOnClickListener(
          ButtonNodeClickListener(materialButton, node)
      )
    }
  }
}
