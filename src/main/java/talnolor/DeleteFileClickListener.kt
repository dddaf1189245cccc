/*
 * A dialog click handler that deletes the file behind a network map, then tells the screen's
 * adapter that the network with that hash changed.
 */
package talnolor

import android.content.DialogInterface
import de.talnolor.model.NetworkMap

class DeleteFileClickListener(networkMap: NetworkMap, fragment: LineNetworkOverviewScreen) : DialogInterface.OnClickListener {

    private val item: NetworkMap
    private val fragment: LineNetworkOverviewScreen

    init {
        item = networkMap
        this.fragment = fragment
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = fragment
        val networkMap = item
        // When no file resolves, nothing is deleted, but the adapter is still notified.
        networkMap.resolveMapFile(context.requireContext())?.delete()
        context.adapter?.notifyNetworkChanged(networkMap.hash)
    }
}
