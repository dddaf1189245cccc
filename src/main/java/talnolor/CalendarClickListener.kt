package talnolor

import android.view.View

import kotlin.jvm.internal.Ref

/**
 * Passes both calendar export functions of [ExportHelper] to the [ShareDialog] on click.
 *
 * @property shareDialog The [ShareDialog] that receives the export functions.
 * @property withMarks Flag handed to the dialog together with the export functions.
 */
internal class CalendarClickListener(
    @JvmField val shareDialog: ShareDialog,
    @JvmField val withMarks: Ref.BooleanRef
) : View.OnClickListener {

    /**
     * The same ExportHelper::forCalendar reference is passed for both export slots, so either
     * choice in the dialog exports the same way.
     */
    override fun onClick(view: View) {
        shareDialog.exportAndClose(
            withMarks.element,
            ExportHelper::forCalendar,
            ExportHelper::forCalendar
        )
    }
}
