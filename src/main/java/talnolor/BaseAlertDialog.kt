/*
 * Base for dialogs that start from a Material builder titled at construction, leaving dialog unset
 * for subclasses.
 */
package talnolor

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class BaseAlertDialog<T>(val context: Context, source: Subscribable<T>?, title: String) {
    var dialog: AlertDialog? = null
    /**
     * Source must be null or a FieldView, otherwise this cast throws.
     */
    val fieldView: FieldView? = source as FieldView?

    val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(context)

    init {
        builder.setTitle(title)
    }
}
