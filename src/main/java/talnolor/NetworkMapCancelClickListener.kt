/*
 * On click, cancels all WorkManager work tagged for this network map's download; the tag is the
 * fixed prefix followed by the map's hash.
 */
package talnolor

import android.content.Context
import android.view.View
import androidx.work.WorkManager
import de.talnolor.model.NetworkMap

class NetworkMapCancelClickListener(val context: Context, val networkMap: NetworkMap) : View.OnClickListener {
    override fun onClick(view: View?) {
        val taskTag = "de.talnolor.work.NETWORKMAP_DOWNLOAD: " + networkMap.hash

        WorkManager.getInstance(context).cancelAllWorkByTag(taskTag)
    }
}
