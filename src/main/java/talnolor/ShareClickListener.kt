/*
 * On a click, asks the share dialog to export and close, passing the shared flag's value at click
 * time and ExportHelper::forSMS for both callbacks.
 */
package talnolor

import android.view.View
import kotlin.jvm.internal.Ref

class ShareClickListener(
    private val callback: ShareDialog,
    private val enabledRef: Ref.BooleanRef
) : View.OnClickListener {
    override fun onClick(v: View) {
        callback.exportAndClose(
            enabledRef.element,
            ExportHelper::forSMS,
            ExportHelper::forSMS
        )
    }
}
