/*
 * Chooses a view holder for each debug-info row type. Types 4, 3 and 6 inflate the input, switch
 * and list layouts into text-field, switch and button holders. Any other type is handled by the
 * parent adapter.
 */
package talnolor

import android.view.LayoutInflater
import android.view.ViewGroup
import de.talnolor.android.R

class DebugInfoAdapter : DebugInfoAdapter2() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerAdapterBase.ViewHolder {
        return when (viewType) {
            4 -> {
                // attachToRoot is false because RecyclerView adds the view itself; the parent only
                // supplies layout params.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.haf_debug_info_input_item, parent, false)
                TextFieldViewHolder(view)
            }

            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.haf_debug_info_switch_item, parent, false)
                SwitchViewHolder(view)
            }

            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.haf_debug_info_list_item, parent, false)
                MaterialButtonViewHolder(view)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
