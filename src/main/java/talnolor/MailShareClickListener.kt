/*
 * On click, asks the share dialog to export and close with ExportHelper.forMail for both
 * callbacks, reading the shared time flag only at that moment.
 */
package talnolor

import android.view.View
import kotlin.jvm.internal.Ref

internal class MailShareClickListener(
    private val shareDialog: ShareDialog,
    private val withTime: Ref.BooleanRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        shareDialog.exportAndClose(
            withTime.element,
            ExportHelper::forMail,
            ExportHelper::forMail
        )
    }
}
