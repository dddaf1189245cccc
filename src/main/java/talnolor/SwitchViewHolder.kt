/*
 * Binds a ChangeablePreference item to a SwitchMaterial row by showing its title and current state
 * and attaching its change handler. Items of any other type are left untouched.
 */
package talnolor

import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial

class SwitchViewHolder(itemView: View) :
    RecyclerAdapterBase.NodeViewHolder(itemView) {

    override fun bind(node: RecyclerAdapterBase.Item) {
        if (node is ChangeablePreference) {
            itemView.apply {
                // This cast throws if the item view is not a SwitchMaterial.
                this as SwitchMaterial

                // Detaching the listener first keeps the isChecked assignment below from firing
                // the handler of this item or of one bound earlier.
                setOnCheckedChangeListener(null)

                text = node.title
                isChecked = node.stateProvider()

                setOnCheckedChangeListener(node.onChangeHandler)
            }
        }
    }
}
