package talnolor

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

class DeleteNetworkLongClickListener(
    val holder: NetworkAdapter.NetworkViewHolder,
    val host: NetworkListHost
) : View.OnLongClickListener {
    /**
     * Asks for confirmation before deleting only when the network has a map file; otherwise
     * nothing happens.
     */
    override fun onLongClick(v: View): Boolean {
        val network = holder.network
        val adapter = host.adapter
        if (network != null) {
            val listener = adapter.clickListener
            if (listener != null) {
                val screen = listener.screen
                val context: Context = screen.requireContext()
                if (NetworkMapFiles.hasMapFile(context, network)) {
                    AlertDialog.Builder(screen.requireContext()).apply {
                        setMessage(de.talnolor.android.R.string.haf_network_delete_message)
                        setNegativeButton(de.talnolor.android.R.string.haf_cancel,
                            DismissDialogClickListener())
                        setPositiveButton(
                            de.talnolor.android.R.string.haf_ok,
                            DeleteFileClickListener(network, screen)
                        )
                    }.create().show()
                }
            }
        }
        // Always consumed, so no ordinary click follows the long press, even when no dialog opens.
        return true
    }
}
