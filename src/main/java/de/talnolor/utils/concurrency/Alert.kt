package de.talnolor.utils.concurrency

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.utils.Text
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Shows an alert dialog and suspends until it is closed, returning the button that closed it.
 * A button is shown only when its text is given. Cancelling the caller closes the dialog.
 */
@JvmName("alertIn")
suspend fun Context.alert(
    title: Text? = null,
    message: Text? = null,
    view: View? = null,
    positiveButton: Text? = null,
    negativeButton: Text? = null,
    neutralButton: Text? = null,
    cancelable: Boolean = true,
): DialogResult = withContext(Dispatchers.Main) {
    val context = this@alert
    suspendCancellableCoroutine { continuation ->
        var result = DialogResult.DISMISSED
        val closeWith = { which: DialogResult -> DialogInterface.OnClickListener { _, _ -> result = which } }
        val dialog = AlertDialog.Builder(context).apply {
            setCancelable(cancelable)
            title?.let { setTitle(it.get(context)) }
            message?.let { setMessage(it.get(context)) }
            view?.let { setView(it) }
            positiveButton?.let { setPositiveButton(it.get(context), closeWith(DialogResult.POSITIVE)) }
            negativeButton?.let { setNegativeButton(it.get(context), closeWith(DialogResult.NEGATIVE)) }
            neutralButton?.let { setNeutralButton(it.get(context), closeWith(DialogResult.NEUTRAL)) }
            // A button click dismisses the dialog too, so every way out ends here.
            setOnDismissListener { if (continuation.isActive) continuation.resume(result) }
        }.create()
        // Cancellation may come from any thread; the dialog is closed on the main one.
        continuation.invokeOnCancellation { Handler(Looper.getMainLooper()).post { dialog.dismiss() } }
        dialog.show()
    }
}

/** [alert] for the given context. */
suspend fun alert(
    context: Context,
    title: Text? = null,
    message: Text? = null,
    view: View? = null,
    positiveButton: Text? = null,
    negativeButton: Text? = null,
    neutralButton: Text? = null,
    cancelable: Boolean = true,
): DialogResult = context.alert(title, message, view, positiveButton, negativeButton, neutralButton, cancelable)
