package talnolor

import android.content.Context
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

/**
 * Creates a new yes/no dialog with the given title.
 * The user can call [show2] with a [BooleanListener].
 * @param titleText Resource id for the title of this dialog
 */
class YesNoDialog(
    titleText: Int,
    val context: Context,
) {
    /**
     * The actual title of this dialog
     */
    val title = context.getString(titleText)

    /**
     * The hint text shown as the message of this dialog
     */
    val hintText = context.getString(R.string.haf_hint)

    /**
     * The positive button text
     */
    val yesText = context.getString(R.string.haf_yes)

    /**
     * The negative button text
     */
    val noText = context.getString(R.string.haf_no)
    /**
     * Builds and shows a new dialog on each call; both buttons and cancel share one listener.
     */
    fun show2(yesOrNoListener: BooleanListener) {
        val dialogListener = YesNoDialogListener(yesOrNoListener, this)
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(hintText)
        builder.setPositiveButton(yesText, dialogListener)
        builder.setNegativeButton(noText, dialogListener)
        // Dismissing without a button still notifies the listener, either as a cancel or as false.
        builder.setOnCancelListener(dialogListener)
        val dialog = builder.create()
        dialog.show()
    }
}
