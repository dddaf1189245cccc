/*
 * Handles a long press on a network row by asking for confirmation before deleting. The dialog
 * appears only when the row holds a network, the adapter has a long-click listener, and that
 * network has a map file on the listener's screen.
 */
package talnolor

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

class DeleteNetworkLongClickListener(
    val holder: NetworkListAdapter.NetworkViewHolder,
    val adapter: NetworkListAdapter
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val network = holder.network
        if (network != null) {
            val listener = adapter.longClickListener
            if (listener != null) {
                val screen = listener.fragment
                val context: Context = screen.requireContext()
                if (network.hasMapFile(context)) {
                    AlertDialog.Builder(screen.requireContext()).apply {
                        setMessage(de.talnolor.android.R.string.haf_network_delete_message)
                        // The dialog closes itself on either button.
                        setNegativeButton(de.talnolor.android.R.string.haf_cancel, null)
                        // Only the confirming button hands the network and screen to
                        // DeleteFileClickListener.
                        setPositiveButton(
                            de.talnolor.android.R.string.haf_ok,
                            DeleteFileClickListener(network, screen)
                        )
                    }.create().show()
                }
            }
        }
        // Returns true on every path, so the long press counts as handled even when no dialog is
        // shown.
        return true
    }
}
